package unnamed

/**
 * Builds the holder from two scope-resolved dependencies; the parameter argument is ignored.
 */
object PairServiceFactory : Function2<KoinScope, ka6, DevSettingsHolder> {
  override fun invoke(_this: KoinScope, it: ka6): DevSettingsHolder =
      DevSettingsHolder(_this.get(), _this.get())
}
