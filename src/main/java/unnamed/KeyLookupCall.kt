/*
 * Deferred call that looks up its stored key through the repository's api only when invoked.
 */
package unnamed

class KeyLookupCall(
    private val repository: PeriscopeApiController,
    private val key: String
) : (() -> Any) {
    override fun invoke(): Any = repository.api.lookup(key)
}
