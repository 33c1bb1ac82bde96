package unnamed

object CameraStateMapperDefinition : (KoinScope, ParametersHolder) -> CameraStateMapper {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): CameraStateMapper = CameraStateMapper()
}
