/*
 * Returns the result of iw5.j0 applied to false on every invocation.
 */
package unnamed

object FalseSupplier : Function0<Any> {
    override fun invoke(): Any = iw5.j0(false)
}
