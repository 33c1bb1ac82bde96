package unnamed

/**
 * Builds the holder from one scope-resolved dependency; the parameter argument is ignored.
 */
object CaptureStateHolderFactory : Function2<KoinScope, ka6, CaptureStateHolder2> {
  override fun invoke(_this: KoinScope, it: ka6): CaptureStateHolder2 =
      CaptureStateHolder2(_this.get())
}
