package unnamed

@Suppress("FunctionName")
object StreamDestinationProvider : Function2<qa6, @ParameterName(name = "it") ka6, LogoRepository> {
    /**
     * The four dependencies are resolved in constructor parameter order, and each cast fails on a
     * mismatched binding.
     */
    override fun invoke(p1: qa6, p2: ka6) = LogoRepository(
        p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
        p1.get(GfxItemRepository::class, null, null) as GfxItemRepository,
        p1.get(UpdateGfxItemUseCase::class, null, null) as UpdateGfxItemUseCase,
        p1.get(GfxItemLoadUseCase::class, null, null) as GfxItemLoadUseCase
    )
}
