/*
 * Copies DevSettings with latestFwCdnUrl replaced by each incoming string.
 */
package unnamed

class StreamSettingsMapper<T : Any, R>(val settings: DevSettings) : Mapper<String, DevSettings> {
    override fun apply(it: String) = settings.copy(latestFwCdnUrl = it)
}
