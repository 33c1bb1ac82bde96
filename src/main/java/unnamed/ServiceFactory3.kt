/*
 * Builds a SupportLogsDependencies for a dependency-injection definition, resolving each of its
 * three parts from the passed scope.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ServiceFactory3 : Lambda<SupportLogsDependencies>(2), Function2<Scope, DefinitionParameters, SupportLogsDependencies> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): SupportLogsDependencies {
        // Each lookup uses no qualifier and no parameters, and the definition parameters in p2 are
        // never read.
        return SupportLogsDependencies(
                context = p1.get(Context::class, null, null),
                multiCameraController = p1.get(CameraManager::class, null, null),
                uploadLogsToZendeskUseCase = p1.get(ZendeskTicketService::class, null, null)
        )
    }
}
