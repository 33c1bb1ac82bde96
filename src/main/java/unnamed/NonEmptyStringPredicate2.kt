/*
 * Filter that accepts a value only when, cast to String, it is non-empty.
 */
package unnamed

class NonEmptyStringPredicate2<T : Any>:Filter2<T> {
    companion object{
        val NON_EMPTY_FILTER= NonEmptyStringPredicate2<Any>()
    }
    override fun test(t: T): Boolean {
        return (t as String).isNotEmpty()

    }
}
