/*
 * Builds a GoLiveDestinationHolder, resolving both of its dependencies from the scope through
 * get().
 */
package unnamed

val GoLiveDestinationHolderFactory: Scope.(ParametersHolder) -> GoLiveDestinationHolder = {
    GoLiveDestinationHolder(get(), get())
}
