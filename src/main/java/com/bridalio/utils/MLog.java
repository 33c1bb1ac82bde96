/*
 * Thin static wrappers over Android's Log, plus helpers that dump a byte array, a file or a stream
 * into the log. The d overloads write at error priority through Log.e, the same as e, so their
 * output is not filtered as debug. dumpFileToLog opens the file and feeds it to dumpStreamToLog,
 * which logs the content chunk by chunk at the given priority.
 */
package com.bridalio.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MLog {
    public static void d(String str, String str2) {
        Log.e(str, str2);
    }

    public static void dumpArrayToLog(String str, byte[] bArr) {
        if (bArr == null) {
            i(str, "NULL");
            return;
        }
        // Four bytes go on each line after a hex offset, and leftover bytes follow at the end; for
        // 6 bytes this gives one "0000: .." line for bytes 0 to 3, then two "xx." entries for
        // bytes 4 and 5.
        int length = bArr.length / 4;
        int length2 = bArr.length % 4;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int i2 = i * 4;
            sb.append(String.format("%04x: %02x.%02x.%02x.%02x\n", new Object[]{Integer.valueOf(i2), Byte.valueOf(bArr[i2]), Byte.valueOf(bArr[i2 + 1]), Byte.valueOf(bArr[i2 + 2]), Byte.valueOf(bArr[i2 + 3])}));
        }
        for (int i3 = 0; i3 < length2; i3++) {
            sb.append(String.format("%02x.", new Object[]{Byte.valueOf(bArr[(length * 4) + i3])}));
        }
        i(str, sb.toString());
    }

    public static void dumpFileToLog(int i, String str, String str2) {
        FileInputStream fileInputStream;
        File file = new File(str2);
        if (!file.exists()) {
            // A missing file is reported at the caller's priority rather than as an error, and
            // nothing is opened.
            Log.println(i, str, str2 + " not found");
            return;
        }
        Log.println(i, str, "Dumping " + str2);
        try {
            fileInputStream = new FileInputStream(file);
            dumpStreamToLog(i, str, fileInputStream);
            fileInputStream.close();
        } catch (IOException e) {
            Log.e(str, e.toString(), e);
        }
    }

    public static void dumpStreamToLog(int i, String str, InputStream inputStream) {
        try {
            byte[] bArr = new byte[8192];
            // Reads up to 8192 bytes per log line and stops as soon as available() reports 0,
            // decoding each chunk with the platform default charset; the stream is not closed
            // here.
            while (inputStream.available() > 0) {
                Log.println(i, str, new String(bArr, 0, inputStream.read(bArr)));
            }
        } catch (IOException e) {
            Log.e(str, e.toString(), e);
        }
    }

    public static void e(String str, String str2) {
        Log.e(str, str2);
    }

    public static void i(String str, String str2) {
        Log.i(str, str2);
    }

    public static void v(String str, String str2) {
        Log.v(str, str2);
    }

    public static void w(String str, String str2) {
        Log.w(str, str2);
    }

    public static void d(String str, Throwable th) {
        Log.e(str, th.toString(), th);
    }

    public static void e(String str, Throwable th) {
        Log.e(str, th.toString(), th);
    }

    public static void d(String str, String str2, Throwable th) {
        Log.e(str, str2, th);
    }

    public static void e(String str, String str2, Throwable th) {
        Log.e(str, str2, th);
    }
}
