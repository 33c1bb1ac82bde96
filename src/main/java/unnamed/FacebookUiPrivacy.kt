package unnamed

import com.ralvalix.ce.golive.presentation.facebook.FacebookPrivacyUi.PrivacyOption

// Moved out of ModelMappersKt (which does not compile yet): the screen's option for a privacy.
fun FacebookPrivacy.toUiPrivacy(): PrivacyOption = when (this) {
    // The options are ordered for the UI, and their order differs from the enum order: friends is
    // second and only me third.
    FacebookPrivacy.PUBLIC -> PrivacyOption.EVERYONE
    FacebookPrivacy.PRIVATE -> PrivacyOption.ONLY_ME
    FacebookPrivacy.FRIENDS -> PrivacyOption.FRIENDS
}
