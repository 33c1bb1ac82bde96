/*
 * Factory that returns a new ViewTransitionAnimator on each call, ignoring scope and parameters.
 */
package unnamed

object SimpleInstanceFactory : (KoinScope, ParametersHolder) -> ViewTransitionAnimator {
    override fun invoke(scope: KoinScope, params: ParametersHolder): ViewTransitionAnimator =
        ViewTransitionAnimator()
}
