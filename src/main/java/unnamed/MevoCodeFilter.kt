/*
 * Accepts only key events whose key code is exactly 24; all others fail.
 */
package unnamed

object MevoCodeFilter : Filter<KeyEventSource.KeyEventData> {

    override fun test(t: KeyEventSource.KeyEventData): Boolean = t.keyCode == 24
}
