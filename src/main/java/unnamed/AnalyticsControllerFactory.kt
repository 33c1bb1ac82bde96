package unnamed

import android.content.Context

/**
 * Koin factory for the app's analytics controller: the Mixpanel tracker on the scope's Context.
 */
object AnalyticsControllerFactory : Function2<Scope, DefinitionParameters, AnalyticsController> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsController =
        MixpanelAnalyticsTracker(scope.get(Context::class, null, null))
}
