/*
 * When the arc menu animation ends, marks the menu's event listener as opened and no longer
 * animating. Nothing happens if no listener is set, and the listener must be a
 * ProductionUiView.MenuEventListenerImpl.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.ralvalix.ce.ui.production.crop.ProductionUiView

class MenuAnimationEndListener(private val view: CropArcMenu) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.menuEventListener?.let {
            val handler = it as ProductionUiView.MenuEventListenerImpl
            handler.menuAnimating = false
            handler.menuOpened = true
        }
    }
}
