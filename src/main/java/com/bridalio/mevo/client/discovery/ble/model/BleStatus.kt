/*
 * Decodes a 28-byte BLE status record into typed properties plus named entries stored through the
 * inherited KeyValue indexer. The constructor reads fixed offsets through the private parse
 * helpers. The version held in the flag byte then decides whether bytes 12..20 are read as SD
 * capacities or the upper flag bits are read instead. Use fromByteArray, which rejects null or
 * short input before the constructor indexes the array.
 */
package com.bridalio.mevo.client.discovery.ble.model

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.utils.BitMaskUtils
import java.math.BigInteger
import java.net.InetAddress
import java.util.Arrays

class BleStatus
constructor(bytes: ByteArray) : KeyValue() {

    val connection: Int

    val ip: InetAddress?

    val signalLevel: Int

    val isHasSdCard: Boolean

    // Both capacities are filled only for structure version 0 and stay 0 for any later version.
    var totalSdCapacityMb: Long = 0L

    var freeSdCapacityMb: Long = 0L

    // Set only when the version is 1 or higher, from bit 3 of the flag byte.
    private var apHasPassword: Boolean = false

    // Eight little-endian bytes at 20..28; BigInteger.toLong keeps the low 64 bits, so a top bit
    // set in byte 27 yields a negative hash.
    val hash: Long

    val version: Int

    init {
        // Offset 11 packs the SD flag, the version and the version-1 feature flags; sign extension
        // to Int only touches bits no mask here reads.
        val flagByte = parseByte(bytes, HAS_SD_CARD_POSITION).toInt()

        this["powerStatusFlags"] = parseByte(bytes, POWER_STATUS_POSITION).toLong()
        this["batteryLevel"] = parseByte(bytes, BATTERY_LEVEL_POSITION).toDouble()
        this["boostBatteryLevel"] = parseByte(bytes, BOOST_BATTERY_LEVEL_POSITION).toDouble()
        connection = parseByte(bytes, CONNECTION_POSITION).toInt()

        ip = parseInetAddress(bytes, INET_ADDRESS_FROM_POSITION, INET_ADDRESS_TO_POSITION, null)

        // Bytes 8 and 9 are little-endian, e.g. 0x50, 0x1F give 0x1F50 = 8016.
        this["port"] = parseBigInteger(bytes, PORT_FROM_POSITION, PORT_TO_POSITION, BigInteger.ZERO).toInt()
        signalLevel = parseByte(bytes, SIGNAL_LEVEL_POSITION).toInt()

        isHasSdCard = BitMaskUtils.checkFlag(flagByte, HAS_SD_CARD_MASK)
        hash = parseBigInteger(bytes, HASH_FROM_POSITION, HASH_TO_POSITION, BigInteger.ZERO).toLong()

        // Bits 1-2 of the flag byte hold the structure version
        version = flagByte.toInt() shr 1 and 0x3
        // Example: flag byte 0x4B = 0b01001011 gives version 1, so the capacity bytes are skipped;
        // SD card, AP password and fast BLE are set, NDI and session are false, and
        // passwordProtected is stored as false.
        if (version == BLE_STRUCTURE_V0) {
            totalSdCapacityMb = parseBigInteger(bytes, TOTAL_SD_CAPACITY_FROM_POSITION, TOTAL_SD_CAPACITY_TO_POSITION, BigInteger.ZERO).toLong() and INT_MASK
            freeSdCapacityMb = parseBigInteger(bytes, FREE_SD_CAPACITY_FROM_POSITION, FREE_SD_CAPACITY_TO_POSITION, BigInteger.ZERO).toLong() and INT_MASK
        } else if (version >= BLE_STRUCTURE_V1) {
            apHasPassword = BitMaskUtils.checkFlag(flagByte, HAS_AP_PASSWORD_MASK)

            this["ndiMode"] = BitMaskUtils.checkFlag(flagByte, HAS_NDI_ENABLED)
            this["streaming"] = BitMaskUtils.checkFlag(flagByte, HAS_ACTIVE_SESSION)
            val fastBle = BitMaskUtils.checkFlag(flagByte, HAS_FAST_BLE)
            this["fastble"] = fastBle
            // When fast BLE is clear, passwordProtected is never written, rather than being stored
            // as false.
            if (fastBle) {
                this["passwordProtected"] = BitMaskUtils.checkFlag(flagByte, HAS_PASSWORD)
            }
        }
    }

    override fun toString(): String {
        return "BleStatus(${this.toMap()}, connection=$connection, ip=$ip, signalLevel=$signalLevel, hasSdCard=$isHasSdCard, totalSdCapacityMb=$totalSdCapacityMb, freeSdCapacityMb=$freeSdCapacityMb, hash=$hash)"
    }

    companion object {

        /**
         * FROM offsets are inclusive and TO offsets exclusive, so each field spans TO minus FROM
         * bytes and neighbours share a boundary number.
         */
        const val POWER_STATUS_POSITION = 0

        const val BATTERY_LEVEL_POSITION = 1

        const val BOOST_BATTERY_LEVEL_POSITION = 2

        const val CONNECTION_POSITION = 3

        const val INET_ADDRESS_FROM_POSITION = 4

        const val INET_ADDRESS_TO_POSITION = 8

        const val PORT_FROM_POSITION = 8

        const val PORT_TO_POSITION = 10

        const val SIGNAL_LEVEL_POSITION = 10

        const val HAS_SD_CARD_POSITION = 11

        const val TOTAL_SD_CAPACITY_FROM_POSITION = 12

        const val TOTAL_SD_CAPACITY_TO_POSITION = 16

        const val FREE_SD_CAPACITY_FROM_POSITION = 16

        const val FREE_SD_CAPACITY_TO_POSITION = 20

        const val HASH_FROM_POSITION = 20

        const val HASH_TO_POSITION = 28

        private const val BYTE_ARRAY_LENGTH = 28

        private const val BLE_STRUCTURE_V0 = 0

        private const val BLE_STRUCTURE_V1 = 1

        private const val HAS_SD_CARD_MASK = 0x1  //0b00000001 first bit

        private const val HAS_AP_PASSWORD_MASK = 0x8  //0b00001000 fourth bit

        private const val HAS_NDI_ENABLED = 0x10  //0b00010000 fifth bit

        private const val HAS_ACTIVE_SESSION = 0x20

        private const val HAS_FAST_BLE = 0x40 //0b01000000 seventh bit

        private const val HAS_PASSWORD = 0x80  //0b10000000 eighth bit

        const val INT_MASK = 0xffffffffL

        private fun parseByte(bytes: ByteArray, position: Int): Byte {
            return bytes[position]
        }

        /**
         * Reads bytes[from, to) as an unsigned little-endian number: they are copied in reverse
         * after a zero byte so BigInteger, which expects big-endian two's complement, never sees a
         * sign bit. Any exception is printed and defValue returned.
         */
        private fun parseBigInteger(bytes: ByteArray, fromPosition: Int, toPosition: Int, defValue: BigInteger): BigInteger {
            val length = toPosition - fromPosition
            var result = defValue
            try {
                val temBytes = ByteArray(length + 1)
                temBytes[0] = 0
                for (i in 0 until length) {
                    temBytes[i + 1] = bytes[toPosition - 1 - i]
                }
                result = BigInteger(temBytes)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        private fun parseInetAddress(bytes: ByteArray, fromPosition: Int, toPosition: Int, defValue: InetAddress?): InetAddress? {
            var inetAddress = defValue
            try {
                inetAddress = InetAddress.getByAddress(Arrays.copyOfRange(bytes, fromPosition, toPosition))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return inetAddress
        }

        @JvmStatic
        fun fromByteArray(bytes: ByteArray?): BleStatus? {
            return if (bytes == null || bytes.size < BYTE_ARRAY_LENGTH) {
                null
            } else BleStatus(bytes)

        }
    }
}
