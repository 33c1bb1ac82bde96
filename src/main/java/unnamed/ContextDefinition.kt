/*
 * Injection definition that builds an ObserveLocationStateUseCase from the scope's Context and
 * ignores the parameters.
 */
package unnamed

import android.content.Context

val ContextDefinition: InjectionScope.(InjectionParameters) -> ObserveLocationStateUseCase =
    { ObserveLocationStateUseCase(get(Context::class, null, null)) }
