package unnamed

import android.Manifest
import android.view.View
import com.ralvalix.ce.golive.presentation.stream.StreamFragment

/**
 * The stream screen's go-live button: the stream starts once the app may write the phone backup
 * (the fragment's permission callbacks start it or explain the refusal).
 */
class StartButtonClickListener(private val fragment: StreamFragment) : View.OnClickListener {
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
