/*
 * Builds a new dependency scope for the given owner each time it is invoked.
 */
package unnamed

class ActivityScopeFactory(private val scope: StoreOwner) : () -> Any {
    override fun invoke(): Any {
        val koin = scope.getKoin()

        // The identity hash separates live instances of the same class, so each owner gets its own
        // scope id.
        val scopeId = "${scope::class.getFullName()}@${System.identityHashCode(scope)}"

        return koin.createScope(
            scopeId,
            ClassQualifier(scope::class),
            scope
        )
    }
}
