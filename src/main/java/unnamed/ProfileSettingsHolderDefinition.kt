/*
 * Builds a ProfileSettingsHolder for the container, taking its one constructor argument from the
 * requesting scope and ignoring params.
 */
package unnamed


/** The table's definition of ProfileSettingsHolder. */
class ProfileSettingsHolderDefinition : (KoinScope, ParametersHolder) -> ProfileSettingsHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder): ProfileSettingsHolder = ProfileSettingsHolder(scope.get())

    companion object {
        @JvmField val INSTANCE = ProfileSettingsHolderDefinition()
    }
}
