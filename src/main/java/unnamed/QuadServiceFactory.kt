package unnamed

/**
 * Builds the use case from four dependencies resolved from the scope; the parameter argument is
 * ignored.
 */
object QuadServiceFactory : Function2<KoinScope, ka6, DestinationCompleteUseCase> {
  override fun invoke(_this: KoinScope, it: ka6): DestinationCompleteUseCase =
      DestinationCompleteUseCase(_this.get(), _this.get(), _this.get(), _this.get())
}
