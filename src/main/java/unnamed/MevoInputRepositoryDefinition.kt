package unnamed

object MevoInputRepositoryDefinition : (KoinScope, ParametersHolder) -> MevoInputRepository {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): MevoInputRepository = MevoInputStore()
}
