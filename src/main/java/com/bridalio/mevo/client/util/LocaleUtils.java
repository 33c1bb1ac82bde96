/*
 * Returns an upper-case country code for the device, taken from the mobile network's ISO code and,
 * when that is empty or fails, from the default locale.
 */
package com.bridalio.mevo.client.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LocaleUtils {

    private static final String TAG = "LocaleUtils";

    public static String getCountryCode(Context context) {
        String result = null;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure here, such as a null telephony service or a null ISO value reaching
            // toUpperCase, is logged and leaves result null, so the locale fallback below takes
            // over.
            result = tm.getNetworkCountryIso().toUpperCase();
            Log.d(TAG, "network countryCode=" + result);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        if (TextUtils.isEmpty(result)) {
            // If no country code can be guessed, default to the local device settings
            result = Locale.getDefault().getCountry();
        }

        Log.d(TAG, "final countryCode=" + result);

        return result;
    }
}
