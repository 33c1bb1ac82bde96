package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment

/**
 * The crop action paused the auto director before showing why cropping is blocked; closing that
 * message resumes it. reason is the blocking reason's index (0 old firmware, 1 EIS on).
 */
class SceneDialogDismissListener(val reason: Int, val fragment: ScenesListFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.viewModel.resumeAutoDirector()
    }
}
