package unnamed

import android.util.Pair

class PairToStringMapper(private val text: String) : Mapper {

    override fun apply(oup: Any?): Any? {
        // The pair is only cast; the same text is returned for every input.
        val oupSafe = oup as Pair<Any, Any>
        return text
    }
}
