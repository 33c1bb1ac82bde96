/*
 * Passes strings of at least one character; empty strings fail.
 */
package unnamed

object NonEmptyStringPredicate : Predicate<Any?> {
    override fun test(suid: Any): Boolean {
        return (suid as String).length > 0
    }
}
