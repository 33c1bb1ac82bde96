/*
 * Whatever Boolean arrives, sets the splash model's navigation to a new SplashNavigation.
 */
package unnamed

import com.ralvalix.ce.SplashViewModel

class SplashViewModelObserver(private val model: SplashViewModel) : RxConsumer<Boolean> {

    @Throws(Exception::class)
    override fun accept(t: Boolean) {
        model.navigation.castAndSet(SplashNavigation())
    }
}
