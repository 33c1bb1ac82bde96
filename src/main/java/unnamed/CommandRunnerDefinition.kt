/*
 * Koin factory that builds a CommandRunner from the one dependency it resolves in the scope.
 */
package unnamed

object CommandRunnerDefinition : (KoinScope, ParametersHolder) -> CommandRunner {
    override fun invoke(scope: KoinScope, params: ParametersHolder) = CommandRunner(scope.get())
}
