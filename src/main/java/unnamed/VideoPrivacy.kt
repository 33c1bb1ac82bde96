package unnamed

/**
 * Who may watch a Vimeo video, in the order VideoJsonMapper maps Vimeo's view privacy names.
 */
enum class VideoPrivacy {
    ONLY_ME,
    ANYONE,
    CONTACTS,
    UNLISTED,
    DISABLE
}
