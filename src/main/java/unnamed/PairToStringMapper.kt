/*
 * Returns the stored text for any android.util.Pair; other input types throw.
 */
package unnamed

import android.util.Pair

class PairToStringMapper(private val text: String) : Mapper<Any, String> {

    override fun apply(oup: Any): String {
        val oupSafe = oup as Pair<Any, Any>
        return text
    }
}
