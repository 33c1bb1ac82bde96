/*
 * Adapts a Kotlin () -> Unit lambda to a Function0 object that runs it when invoked.
 */
package unnamed

class UnitFunctionWrapper2(private val action: () -> Unit) : Function0<Unit> {
  override fun invoke() = action()
}
