package unnamed

/**
 * The app's remote feature config: set up once at start, fetched and activated from the splash
 * screen, then read by key.
 */
interface ApplicationRemoteConfig {

    fun setInit()

    fun fetchAndActivate()

    fun refresh()

    fun getBoolean(key: String): Boolean

    fun getLong(key: String): Long

    fun getString(key: String): String
}
