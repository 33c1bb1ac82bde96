/*
 * Adapts a Kotlin function with no arguments to Runnable and discards its return value.
 */
package unnamed

class Function0Runnable(private val callback: Function0<Any>) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
