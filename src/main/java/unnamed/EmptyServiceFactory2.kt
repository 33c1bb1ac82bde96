/*
 * Creates a new SourceToRectMapper on each call, resolving nothing from the scope.
 */
package unnamed

import kotlin.jvm.functions.Function2

object EmptyServiceFactory2 : Function2<Scope, ParametersHolder, SourceToRectMapper> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = SourceToRectMapper()
}
