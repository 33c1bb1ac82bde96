/*
 * Privacy choices whose display text is capitalized lowercase, e.g. FRIENDS gives Friends.
 */
package unnamed

import java.util.Locale

enum class FacebookPrivacy {
    PUBLIC, PRIVATE, FRIENDS;

    override fun toString() = name.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
