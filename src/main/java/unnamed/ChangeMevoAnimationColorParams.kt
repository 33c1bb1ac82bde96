/*
 * Value holder pairing a string id with an AnimationColor; equality compares both fields.
 */
package unnamed

data class ChangeMevoAnimationColorParams(val id: String, val color: AnimationColor)
