/*
 * Turns a discovered network-service record into a ContentValues row of camera attributes. One
 * parse overload takes a jmDNS ServiceInfo plus HostInfo, and the other takes an Android
 * NsdServiceInfo. Each reads TXT attributes by key through the matching getPropertyString,
 * converts the text with parseInt, parseFloat or parseBoolean, and stores it under a fixed column
 * name; those converters fall back to a default on empty or unparsable text. The jmDNS path picks
 * one address through a mapper and three filters and returns null when none survives, while the
 * NSD path takes the host address as given.
 */
package com.bridalio.mevo.client.discovery.wifi;

import android.content.ContentValues;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.bridalio.LogAndCrash;
import com.bridalio.mevo.client.model.Mevo;
import com.bridalio.mevo.util.MevoTimeUtils;
import com.bridalio.utils.MLog;
import com.bridalio.utils.StringUtils;

import java.util.Collections;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.HostInfo;

import com.annimon.stream.Stream;

import unnamed.AddressFilterA;
import unnamed.AddressFilterB;
import unnamed.AddressFilterC;
import unnamed.AddressMapper;
import unnamed.FirmwareFeature;

public class WifiMevoParser {

    /**
     * Each KEY_ constant names a TXT-record attribute that both parse overloads read, and each is
     * stored under a differently named column, so renaming a key here changes what is read from
     * the device, not the column.
     */
    private static final String KEY_CAMERA_NAME = "camera_name";
    private static final String KEY_SERIAL_NUMBER = "serial_number";
    private static final String KEY_FW_VERSION = "fw_version";
    private static final String KEY_CONNECTION_TYPE = "connection_type";
    private static final String KEY_WIFI_SIGNAL_LEVEL = "wifi_signal_level";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_POWER_STATUS = "power_status";
    private static final String KEY_CAMERA_CHARGE = "camera_charge";
    private static final String KEY_BOOST_CHARGE = "boost_charge";
    private static final String KEY_BUSY = "busy";
    private static final String KEY_PASSWORD_PROTECTED = "password_protected";
    private static final String KEY_STUDIO = "studio_mode";
    private static final String KEY_NDI_MODE = "ndi_mode";
    private static final String KEY_STREAMING = "streaming";
    private static final String KEY_RECORDING = "recording";
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_STUDIO_PROTOCOL_VERSION = "studio_protocol_version";
    private static final String KEY_UVC_MODE = "uvc_mode";
    private static final String KEY_WIRELESS_WEBCAM_MODE = "wireless_webcam_mode";
    private static final String KEY_FEATURES = "features";
    private static final String KEY_NDI_ACTIVE_CONNECTION = "ndi_active_connection";

    private static final String DEFAULT_STRING_VAL = "";
    public static final boolean IPV6_ONLY = false;

    /**
     * Reads the raw bytes of one attribute and decodes them with readUtf, passing
     * DEFAULT_STRING_VAL as the fallback.
     */
    private static String getPropertyString(ServiceInfo info, String key)
    {
        return StringUtils.readUtf(info.getPropertyBytes(key), DEFAULT_STRING_VAL);
    }

