package unnamed

import android.util.Pair

class PairConstantMapper(private val text: String) : Mapper {

    override fun apply(pair: Any?): Any? {
        // The pair is only cast; the same text is returned for every input.
        val pair2 = pair as Pair<Any, Any>
        return text
    }
}
