package unnamed

object VideoCaptureRepositoryFactory : (KoinScope, ParametersHolder) -> MevoFwHolder {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): MevoFwHolder {
        // Koin factory that wraps the firmware repository from the scope in a holder.
        val videoCaptureRepository = scope.get(MevoFwRepository::class, null, null)
        return MevoFwHolder(videoCaptureRepository)
    }
}
