/*
 * Visibility levels whose toString lowercases the name and capitalizes it, giving "Public".
 */
package unnamed

import java.util.Locale

enum class Visibility {
    PUBLIC,
    PRIVATE,
    UNLISTED;

    override fun toString(): String {
        return name.lowercase(Locale.getDefault()).capitalize()
    }
}
