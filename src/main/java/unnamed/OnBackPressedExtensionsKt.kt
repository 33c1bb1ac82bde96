/*
 * Adds a back-press callback built from a lambda, and the lambda gets the callback so it can
 * disable or remove itself.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    lifecycleOwner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: (OnBackPressedCallback) -> Unit
): OnBackPressedCallback =
    BackPressedCallback(onBackPressed, enabled, enabled).apply {
        // With a lifecycle owner, the dispatcher ties the callback to that lifecycle. Without one,
        // it stays registered until removed by hand.
        if (lifecycleOwner != null) {
            addCallback(lifecycleOwner, this)
        } else {
            addCallback(this)
        }
    }
