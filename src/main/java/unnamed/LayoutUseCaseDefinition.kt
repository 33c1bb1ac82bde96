/*
 * Binds the settings store interface to SharedPrefsSettingsStore for Koin, resolving its one
 * constructor argument from the scope by type.
 */
package unnamed


/** The table's definition of LayoutUseCase. */
class LayoutUseCaseDefinition : (KoinScope, ParametersHolder) -> LayoutUseCase {
    override fun invoke(scope: KoinScope, params: ParametersHolder): LayoutUseCase = SharedPrefsSettingsStore(scope.get())

    companion object {
        @JvmField val INSTANCE = LayoutUseCaseDefinition()
    }
}