    /**
     * pServiceName is both the display-name fallback and the stored wifiServiceName, and pNetIntf
     * is kept only when hostInfo reports no interface. A null return means the record had no
     * usable address, so callers must check for it.
     */
    public static ContentValues parse(String pServiceName, ServiceInfo pServiceInfo, HostInfo hostInfo, String pNetIntf) {
        ContentValues values = new ContentValues();
        // The timestamp is written first, so every returned row records when it was parsed.
        values.put("updatedAt", MevoTimeUtils.now());

        String name = getPropertyString(pServiceInfo, KEY_CAMERA_NAME);
        // If camera_name is empty, the name column falls back to the service name instead.
        values.put("name", StringUtils.isEmpty(name) ? pServiceName : name);
        values.put("wifiServiceName", pServiceName);
        values.put("serialNumber", getPropertyString(pServiceInfo, KEY_SERIAL_NUMBER));
        values.put("firmwareVersion", getPropertyString(pServiceInfo, KEY_FW_VERSION));
        // Integer attributes default to 0 when empty or not a plain integer, e.g.
        // wifi_signal_level "abc" is stored as 0.
        values.put("connectionFlags", parseInt(getPropertyString(pServiceInfo, KEY_CONNECTION_TYPE), 0));
        values.put("wifiSignal", parseInt(getPropertyString(pServiceInfo, KEY_WIFI_SIGNAL_LEVEL), 0));
        values.put("wifiSsid", getPropertyString(pServiceInfo, KEY_SSID));
        values.put("netIntf", pNetIntf);

        // ContentValues.put replaces the earlier value for the same key, so an interface reported
        // by HostInfo overrides the pNetIntf written just above.
        if (hostInfo.getInterface() != null) {
            values.put("netIntf", hostInfo.getInterface().getName());
        }

        // IP Address
        String mostCorrectIp = null;
        final String[] ipsFromAndroidLib = pServiceInfo.getHostAddresses();
        // A null or zero-length address array skips the stream entirely, which leaves
        // mostCorrectIp null and leads to the early return below.
        boolean emptyArray = ipsFromAndroidLib == null || ipsFromAndroidLib.length == 0;

        if (!emptyArray) {

            // Map the addresses, then take the first one that passes all filters
            // The filters are chained, so an address must pass all three, in this order, and only
            // the first survivor is kept. Reordering can change which address is chosen only if a
            // filter depends on earlier ones.
            mostCorrectIp = Stream.of(ipsFromAndroidLib)
                    .map(AddressMapper.INSTANCE)
                    .filter(AddressFilterA.INSTANCE)
                    .filter(AddressFilterB.INSTANCE)
                    .filter(AddressFilterC.INSTANCE)
                    .findFirst()
                    .orElse(null);
        }

        if (mostCorrectIp != null) {
            values.put("ipAddress", mostCorrectIp);
        } else {
            Log.d(WifiMevoParser.class.getSimpleName(), "Didn't find a correct IP. Skip this Binjour record.");
            // Returning here drops the whole record, including the columns already put, so no
            // partial row leaves this method.
            return null;
        }
        // The remaining columns are written only after an address was found.
        values.put("port", pServiceInfo.getPort());
        values.put("powerStatusFlags", parseInt(getPropertyString(pServiceInfo, KEY_POWER_STATUS), 0));
        // Battery levels default to -1f, e.g. camera_charge "87.5" gives 87.5f and a missing or
        // unparsable value gives -1f.
        values.put("batteryLevel", parseFloat(getPropertyString(pServiceInfo, KEY_CAMERA_CHARGE), -1f));
        values.put("boostBatteryLevel", parseFloat(getPropertyString(pServiceInfo, KEY_BOOST_CHARGE), -1f));
        // Boolean.valueOf yields true only for "true" in any letter case, so "1" or "yes" are
        // stored as false.
        values.put("busy", parseBoolean(getPropertyString(pServiceInfo, KEY_BUSY), false));
        values.put("passwordProtected", parseBoolean(getPropertyString(pServiceInfo, KEY_PASSWORD_PROTECTED), false));
        // studioMode is stored as an int ordinal with DISABLED's ordinal as the default, so
        // reordering the StudioMode constants changes how stored values read.
        values.put("studioMode", parseInt(getPropertyString(pServiceInfo, KEY_STUDIO), Mevo.StudioMode.DISABLED.ordinal()));
        values.put("ndiMode", parseBoolean(getPropertyString(pServiceInfo, KEY_NDI_MODE), false));
        values.put("streaming", parseBoolean(getPropertyString(pServiceInfo, KEY_STREAMING), false));
        values.put("recording", parseBoolean(getPropertyString(pServiceInfo, KEY_RECORDING), false));
        values.put("protocol", getPropertyString(pServiceInfo, KEY_PROTOCOL));
        values.put("studioProtocolVersion", parseInt(getPropertyString(pServiceInfo, KEY_STUDIO_PROTOCOL_VERSION), 0));
        boolean isUsbWebcamModeEnabled = parseBoolean(getPropertyString(pServiceInfo, KEY_UVC_MODE), false);
        values.put("usbWebcamModeEnabled", isUsbWebcamModeEnabled);
        boolean isWifiWebcamModeEnabled = parseBoolean(getPropertyString(pServiceInfo, KEY_WIRELESS_WEBCAM_MODE), false);
        values.put("wifiWebcamModeEnabled", isWifiWebcamModeEnabled);
        // The features bit set is parsed as an int, widened to long and wrapped in a one-element
        // list for hasFeature; the result is stored as 1 or 0, not as a boolean.
        long fwFeatures = parseInt(getPropertyString(pServiceInfo, KEY_FEATURES), 0);
        values.put("fastble", FirmwareFeature.FAST_NETWORK_CONFIG.hasFeature(Collections.singletonList(fwFeatures)) ? 1 : 0);
        return values;
    }

