/*
 * Pairs an id string with an autoWide flag.
 */
package unnamed

data class ChangeMevoAutoWideOnDisconnectParams(
    val id: String,
    val autoWide: Boolean)
