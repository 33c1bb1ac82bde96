/*
 * Models one device as a mutable record of raw status fields and derives other views from them:
 * connection state, power status, offline and updating checks, and a debug label. Identity uses
 * the serial number when both sides have one and falls back to the name, which is why the hash is
 * constant. Parceling writes and reads every stored field in one fixed order, and clone reuses
 * that path. Companion helpers build hotspot names, read the clock and compare devices attribute
 * by attribute while skipping nulls.
 */
package com.bridalio.mevo.client.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.bridalio.utils.StringUtils
import rx.functions.Func1

class Mevo : BaseMevoAddresses, Parcelable, Cloneable {
    var serialNumber: String? = ""
    var connectionFlags: Int = 0
    var wifiSignal: Int = 0
    var wifiSsid: String? = null
    var macAddress: String? = null
    var isRecording: Boolean = false
    var protocol: String? = null
    var updatedAt: Long = 0
    var powerStatusFlags: Int = 0
    var batteryLevel: Float = 0.toFloat()
    var boostBatteryLevel: Float = 0.toFloat()
    var isFoundByBonjour: Boolean = false
    var isFoundByBle: Boolean = false
    var studioProtocolVersion: Int = 0
    var wifiCreatedAt: Long = 0
    var wifiUpdatedAt: Long = 0
    var bleCreatedAt: Long = 0
    var bleUpdatedAt: Long = 0
    var isUsbWebcamModeEnabled = true
    var isWifiWebcamModeEnabled = true
    var fastBle: Boolean = false

    var name: String? = null
    var firmwareVersion: String? = null
    var isBusy: Boolean = false
    var isPasswordProtected: Boolean = false
    var studioMode: Int = 0
    var isNdiMode: Boolean = false
    var isStreaming: Boolean = false
    var createdAt: Long = 0

    /**
     * A new Connection is built from connectionFlags on every read, so it always follows the
     * current flags.
     */
    val connection: Connection
        get() = Connection(flags = this.connectionFlags)

    /**
     * Uses the serial when the name is null or empty. The age is the current time minus updatedAt,
     * so a device updated 1500 ms ago shows "1500ms". The serial is appended directly, or "
     * NoSerial" when it is null.
     */
    val debugName: String
        get() = (if (TextUtils.isEmpty(name)) serialNumber else name) +
                " (" + (if (isFoundByBonjour) "wifi:" else "") + (if (isFoundByBle) "ble" else "") +
                " " + (timestamp() - updatedAt) + "ms" +
                ", fw=" + firmwareVersion +
                (if (ipAddress != null) " " + ipAddress else "") +
                (serialNumber ?: " NoSerial") + ")"

    /**
     * Derived only from the name, so devices with the same name share an id and every unnamed
     * device gets 0.
     */
    val id: Long
        get() = if (name != null) name!!.hashCode().toLong() else 0

    /**
     * The exact class check rejects subclasses. Serials decide when both are non-empty, so serials
     * "A1" and "A2" are unequal even with the same name. Otherwise names decide, and a null name
     * on either side gives false.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (obj.javaClass != Mevo::class.java) {
            return false
        }
        val other = obj as Mevo?
        if (!TextUtils.isEmpty(this.serialNumber) && !TextUtils.isEmpty(other!!.serialNumber)) {
            return this.serialNumber == other.serialNumber
        }
        return if (this.name != null && other!!.name != null) {
            this.name == other.name
        } else false

    }

    // equals can match either on serial or on name, so no single field yields a hash that agrees
    // with it in every case; a constant keeps hashing consistent with equals.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * True only when all three are null; empty strings do not count.
     */
    val isUpdating: Boolean
        get() = firmwareVersion == null && serialNumber == null && wifiSsid == null

    val isOffline: Boolean
        get() {
            val connection = Connection(flags = connectionFlags)
            // Offline when the flags are uninitialized, or when the station flag is set but no
            // SSID is known (null or empty).
            return (connection.isNotInitialized
                    || connection.hasSta() && TextUtils.isEmpty(wifiSsid))
        }

    fun hasNoSerialNumberOrFwVersion(): Boolean {
        return StringUtils.isEmpty(serialNumber) || StringUtils.isEmpty(firmwareVersion)
    }

    override fun toString(): String {
        return debugName
    }

    /**
     * The getter builds a fresh PowerStatus on each read, so changes to it persist only when it is
     * assigned back through the setter. The setter copies the flags and both levels.
     */
    var powerStatus: PowerStatus
        get() {
            val status = PowerStatus(powerStatusFlags)
            status.boostBatteryLevel = this.boostBatteryLevel
            status.batteryLevel = this.batteryLevel
            return status
        }
        set(status) {
            powerStatusFlags = status.flags
            batteryLevel = status.batteryLevel
            boostBatteryLevel = status.boostBatteryLevel
        }

    // In access point mode the device's own hotspot name is used instead of the Wi-Fi SSID.
    fun getActiveNetworkSsid(apMode: Boolean): String {
        // String templates turn a null SSID or name into the text "null", so the result is never
        // null.
        var ssid = "$wifiSsid"
        if (apMode) {
            ssid = if (TextUtils.isEmpty(serialNumber)) {
                "$name"
            } else {
                // In AP mode a device with a serial is named from the serial's suffix; without
                // one, its name is used.
                getHotspotName(serialNumber!!)
            }
        }
        return ssid
    }

    constructor() {
        isUsbWebcamModeEnabled = true
        isWifiWebcamModeEnabled = true
    }

