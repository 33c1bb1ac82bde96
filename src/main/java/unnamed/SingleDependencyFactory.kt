package unnamed

object SingleDependencyFactory : Function2<qa6, ka6, LatestFwInfoProvider> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

	/**
	 * The provider's only dependency is the LocalFwStore resolved from the container.
	 */
	override fun invoke(`$this$single`: qa6, it: ka6): LatestFwInfoProvider = LatestFwInfoProvider(`$this$single`.get(MevoFwRepository::class, null, null))
}
