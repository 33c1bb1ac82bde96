/*
 * Builds DevSettingsHolder2 by resolving both constructor arguments from the Koin scope by type.
 */
package unnamed


/** The table's definition of DevSettingsHolder2. */
class DevSettingsHolder2Definition : (KoinScope, ParametersHolder) -> DevSettingsHolder2 {
    override fun invoke(scope: KoinScope, params: ParametersHolder): DevSettingsHolder2 = DevSettingsHolder2(scope.get(), scope.get())

    companion object {
        // One shared stateless instance.
        @JvmField val INSTANCE = DevSettingsHolder2Definition()
    }
}
