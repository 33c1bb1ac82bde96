/*
 * Koin definition function that assembles CaptureStartDependencies from seven scope lookups.
 * Capture state, mixer, error mapping, analytics, capture start and both settings sources are
 * resolved on each call, and the parameters go unused.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoLivePresenterFactory : Function2<Scope, DefinitionParameters, CaptureStartDependencies> {
	/**
	 * Argument order must match the CaptureStartDependencies constructor. Each get resolves by
	 * class alone, with no qualifier and no parameters.
	 */
	override fun invoke(`$this$single`: Scope, it: DefinitionParameters): CaptureStartDependencies = CaptureStartDependencies(
		`$this$single`.get(CaptureStateRepository::class, null, null),
		`$this$single`.get(MulticamMixer::class, null, null),
		`$this$single`.get(StartCaptureErrorMapper::class, null, null),
		`$this$single`.get(StreamAnalyticsReporter::class, null, null),
		`$this$single`.get(CaptureStarter::class, null, null),
		`$this$single`.get(CaptureSettingsHolder::class, null, null),
		`$this$single`.get(RecordSettingsRepository::class, null, null)
	)
}
