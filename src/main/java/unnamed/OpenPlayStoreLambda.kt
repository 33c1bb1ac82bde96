/*
 * Opens the store listing for this app's own package from a referenced activity, and falls back to
 * the web listing when no app handles the market link.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import java.lang.ref.Reference

class OpenPlayStoreLambda(
    val activityRef: Reference<Activity>,
) {
    suspend operator fun invoke() {
        // Throws IllegalStateException when the reference returns null, so callers must expect a
        // failure once the activity is gone.
        val activity = activityRef.get()
            ?: throw IllegalStateException("Context is not available when required")

        with(activity.application.packageName) {
            val uri = Uri.parse("market://details?id=$this")

            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                activity.startActivity(goToMarket)
            } catch (_: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$this")
                // The same intent is reused, so it stays ACTION_VIEW and only its data changes.
                goToMarket.setData(webUri)
                activity.startActivity(goToMarket)
            }
        }
        Resource.Success(Unit)
    }
}
