/*
 * Shared identity and equality function instances, exposed to Java as static fields.
 */
package unnamed

@Suppress("unused")
internal object CommonLambdas {
    @JvmField
    val identity: (Any?) -> Any? = IdentityFunction

    @JvmField
    val areEqual: (Any?, Any?) -> Boolean = AreEqualFunction
}