    /**
     * Empty input returns defVal without logging; the try/catch mirrors the other converters.
     */
    private static boolean parseBoolean(String arg, boolean defVal) {
        if (TextUtils.isEmpty(arg)) {
            return defVal;
        }
        try {
            return Boolean.valueOf(arg);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    /**
     * Empty input returns defVal; unparsable text such as "8o" prints a stack trace and returns
     * defVal, while "NaN" parses to NaN rather than the default.
     */
    private static float parseFloat(String arg, float defVal) {
        if (TextUtils.isEmpty(arg)) {
            return defVal;
        }
        try {
            return Float.valueOf(arg);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    /**
     * Empty input returns defVal quietly. Non-integer text such as "4.2", or a value out of int
     * range such as "3000000000", throws NumberFormatException, which is logged with the raw
     * string, reported through LogAndCrash, and then replaced by defVal.
     */
    private static int parseInt(String arg, int defVal) {
        if (TextUtils.isEmpty(arg)) {
            return defVal;
        }
        try {
            return Integer.valueOf(arg);
        } catch (Exception e) {
            MLog.e(WifiMevoParser.class.getSimpleName(), "String value " + arg);
            LogAndCrash.reportError(WifiMevoParser.class.getSimpleName(), e);
            return defVal;
        }
    }

    /////// NsdServiceInfo //////

    private static String getPropertyString(NsdServiceInfo info, String key) {
        // Looks the key up in the byte map from getAttributes and decodes it the same way as the
        // jmDNS overload, so both paths see identical text.
        return StringUtils.readUtf(info.getAttributes().get(key), DEFAULT_STRING_VAL);
    }

    /**
     * Writes the same columns as the jmDNS overload, but both names come from getServiceName, and
     * netIntf is always pNetIntf because there is no HostInfo to override it.
     */
    public static ContentValues parse(NsdServiceInfo pServiceInfo, String pNetIntf) {
        ContentValues values = new ContentValues();
        values.put("updatedAt", MevoTimeUtils.now());

        String name = getPropertyString(pServiceInfo, KEY_CAMERA_NAME);
        values.put("name", StringUtils.isEmpty(name) ? pServiceInfo.getServiceName() : name);
        values.put("wifiServiceName", pServiceInfo.getServiceName());
        values.put("serialNumber", getPropertyString(pServiceInfo, KEY_SERIAL_NUMBER));
        values.put("firmwareVersion", getPropertyString(pServiceInfo, KEY_FW_VERSION));
        values.put("connectionFlags", parseInt(getPropertyString(pServiceInfo, KEY_CONNECTION_TYPE), 0));
        values.put("wifiSignal", parseInt(getPropertyString(pServiceInfo, KEY_WIFI_SIGNAL_LEVEL), 0));
        values.put("wifiSsid", getPropertyString(pServiceInfo, KEY_SSID));
        values.put("netIntf", pNetIntf);

        // The resolved host address is used as-is, with no mapping or filtering, so this overload
        // has no null-return branch.
        String mostCorrectIp = pServiceInfo.getHost().getHostAddress();
        values.put("ipAddress", mostCorrectIp);
        values.put("port", pServiceInfo.getPort());
        values.put("powerStatusFlags", parseInt(getPropertyString(pServiceInfo, KEY_POWER_STATUS), 0));
        values.put("batteryLevel", parseFloat(getPropertyString(pServiceInfo, KEY_CAMERA_CHARGE), -1f));
        values.put("boostBatteryLevel", parseFloat(getPropertyString(pServiceInfo, KEY_BOOST_CHARGE), -1f));
        values.put("busy", parseBoolean(getPropertyString(pServiceInfo, KEY_BUSY), false));
        values.put("passwordProtected", parseBoolean(getPropertyString(pServiceInfo, KEY_PASSWORD_PROTECTED), false));
        values.put("studioMode", parseInt(getPropertyString(pServiceInfo, KEY_STUDIO), Mevo.StudioMode.DISABLED.ordinal()));
        values.put("ndiMode", parseBoolean(getPropertyString(pServiceInfo, KEY_NDI_MODE), false));
        values.put("streaming", parseBoolean(getPropertyString(pServiceInfo, KEY_STREAMING), false));
        values.put("recording", parseBoolean(getPropertyString(pServiceInfo, KEY_RECORDING), false));
        values.put("protocol", getPropertyString(pServiceInfo, KEY_PROTOCOL));
        values.put("studioProtocolVersion", parseInt(getPropertyString(pServiceInfo, KEY_STUDIO_PROTOCOL_VERSION), 0));
        boolean isUsbWebcamModeEnabled = parseBoolean(getPropertyString(pServiceInfo, KEY_UVC_MODE), false);
        values.put("usbWebcamModeEnabled", isUsbWebcamModeEnabled);
        boolean isWifiWebcamModeEnabled = parseBoolean(getPropertyString(pServiceInfo, KEY_WIRELESS_WEBCAM_MODE), false);
        values.put("wifiWebcamModeEnabled", isWifiWebcamModeEnabled);
        // The features handling matches the jmDNS overload, so both discovery paths set fastble
        // the same way.
        long fwFeatures = parseInt(getPropertyString(pServiceInfo, KEY_FEATURES), 0);
        values.put("fastble", FirmwareFeature.FAST_NETWORK_CONFIG.hasFeature(Collections.singletonList(fwFeatures)) ? 1 : 0);
        return values;
    }

}
