/*
 * Builds a CaptureStarter from four scope-resolved dependencies passed in fixed order: camera
 * repository, record settings, capture file cache and capture preparer. Parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrestartControllerModule : (Scope, DefinitionParameters) -> CaptureStarter {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): CaptureStarter =
      CaptureStarter(
         scope.get(CameraRepository::class, null, null) as CameraRepository,
         scope.get(RecordSettingsProvider::class, null, null) as RecordSettingsProvider,
         scope.get(CaptureFileCache::class, null, null) as CaptureFileCache,
         scope.get(CapturePreparer::class, null, null) as CapturePreparer
      )
}
