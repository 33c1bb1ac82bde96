/*
 * Casts each BrowserPage to MevoCamera; any other page type throws ClassCastException.
 */
package unnamed

import io.reactivex.functions.Function

object MevoCameraListMapper : Function<List<BrowserPage>, List<MevoCamera>> {
    override fun apply(list: List<BrowserPage>): List<MevoCamera> {
        return list.map { camera -> camera as MevoCamera }
    }
}
