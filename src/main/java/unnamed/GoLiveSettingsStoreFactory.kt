/*
 * Builds a GoLiveSettingsStore, resolving its single dependency from the scope through get().
 */
package unnamed

val GoLiveSettingsStoreFactory: Scope.(ParametersHolder) -> GoLiveSettingsStore = {
    GoLiveSettingsStore(get())
}
