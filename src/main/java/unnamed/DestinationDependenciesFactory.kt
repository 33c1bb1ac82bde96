/*
 * Koin factory that builds a MediaFileDescriptorProvider from two dependencies, each resolved by
 * type in the calling scope.
 */
package unnamed

object DestinationDependenciesFactory : Function2<KoinScope, ParametersHolder, MediaFileDescriptorProvider> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): MediaFileDescriptorProvider =
            MediaFileDescriptorProvider(_this.get(), _this.get())
}
