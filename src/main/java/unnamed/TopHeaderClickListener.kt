package unnamed

/**
 * Click on the list header's buttons (index 0 settings, 1 more): the same dispatch as a camera
 * card's buttons through the list's two callbacks.
 */
typealias TopHeaderClickListener = CameraClickListener
