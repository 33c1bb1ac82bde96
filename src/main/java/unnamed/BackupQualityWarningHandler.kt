/*
 * Turns a settings effect into a yes/cancel alert on the given record fragment when the effect is
 * a backup quality warning.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.record.RecordFragment
import com.ralvalix.multicam.R
import kotlin.jvm.internal.Lambda

class BackupQualityWarningHandler(val fragment: RecordFragment) : Lambda<Unit>(1), Function1<SettingsEffect, Unit> {

    override fun invoke(p1: SettingsEffect) {
        // Ask for confirmation before the backup quality is changed
        if (p1 is SettingsEffect.ShowBackupQualityWarning) {
            // Other effects do nothing; only the yes button carries an action, and that action is
            // built around the same fragment.
            fragment.showAlertDialog(
                titleRes = R.string.are_you_sure,
                messageRes = R.string.change_backup_quality_warning,
                positiveButtonRes = R.string.yes,
                positiveAction = BackupQualityConfirmAction(fragment),
                negativeButtonRes = R.string.cancel
            )
        }
    }
}
