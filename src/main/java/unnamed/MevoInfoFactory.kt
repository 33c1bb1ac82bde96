/*
 * Builds a ProfileSettingsHolder from one dependency resolved from the scope by its inferred type.
 */
package unnamed

internal val MevoInfoFactory = { scope: Scope, _: ParametersHolder ->
    ProfileSettingsHolder(scope.get())
}
