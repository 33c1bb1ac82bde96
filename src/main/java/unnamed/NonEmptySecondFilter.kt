/*
 * Keeps pairs whose second string is non-empty; first is ignored.
 */
package unnamed

import kotlin.Pair

object NonEmptySecondFilter : Filter2<Pair<String, String>> {

    override fun test(item: Pair<String, String>) = item.second.isNotEmpty()

}
