package unnamed

object FirmwareSupportCheckerFactory : Function2<KoinScope, ka6, FirmwareSupportChecker> {
  override fun invoke(_this: KoinScope, it: ka6): FirmwareSupportChecker =
      FirmwareSupportChecker(_this.get())
}
