package unnamed

/**
 * One touch gesture on the crop view: the finger count, the last tracked point, both fingers'
 * points while two are down, the jump kept when the finger count changes, and what the gesture has
 * turned into.
 */
class GestureState(var pointerCount: Int, var lastX: Float, var lastY: Float) {
    var firstX: Float? = lastX
    var firstY: Float? = lastY
    var secondX: Float? = null
    var secondY: Float? = null
    var offsetX = 0f
    var offsetY = 0f
    var type = GestureType.NORMAL
    var transformed = false
    var dragging = false

    enum class GestureType { NORMAL, LONG_TAP, TWO_FINGERS_CROP }
}
