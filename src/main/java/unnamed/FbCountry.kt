/*
 * Immutable country entry pairing a display name with its code.
 */
package unnamed

data class FbCountry(val name: String, val code: String)
