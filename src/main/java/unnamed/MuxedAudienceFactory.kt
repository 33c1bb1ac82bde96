/*
 * Builds a MuxedAudienceController from the AudienceSettingsRepository resolved in the Koin scope,
 * ignoring definition parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MuxedAudienceViewModelModule : (Scope, DefinitionParameters) -> MuxedAudienceController {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): MuxedAudienceController =
      MuxedAudienceController(
         scope.get(AudienceSettingsRepository::class, null, null) as AudienceSettingsRepository
      )
}
