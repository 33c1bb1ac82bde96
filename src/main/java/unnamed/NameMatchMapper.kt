/*
 * Picks the first NumericLabel whose value text equals name; Kotlin's first throws
 * NoSuchElementException when none matches.
 */
package unnamed

import io.reactivex.functions.Function

class NameMatchMapper(private val name: String) : Function<List<NumericLabel>, NumericLabel> {
    override fun apply(numericLabels: List<NumericLabel>): NumericLabel {
        return numericLabels.first { numericLabel -> numericLabel.getValueText() == name }
    }
}
