package unnamed

import android.Manifest
import android.view.View
import com.ralvalix.ce.common_ui.presentation.BaseFragment

/**
 * The stream screen's go-live button (and the record screen's record button): the capture starts
 * once the app may write the phone file (the fragment's permission callbacks start it or explain the
 * refusal).
 */
class StartButtonClickListener(private val fragment: BaseFragment<*, *>) : View.OnClickListener {
    override fun onClick(view: View) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (fragment.requireContext().isPermissionGranted(permission)) {
            fragment.onPermissionsGranted(REQUEST_CODE)
        } else {
            fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
