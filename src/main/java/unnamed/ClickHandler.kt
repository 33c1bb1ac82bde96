package unnamed

import android.Manifest
import android.view.View
import com.ralvalix.ce.golive.presentation.record.RecordFragment

/**
 * The record screen's record button: the recording starts once the app may write the phone file
 * (the fragment's permission callbacks start it or explain the refusal).
 */
class ClickHandler(private val fragment: RecordFragment) : View.OnClickListener {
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
