/*
 * Maps an android.util.Pair input to the fixed text, ignoring its contents.
 */
package unnamed

import android.util.Pair

class PairConstantMapper(private val text: String) : Mapper<Any, String> {

    override fun apply(pair: Any): String {
        val pair2 = pair as Pair<Any, Any>
        return text
    }
}
