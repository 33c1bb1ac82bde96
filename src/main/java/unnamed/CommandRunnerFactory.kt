package unnamed

object CommandRunnerFactory {
    /**
     * Builds the runner from a single resolved dependency.
     */
    val definition: Definition<CommandRunner> = {
        CommandRunner(get())
    }
}
