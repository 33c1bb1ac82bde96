package unnamed

/**
 * Builds the holder from one scope-resolved dependency; the parameter argument is ignored.
 */
object VimeoApiHolderFactory : Function2<KoinScope, ka6, VimeoApiHolder> {
  override fun invoke(_this: KoinScope, it: ka6): VimeoApiHolder =
      VimeoApiHolder(_this.get())
}