    /**
     * Reads must follow exactly the order of writeToParcel. A field added to one method must be
     * added at the same position in the other, or every later value is read from the wrong slot.
     */
    private constructor(parcel: Parcel) : this() {
        serialNumber = parcel.readString()
        name = parcel.readString()
        firmwareVersion = parcel.readString()
        connectionFlags = parcel.readInt()
        wifiSignal = parcel.readInt()
        wifiSsid = parcel.readString()
        macAddress = parcel.readString()
        // The address list travels as one serializable value, so the copy holds new address
        // objects.
        ipAddresses = parcel.readSerializable() as ArrayList<BaseAddress>
        // Booleans are stored as ints, where 1 means true and any other value false.
        isBusy = parcel.readInt() == 1
        isPasswordProtected = parcel.readInt() == 1
        studioMode = parcel.readInt()
        isNdiMode = parcel.readInt() == 1
        isStreaming = parcel.readInt() == 1
        isRecording = parcel.readInt() == 1
        protocol = parcel.readString()
        createdAt = parcel.readLong()
        updatedAt = parcel.readLong()
        powerStatusFlags = parcel.readInt()
        batteryLevel = parcel.readFloat()
        boostBatteryLevel = parcel.readFloat()
        isFoundByBonjour = parcel.readInt() == 1
        isFoundByBle = parcel.readInt() == 1
        studioProtocolVersion = parcel.readInt()
        wifiCreatedAt = parcel.readLong()
        wifiUpdatedAt = parcel.readLong()
        bleCreatedAt = parcel.readLong()
        bleUpdatedAt = parcel.readLong()
        isUsbWebcamModeEnabled = parcel.readInt() == 1
        isWifiWebcamModeEnabled = parcel.readInt() == 1
        fastBle = parcel.readInt() == 1
    }

    /**
     * The order here is the wire format the parcel constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serialNumber)
        dest.writeString(name)
        dest.writeString(firmwareVersion)
        dest.writeInt(connectionFlags)
        dest.writeInt(wifiSignal)
        dest.writeString(wifiSsid)
        dest.writeString(macAddress)
        dest.writeSerializable(ipAddresses)
        dest.writeInt(if (isBusy) 1 else 0)
        dest.writeInt(if (isPasswordProtected) 1 else 0)
        dest.writeInt(studioMode)
        dest.writeInt(if (isNdiMode) 1 else 0)
        dest.writeInt(if (isStreaming) 1 else 0)
        dest.writeInt(if (isRecording) 1 else 0)
        dest.writeString(protocol)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeInt(powerStatusFlags)
        dest.writeFloat(batteryLevel)
        dest.writeFloat(boostBatteryLevel)
        dest.writeInt(if (isFoundByBonjour) 1 else 0)
        dest.writeInt(if (isFoundByBle) 1 else 0)
        dest.writeInt(studioProtocolVersion)
        dest.writeLong(wifiCreatedAt)
        dest.writeLong(wifiUpdatedAt)
        dest.writeLong(bleCreatedAt)
        dest.writeLong(bleUpdatedAt)
        dest.writeInt(if (isUsbWebcamModeEnabled) 1 else 0)
        dest.writeInt(if (isWifiWebcamModeEnabled) 1 else 0)
        dest.writeInt(if (fastBle) 1 else 0)
    }

    /**
     * Copies by parceling this object and reading it back, so every parceled field is carried over
     * and the address list is a new instance.
     */
    public override fun clone(): Mevo {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Rewinds to the start, since writing leaves the position at the end and reading from
        // there would find no data.
        parcel.setDataPosition(0)
        return Mevo(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class StudioMode {
        DISABLED,
        ENABLED,
        CONNECTED,
        PREVIEW,
        ON_AIR;


        companion object {

            @JvmStatic
            operator fun get(mode: Int): StudioMode {
                val values = values()
                // Modes map by ordinal, so reordering the constants changes the meaning of stored
                // values. For example, 4 gives ON_AIR, while -1 or 5 fall back to DISABLED.
                return if (mode >= 0 && mode < values.size) values[mode] else DISABLED
            }
        }
    }

    companion object {

        const val PORT = 38000
        const val MVTP_PORT_UDP = 9008
        const val OLD_IP_IN_AP = "192.168.17.1"
        private const val NUMBER_LENGTH_INTO_MEVO_HOTSPOT = 5
        const val WIFI_SIGNAL_FULL = 3
        const val WIFI_SIGNAL_MID = 2
        const val WIFI_SIGNAL_LOW = 1

        /**
         * Android uses this to rebuild instances through the private parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Mevo> = object : Parcelable.Creator<Mevo> {
            override fun createFromParcel(parcel: Parcel): Mevo {
                return Mevo(parcel)
            }

            override fun newArray(size: Int): Array<Mevo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun timestamp(): Long {
            return System.currentTimeMillis()
        }

        @JvmStatic
        fun getHotspotName(mevoSerialNumber: String): String {
            // Takes the last five characters, so "ABC12345" becomes "Mevo-12345". A serial shorter
            // than five characters throws StringIndexOutOfBoundsException.
            val number = mevoSerialNumber.substring(mevoSerialNumber.length - NUMBER_LENGTH_INTO_MEVO_HOTSPOT)
            return "Mevo-$number"
        }

        // Only attributes that are non-null on both devices take part in the comparison.
        fun compareNotNullAttributes(mevo1: Mevo?, mevo2: Mevo?, vararg attributes: Func1<Mevo, Any>): Boolean {
            // Starts true, so the result is true when no attribute is non-null on both devices.
            var result = true
            for (attribute in attributes) {
                val attrValue1 = attribute.call(mevo1)
                val attrValue2 = attribute.call(mevo2)
                // For example, if one firmware version is null, only the other attributes decide,
                // and any mismatch among them makes the result false.
                if (attrValue1 != null && attrValue2 != null) {
                    result = result and (attrValue1 == attrValue2)
                }
            }
            return result
        }
    }
}
