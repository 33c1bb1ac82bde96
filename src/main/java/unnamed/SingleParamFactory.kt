/*
 * Builds StreamSettings around the scope's ProfileSettings; parameters are not used.
 */
package unnamed

import kotlin.jvm.functions.Function2

object SingleParamFactory : Function2<Scope, ParametersHolder, StreamSettings> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = StreamSettings(scope.get<ProfileSettings>())
}
