/*
 * Returns a pair's first value as a String; any other type throws ClassCastException.
 */
package unnamed

class PairFirstSelector : (Pair<*, *>) -> String {

    override fun invoke(pair: Pair<*, *>): String = pair.first as String
}
