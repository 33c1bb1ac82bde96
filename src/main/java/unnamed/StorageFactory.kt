/*
 * Koin factory that builds a MevoSettingsHolder2 from one dependency resolved in the calling
 * scope.
 */
package unnamed

object StorageFactory : Function2<KoinScope, ParametersHolder, MevoSettingsHolder2> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): MevoSettingsHolder2 =
            MevoSettingsHolder2(_this.get())
}
