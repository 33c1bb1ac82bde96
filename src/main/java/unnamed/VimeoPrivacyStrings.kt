package unnamed

import com.ralvalix.multicam.R

/** The label of a Vimeo privacy, as the privacy row and the privacy picker show it. */
fun VideoPrivacy.toStringRes() = when (this) {
    VideoPrivacy.ONLY_ME -> R.string.only_me
    VideoPrivacy.ANYONE -> R.string.anyone
    VideoPrivacy.CONTACTS -> R.string.contacts
    VideoPrivacy.UNLISTED -> R.string.unlisted
    VideoPrivacy.DISABLE -> R.string.hide_from_vimeo
}
