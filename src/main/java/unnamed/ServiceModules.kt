package unnamed

object ServiceModules {
    /**
     * Each service is a singleton, so all dependents share one instance.
     */
    val module = module {
        singleOf(::ConfigStore)
        singleOf(::NonEmptyValidator)
        singleOf(::SharedService)
    }
    val modules = listOf(module)
}
