/*
 * Static JNI entry points, backed by native-lib, that pass Wi-Fi and internet network details to a
 * native instance handle.
 */
package com.bridalio.connection;

public class AndroidNetworkController {

    static {
        System.loadLibrary("native-lib");
    }

    public static native void setWifiNetworkInfo(long mflvInstance, int index, int type);

    public static native void setInternetNetworkInfo(long mflvInstance, int index, int type);

    public static native void raiseUnhandledNativeException();

}
