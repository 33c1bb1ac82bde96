/*
 * Adapts a Kotlin function to RxConsumer: accept passes each value, null included, to func and
 * drops the result.
 */
package unnamed

class Function1Consumer(val func: Function1<Any?, Any>) : RxConsumer<Any> {
	override fun accept(t: Any?) {
		func(t)
	}
}
