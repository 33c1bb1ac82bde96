package unnamed

import org.koin.core.parameter.DefinitionParameters

object FirmwareSupportCheckerFactory : Function2<KoinScope, DefinitionParameters, FirmwareSupportChecker> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

  override fun invoke(_this: KoinScope, it: DefinitionParameters): FirmwareSupportChecker =
      FirmwareSupportChecker(_this.get())
}
