/*
 * Builds an AudioMuteController, resolving its single dependency from the scope through get().
 */
package unnamed

val AudioManagerFactory: Scope.(ParametersHolder) -> AudioMuteController = {
    AudioMuteController(get())
}
