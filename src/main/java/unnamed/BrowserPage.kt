package unnamed

/**
 * An entry of the discovered-device list; cameras are one kind of page.
 */
interface BrowserPage {
    val id: String

    fun deviceId(): String = id
}
