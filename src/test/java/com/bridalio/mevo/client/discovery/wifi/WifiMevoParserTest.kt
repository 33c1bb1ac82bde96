/*
 * Checks that WifiMevoParser turns a jmDNS service record into the camera row's ContentValues, and
 * returns null when the record has no usable address. cameraRecord builds the record from fixed
 * TXT values. It then attaches the given addresses through jmDNS's private addAddress, choosing
 * the overload by address family.
 */
package com.bridalio.mevo.client.discovery.wifi

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import javax.jmdns.ServiceInfo
import javax.jmdns.impl.HostInfo
import javax.jmdns.impl.ServiceInfoImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WifiMevoParserTest {

    /**
     * Host info for the loopback address under the name "phone", passed to parse together with the
     * interface name.
     */
    private val host = HostInfo.newHostInfo(InetAddress.getLoopbackAddress(), null, "phone")

    private fun cameraRecord(vararg addresses: InetAddress): ServiceInfo {
        val info = ServiceInfo.create("_ls-cameraman._tcp.local.", "Camera-1", 38000, 0, 0,
            mapOf("camera_name" to "Studio cam", "serial_number" to "MV0012345", "fw_version" to "2.3.1",
                "busy" to "true", "camera_charge" to "87.5", "features" to (1 shl 11).toString()))
        for (address in addresses) {
            // addAddress has separate Inet4Address and Inet6Address overloads, so the parameter
            // type must match the address for getDeclaredMethod to find it.
            val type = if (address is Inet6Address) Inet6Address::class.java else Inet4Address::class.java
            ServiceInfoImpl::class.java.getDeclaredMethod("addAddress", type)
                .apply { isAccessible = true }.invoke(info, address)
        }
        return info
    }

    @Test
    fun mdnsRecordBecomesCameraRow() {
        val record = cameraRecord(InetAddress.getByName("0.0.0.0"), InetAddress.getByName("192.168.1.40"))

        val values = WifiMevoParser.parse("Camera-1", record, host, "wlan0")!!

        assertEquals("Studio cam", values.getAsString("name"))
        assertEquals("Camera-1", values.getAsString("wifiServiceName"))
        assertEquals("MV0012345", values.getAsString("serialNumber"))
        assertEquals("2.3.1", values.getAsString("firmwareVersion"))
        assertEquals("192.168.1.40", values.getAsString("ipAddress"))
        assertEquals(38000, values.getAsInteger("port"))
        assertEquals(true, values.getAsBoolean("busy"))
        // The camera_charge text "87.5" becomes the Float batteryLevel.
        assertEquals(87.5f, values.getAsFloat("batteryLevel"), 0f)
        assertEquals(1, values.getAsInteger("fastble"))
    }

    @Test
    fun recordWithoutUsableAddressIsSkipped() {
        // With only the wildcard address the record has nothing to connect to, so parse gives
        // null.
        assertNull(WifiMevoParser.parse("Camera-1", cameraRecord(InetAddress.getByName("0.0.0.0")), host, "wlan0"))
    }
}
