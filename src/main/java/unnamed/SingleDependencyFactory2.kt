/*
 * Builds a DevSettingsSource around the CameraConnection resolved in the Koin scope; definition
 * parameters are not read.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DevSettingsSourceModule : (Scope, DefinitionParameters) -> DevSettingsSource {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this


   override fun invoke(scope: Scope, parameters: DefinitionParameters): DevSettingsSource =
      DevSettingsSource(
         scope.get(CameraConnection::class, null, null) as CameraConnection
      )
}
