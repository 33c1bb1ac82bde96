package unnamed

/**
 * Takes nothing from the container; every call builds a fresh CaptureStateMapper.
 */
object EmptyViewModelFactory : Function2<qa6, ka6, CaptureStateMapper> {
	override fun invoke(`$this$viewModel`: qa6, it: ka6): CaptureStateMapper = CaptureStateMapper()
}
