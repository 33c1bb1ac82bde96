/*
 * Places the add icon once the layout has sizes, then fades it in.
 */
package unnamed

import android.view.View
import com.karumi.dexter.R

class BottomBarPositionListener(
    val host: PostConnectionSlidesHost
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the placement run only once, on the first layout pass after
        // registration.
        v.removeOnLayoutChangeListener(this)
        val binding = host.binding
        // Centers the icon horizontally over the target view: half the target width minus half the
        // icon width, e.g. 400 and 48 give x = 176.
        binding.addIcon.x =
            ((host.binding.lazyTarget.value as TargetView).width / 2.0f) - (host.binding.addIcon.width / 2.0f)
        // Puts the icon's bottom edge one bottom-navigation margin above the bottom of the root
        // layout.
        host.binding.addIcon.y =
            host.binding.parentBinding.rootLayout.height.toFloat() - host.binding.addIcon.height - host.binding.parentBinding.root.resources.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_margin
            )
        host.binding.addIcon.elevation = host.binding.frontElevation
        // Fades the icon from its current alpha to fully opaque, over the slides' enter duration
        // and interpolator; the end action does nothing.
        host.binding.addIcon.animate()
            .setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1.0f)
            .withEndAction(EmptyRunnable())
            .start()
    }

    class EmptyRunnable : Runnable {
        override fun run() {}
    }
}
