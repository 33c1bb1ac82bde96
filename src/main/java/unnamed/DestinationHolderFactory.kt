package unnamed

/**
 * Builds the holder from one scope-resolved dependency; the parameter argument is ignored.
 */
object DestinationHolderFactory : Function2<KoinScope, ka6, DestinationHolder> {
  override fun invoke(_this: KoinScope, it: ka6): DestinationHolder =
      DestinationHolder(_this.get())
}
