package unnamed

import android.view.View
import com.ralvalix.multicam.auth.presentation.LoginFragment

/**
 * Sizes the login web view to the height of the view it watches, after that view is first laid
 * out.
 */
class LoginWebViewResizer (private val fragment: LoginFragment) : View.OnLayoutChangeListener {
    /**
     * Called when the layout bounds of a view changes due to layout processing.
     *
     * @param view          The view whose state has changed.
     * @param left          The new value of the view's left property.
     * @param top           The new value of the view's top property.
     * @param right         The new value of the view's right property.
     * @param bottom        The new value of the view's bottom property.
     * @param oldLeft       The previous value of the view's left property.
     * @param oldTop        The previous value of the view's top property.
     * @param oldRight      The previous value of the view's right property.
     * @param oldBottom     The previous value of the view's bottom property.
     */
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so this runs only once; changing layout params triggers another layout
        // pass, which would call this again.
        view.removeOnLayoutChangeListener(this)
        // Throws if the fragment binding is already null, such as after its view is destroyed.
        fragment.binding!!.loginWebview.layoutParams.height = view.height
    }
}
