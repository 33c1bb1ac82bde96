/*
 * Injection definition that builds a NavigationEventHandler from the scope's Activity and ignores
 * the parameters.
 */
package unnamed

import android.app.Activity

val ActivityDefinition: InjectionScope.(InjectionParameters) -> NavigationEventHandler =
    { NavigationEventHandler(get(Activity::class, null, null)) }
