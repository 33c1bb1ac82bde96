/*
 * Copies a PlatformState with isSelectedFbForever and isDismissedFbForever set to false and every
 * other field kept.
 */
package unnamed

val ResetStateMapper = { it: PlatformState ->
    it.copy(isSelectedFbForever = false, isDismissedFbForever = false)
}
