/*
 * Registers a Koin factory that builds a new MixpanelAnalyticsTracker on each request.
 */
package unnamed

import org.koin.dsl.module

val AnalyticsModule = module {
    factory {
        MixpanelAnalyticsTracker(get())
    }
}
