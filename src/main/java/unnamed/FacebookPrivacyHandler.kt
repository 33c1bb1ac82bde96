/*
 * Click handler for a single-choice privacy dialog that closes the dialog and turns the chosen row
 * into a FacebookPrivacy value. It then hands the fragment's view model a copy lambda carrying
 * that value.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationFragment
import com.ralvalix.ce.golive.presentation.facebook.FacebookPrivacyUi

class FacebookPrivacyHandler(
        private val facebookFragment: FacebookDestinationFragment): Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, selectedPrivacyIndex: Int) {
        dialog.dismiss()
        // The row index picks a PrivacyOption, whose ordinal then picks the privacy value. Index 1
        // gives FRIENDS. An index outside values() throws before any update.
        val privacySetting = when (FacebookPrivacyUi.PrivacyOption.values()[selectedPrivacyIndex].ordinal) {
            0 -> FacebookPrivacy.PUBLIC
            1 -> FacebookPrivacy.FRIENDS
            2 -> FacebookPrivacy.PRIVATE
            else -> throw NoWhenBranchMatchedException()
        }
        // The dialog is already dismissed here, so a failure in the update does not keep it open.
        facebookFragment.viewModel.updateDestination(SettingsCopyLambda(privacySetting))
    }
}
