/*
 * Koin factory that builds an AudioVolumeDelegate from five dependencies, each resolved by its
 * parameter type in the calling scope.
 */
package unnamed

object MulticamViewModelFactory : Function2<KoinScope, ParametersHolder, AudioVolumeDelegate> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): AudioVolumeDelegate =
            AudioVolumeDelegate(_this.get(), _this.get(), _this.get(), _this.get(), _this.get())
}
