package com.ralvalix.ce.golive.presentation.facebook

/**
 * The privacy choices as the screen lists them; the order is that of R.array.facebook_privacy and
 * of the privacy dialog's rows.
 */
object FacebookPrivacyUi {

    enum class PrivacyOption {
        EVERYONE, FRIENDS, ONLY_ME
    }
}
