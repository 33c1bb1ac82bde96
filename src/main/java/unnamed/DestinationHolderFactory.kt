package unnamed

/**
 * Builds the holder from one scope-resolved dependency; the parameter argument is ignored.
 */
object DestinationHolderFactory : Function2<KoinScope, ka6, DestinationHolder2> {
  override fun invoke(_this: KoinScope, it: ka6): DestinationHolder2 =
      DestinationHolder2(_this.get())
}
