package unnamed

import com.ralvalix.ce.SplashViewModel

object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    /**
     * All six dependencies come from the scope by type, so argument order must match the
     * constructor's types.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = SplashViewModel(
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get(),
        p1.get()
    )
}
