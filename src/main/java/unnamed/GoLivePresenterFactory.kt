package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Builds the capture-start dependency bundle; the seven lookups are passed positionally, so their
 * order must match the constructor's parameter order.
 */
object GoLivePresenterFactory : Function2<qa6, ka6, CaptureStartDependencies> {
	override fun invoke(`$this$single`: qa6, it: ka6): CaptureStartDependencies = CaptureStartDependencies(
		`$this$single`.c(CaptureStateRepository::class, null, null),
		`$this$single`.c(MulticamMixer::class, null, null),
		`$this$single`.c(StartCaptureErrorMapper::class, null, null),
		`$this$single`.c(AnalyticsDelegate::class, null, null),
		`$this$single`.c(MevoBackupStarter::class, null, null),
		`$this$single`.c(CaptureSettingsHolder::class, null, null),
		`$this$single`.c(RecordSettingsRepository::class, null, null)
	)
}
