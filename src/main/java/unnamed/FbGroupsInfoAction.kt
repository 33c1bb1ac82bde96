/*
 * Dialog callback that opens the URL configured under URL_FB_GROUPS_MORE_INFO, whatever dialog
 * invoked it.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.main.MainActivity

class FbGroupsInfoAction(
    private val activity: MainActivity
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        activity.openUrl(activity.configProvider.value.getString("URL_FB_GROUPS_MORE_INFO"))
    }
}
