/*
 * Labelled value whose isNegative parses the text as an integer, counting text that cannot be
 * parsed as zero.
 */
package unnamed

import kotlin.text.toIntOrNull

abstract class NumericLabel {
    fun isNegative(): Boolean {
        val toString = getValueText().toIntOrNull() ?: 0
        return toString < 0
    }

    abstract fun getValueText(): String

    abstract fun getLabel(): String
}
