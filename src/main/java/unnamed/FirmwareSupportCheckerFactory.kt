package unnamed

object FirmwareSupportCheckerFactory : Function2<KoinScope, ka6, FirmwareSupportChecker> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

  override fun invoke(_this: KoinScope, it: ka6): FirmwareSupportChecker =
      FirmwareSupportChecker(_this.get())
}
