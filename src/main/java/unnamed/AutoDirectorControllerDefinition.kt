package unnamed

/**
 * The production's auto director, on the stored config, the mixer and the selected transition.
 */
class AutoDirectorControllerDefinition : (KoinScope, ParametersHolder) -> AutoDirectorController {
    override fun invoke(scope: KoinScope, params: ParametersHolder): AutoDirectorController =
        AutoDirectorController(scope.get(), scope.get(), scope.get())

    companion object {
        @JvmField val INSTANCE = AutoDirectorControllerDefinition()
    }
}
