/*
 * Builds a FacebookDestinationHolder, resolving its single dependency from the scope through
 * get().
 */
package unnamed

val FacebookDestinationHolderFactory: Scope.(ParametersHolder) -> FacebookDestinationHolder = {
    FacebookDestinationHolder(get())
}
