package unnamed

/**
 * Creates a new mapper on each call; it takes no dependencies and ignores both arguments.
 */
object StartCaptureErrorMapperFactory : Function2<KoinScope, ka6, StartCaptureErrorMapper> {
  override fun invoke(_this: KoinScope, it: ka6): StartCaptureErrorMapper =
      StartCaptureErrorMapper()
}
