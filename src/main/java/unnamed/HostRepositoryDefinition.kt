/*
 * Injection definition that wraps the scope's NetworkPasswordStore in a HostRepositoryWrapper and
 * ignores the parameters.
 */
package unnamed

val HostRepositoryDefinition: InjectionScope.(InjectionParameters) -> HostRepositoryWrapper =
    { HostRepositoryWrapper(get(NetworkPasswordStore::class, null, null)) }
