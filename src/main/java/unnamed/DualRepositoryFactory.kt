package unnamed

object DualRepositoryFactory : Function2<qa6, ka6, TransitionTypeUseCase> {
	override fun invoke(`$this$single`: qa6, it: ka6): TransitionTypeUseCase = TransitionTypeUseCase(
		`$this$single`.get(CoroutineDispatcherProvider::class, null, null),
		`$this$single`.get(DeviceStore::class, null, null)
	)
}
