/*
 * Builds a MevoPasswordStore, resolving its single dependency from the scope through get().
 */
package unnamed

val ContextServiceFactory: Scope.(ParametersHolder) -> MevoPasswordStore = {
    MevoPasswordStore(get())
}
