/*
 * Events for an input being added or removed, each identified by an integer input id.
 */
package unnamed

sealed class MevoInputEvent {
    data class InputAdded(val inputId: Int) : MevoInputEvent()
    data class InputRemoved(val inputId: Int) : MevoInputEvent()
}
