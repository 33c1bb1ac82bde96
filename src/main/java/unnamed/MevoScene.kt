/*
 * A Scene of the given size, also carrying a serialNumber.
 */
package unnamed

import com.ralvalix.ce.data.Scene

class MevoScene(
    width: Int,
    height: Int,
    val serialNumber: String
    ) : Scene(width, height) {
}
