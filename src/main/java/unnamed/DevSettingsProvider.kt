/*
 * Exposes one read-only value typed Any; callers must cast it.
 */
package unnamed

interface DevSettingsProvider {
    val value: Any
}
