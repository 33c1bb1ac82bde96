/*
 * String helpers: emptiness tests and fallbacks, separator joining, case-insensitive search, HMAC
 * signing with lowercase hex output, a lenient UTF-8 byte decoder, compact count formatting and
 * removal of invisible characters. Most methods stand alone; encode relies on encodeHex and
 * DIGITS_LOWER, readUtf on validateBytes, transformCountAsBig on divideNumberByCommas and UNIT,
 * and the three-argument collectString on the two-argument one.
 */
package com.bridalio.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {
    public static final String EMPTY = "";
    private static final int MAX_DIVIDE_BY_COMMAS_COUNT = 10000;
    public static final String SYMBOL_COMMA = ",";
    public static final char SYMBOL_ZERO_WIDTH_SPACE = 8203;
    private static final String TAG = "StringUtils";
    private static final int THOUSAND = 1000;
    /**
     * The suffix is chosen by how many times transformCountAsBig divided by 1000; the four entries
     * cover counts below one trillion.
     */
    private static final String[] UNIT = {"", "K", "M", "B"};
    public static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    public static void collectString(StringBuilder sb, Character ch, String str) {
        if (!isEmpty(str)) {
            collectString(sb, ch).append(str);
        }
    }

    public static boolean containsIgnoreCase(String str, String str2) {
        if (str == null || str2 == null) {
            return false;
        }
        return str.toLowerCase().contains(str2.toLowerCase());
    }

    /**
     * Only the grouping separator is fixed to a comma, e.g. 1234567 becomes "1,234,567".
     */
    private static String divideNumberByCommas(long j) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator(',');
        return new DecimalFormat("#,###", decimalFormatSymbols).format(j);
    }

    /**
     * str names the Mac algorithm and is used for both the instance and the key; key and message
     * are UTF-8 encoded and the digest comes back as lowercase hex, e.g. 64 characters for
     * HmacSHA256.
     */
    public static String encode(String str, String str2, String str3) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac instance = Mac.getInstance(str);
        instance.init(new SecretKeySpec(str2.getBytes(StandardCharsets.UTF_8), str));
        return new String(encodeHex(instance.doFinal(str3.getBytes(StandardCharsets.UTF_8)), DIGITS_LOWER));
    }

    public static char[] encodeHex(byte[] bArr, char[] cArr) {
        int length = bArr.length;
        char[] cArr2 = new char[(length << 1)];
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = i + 1;
            // Masking with 240 and 15 keeps the sign from leaking in after widening, so byte 0xA5
            // (-91) yields 'a' then '5'.
            cArr2[i] = cArr[(bArr[i2] & 240) >>> 4];
            i = i3 + 1;
            cArr2[i3] = cArr[bArr[i2] & 15];
        }
        return cArr2;
    }

    public static boolean equals(CharSequence charSequence, CharSequence charSequence2) {
        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return false;
        }
        if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
            return charSequence.equals(charSequence2);
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static String getLastWord(String str, String str2) {
        // lastIndexOf gives -1 when str2 is absent, so the whole string comes back; +1 skips one
        // char, so a longer separator leaves its tail, e.g. ("a.b.c", ".") gives "c".
        return str.substring(str.lastIndexOf(str2) + 1, str.length());
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static CharSequence notEmpty(CharSequence... charSequenceArr) {
        for (CharSequence charSequence : charSequenceArr) {
            if (!isEmpty(charSequence)) {
                return charSequence;
            }
        }
        return null;
    }

    /**
     * Same scan as notEmpty, but ends with EMPTY instead of null when every argument is null or
     * empty.
     */
    public static CharSequence notNull(CharSequence... charSequenceArr) {
        for (CharSequence charSequence : charSequenceArr) {
            if (!isEmpty(charSequence)) {
                return charSequence;
            }
        }
        return EMPTY;
    }

    public static String readUtf(byte[] bArr, String str) {
        if (bArr == null) {
            return str;
        }
        int length = bArr.length;
        int i = 0;
        StringBuilder sb = new StringBuilder();
        // The lead byte's high nibble picks the sequence length; a sequence that runs past the
        // array end, fails validateBytes, or decodes to an undefined, ISO control or U+FFF0 to
        // U+FFFF value is dropped.
        while (i < length) {
            int i2 = i + 1;
            int i3 = bArr[i] & 255;
            boolean z = true;
            int i4 = i3 >> 4;
            if (i4 == 0 || i4 == 1 || i4 == 2 || i4 == 3 || i4 == 4 || i4 == 5 || i4 == 6 || i4 == 7) {
                // single-byte character, used as is
            } else if (i4 == 12 || i4 == 13) {
                // Two-byte form, e.g. C3 A9: (3 << 6) | 0x29 = 0xE9, giving 'é'.
                i2++;
                if (i2 <= length) {
                    z = validateBytes(bArr, i2 - 1, 1);
                    i3 = ((i3 & 31) << 6) | (bArr[i2 - 1] & 63);
                }
            } else if (i4 == 14) {
                i2 += 2;
                if (i2 <= length) {
                    z = validateBytes(bArr, i2 - 2, 2);
                    i3 = ((i3 & 15) << 12) | ((bArr[i2 - 2] & 63) << 6) | (bArr[i2 - 1] & 63);
                }
            } else if (i4 == 15) {
                i2 += 3;
                if (i2 <= length) {
                    z = validateBytes(bArr, i2 - 3, 3);
                    i3 = ((i3 & 15) << 18) | ((bArr[i2 - 3] & 63) << 12) | ((bArr[i2 - 2] & 63) << 6) | (bArr[i2 - 1] & 63);
                }
            } else {
                // A stray continuation byte in lead position takes one more byte with it; the
                // combined value is kept only if it passes the checks below.
                i2++;
                if (i2 <= length) {
                    i3 = ((i3 & 63) << 4) | (bArr[i2 - 1] & 15);
                }
            }
            i = i2;
            if (i > length || !z || !Character.isDefined(i3) || Character.isISOControl(i3) || (i3 >= 65520 && i3 <= 65535)) {
                continue;
            } else if (i3 < 65536 || i3 > 1114111) {
                sb.append((char) i3);
            } else {
                // supplementary code point, written as a surrogate pair
                int i5 = i3 - 65536;
                // Code points above U+FFFF become a surrogate pair, e.g. U+1F600: 0xF600 gives
                // high 0xD83D and low 0xDE00.
                sb.append((char) ((i5 >> 10) | 55296));
                sb.append((char) ((i5 & 1023) | 56320));
            }
        }
        return sb.toString();
    }

    public static String transformCountAsBig(long j) {
        // Below 10000 the full number is shown with commas, e.g. 9876 becomes "9,876"; above that
        // it is divided by 1000 until it drops below 1000, so 1234567 becomes 1.234567 after two
        // divisions and prints as "1.2M".
        if (j < 10000) {
            return divideNumberByCommas(j);
        }
        double d = (double) j;
        int i = 0;
        while (true) {
            double d2 = (double) THOUSAND;
            if (d >= d2) {
                d /= d2;
                i++;
            } else {
                return String.format("%.1f%s", new Object[]{Double.valueOf(d), UNIT[i]});
            }
        }
    }

    public static String trim(String str) {
        // Strips control, format, private-use, unassigned, line-separator and paragraph-separator
        // characters plus U+FFF0 to U+FFFF, but not ordinary spaces; a null str throws
        // NullPointerException.
        return str.replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}\\p{Zl}\\p{Zp}\\uFFF0-\\uFFFF]", "");
    }

    /**
     * True when each of the i2 bytes from index i has the 10xxxxxx continuation form; readUtf
     * calls it only after checking that those bytes fit in the array.
     */
    private static boolean validateBytes(byte[] bArr, int i, int i2) {
        while (true) {
            int i3 = i2 - 1;
            if (i3 >= 0) {
                int i4 = i + 1;
                if ((bArr[i] & 192) != 128) {
                    return false;
                }
                i = i4;
                i2 = i3;
            } else {
                return true;
            }
        }
    }

    /**
     * Whitespace-only or empty input yields str2, e.g. ("  ", "n/a") returns "n/a".
     */
    public static String trim(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
        }
        return !TextUtils.isEmpty(str) ? str : str2;
    }

    public static StringBuilder collectString(StringBuilder sb, Character ch) {
        // A separator goes in only once something is present, so joining "a" and "b" gives "a,b"
        // with no leading comma.
        if (sb.length() > 0) {
            sb.append(ch);
        }
        return sb;
    }
}
