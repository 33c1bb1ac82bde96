/*
 * Sealed set of row models for a camera list. It has a device row that carries display resources
 * and status, a header with a found count and two flags, an empty placeholder object, and an
 * all-cameras action row that by default connects and hides its button.
 */
package unnamed

sealed class MevoListItem {

    data class MevoDeviceItem(
        val id: String,
        val name: String,
        val cameraImageRes: Int,
        val batteryPercentage: Int,
        val batteryIconRes: Int,
        val firmwareVersion: String,
        val buttonTextRes: Int,
        val buttonBackgroundRes: Int,
        val progressBarVisible: Boolean,
        val firmwareUpdateVisible: Boolean,
        val firmwareVersionVisible: Boolean,
        val connectionIconRes: Int,
        val connection: CameraMode,
        val wifiSsid: String,
        val connectionVisible: Boolean,
        val fwUpdatingStatus: CameraState
    ) : MevoListItem() {

        /**
         * Only device rows override label, returning their id. Every other row keeps the empty
         * default.
         */
        override val label: String
            get() = id
    }

    data class TopHeaderItem(
        val itemsFound: Int,
        val shouldSetup: Boolean,
        val shouldStartStream: Boolean
    ) : MevoListItem()

    object EmptyItem : MevoListItem()

    data class AllMevoActionItem(
        val connect: Boolean = true,
        val showButton: Boolean = false
    ) : MevoListItem()

    open val label: String = ""
}
