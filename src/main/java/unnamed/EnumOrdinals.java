/*
 * Maps small enum-like codes, stored as ints starting at 1, to and from names, flags and numeric
 * properties. Parsers turn an exact constant name into its code and throw IllegalArgumentException
 * for any other name, while most mappers go the other way and throw a NullPointerException, via
 * throw null, for a code outside their table. Code 0 is never valid: ordinal() rejects it before
 * subtracting one. Values arrays come from lazily built, class-locked caches holding 1..n, and the
 * public *Values methods hand out clones so callers cannot alter the shared cache.
 */
package unnamed;

import java.util.HashSet;
import java.util.Objects;

/**
 * Helpers for enum types represented as 1-based int values.
 */
public class EnumOrdinals {
    public static int[] cacheOrdinalA;
    public static int[] cacheOrdinalA0;
    public static int[] cacheOrdinalB;
    public static int[] cacheOrdinalB0;
    public static int[] cacheOrdinalC;
    public static int[] cacheOrdinalD;
    public static int[] cacheOrdinalD0;
    public static int[] cacheOrdinalE;
    public static int[] cacheOrdinalE0;
    public static int[] cacheOrdinalF;
    public static int[] cacheOrdinalF0;
    public static int[] cacheOrdinalG;
    public static int[] cacheOrdinalG0;
    public static int[] cacheOrdinalH;
    public static int[] cacheOrdinalH0;
    public static int[] cacheOrdinalI;
    public static int[] cacheOrdinalJ;
    public static int[] cacheOrdinalK;
    public static int[] cacheOrdinalL;
    public static int[] cacheOrdinalM;
    public static int[] cacheOrdinalO;
    public static int[] cacheOrdinalP;
    public static int[] cacheOrdinalQ;
    public static int[] cacheOrdinalR;
    public static int[] cacheOrdinalS;
    public static int[] cacheOrdinalT;
    public static int[] cacheOrdinalV;
    public static int[] cacheOrdinalW;
    public static int[] cacheOrdinalX;
    public static int[] cacheOrdinalZ;
    public static int[] cacheOrdinalLower_a;
    public static int[] cacheOrdinalLower_b;
    public static int[] cacheOrdinalLower_c;
    public static int[] cacheOrdinalLower_d;
    public static int[] cacheOrdinalLower_e;
    public static int[] cacheOrdinalLower_f;
    public static int[] cacheOrdinalLower_g;
    public static int[] cacheOrdinalLower_h;
    public static int[] cacheOrdinalLower_i;
    public static int[] cacheOrdinalLower_j;
    public static int[] cacheOrdinalLower_k;
    public static int[] cacheOrdinalLower_l;
    public static int[] cacheOrdinalLower_m;
    public static int[] cacheOrdinalLower_n;
    public static int[] cacheOrdinalLower_o;
    public static int[] cacheOrdinalLower_p;
    public static int[] cacheOrdinalLower_q;
    public static int[] cacheOrdinalLower_r;
    public static int[] cacheOrdinalLower_s;
    public static int[] cacheOrdinalLower_t;
    public static int[] cacheOrdinalLower_u;
    public static int[] cacheOrdinalLower_v;
    public static int[] cacheOrdinalLower_w;
    public static int[] cacheOrdinalLower_y;
    public static int[] cacheOrdinalLower_z;
    /**
     * Caches filled on first use by the matching *Ordinals method while holding the
     * EnumOrdinals.class lock; each stays null until then and is only assigned while null.
     */
    public static int[] dnsLabelCache;
    public static int[] featureCache;
    public static int[] fitzpatrickCache;
    public static int[] privacyUiCache;
    public static int[] pushTapCache;

    /**
     * Each *ValueOf entry point delegates to its parse method, so the same exact-match rules and
     * exceptions apply.
     */
    public static int actionTypeValueOf(String name) {
        return parseActionType(name);
    }

    public static int mappingMethodValueOf(String name) {
        return parseMappingMethod(name);
    }

    public static int loginBehaviorValueOf(String name) {
        return parseLoginBehavior(name);
    }

    /**
     * Clones the cached array so a caller writing to the result cannot change what later callers
     * receive; the result here is {1, 2, 3, 4}.
     */
    public static int[] jsonFeatureValues() {
        return featureOrdinals().clone();
    }

    public static int compactionValueOf(String name) {
        return parseCompaction(name);
    }

    public static int[] pushTapActionTypeValues() {
        return pushTapActionOrdinals().clone();
    }

    public static int[] fitzpatrickValues() {
        return fitzpatrickOrdinals().clone();
    }

    public static int[] dnsLabelValues() {
        return dnsLabelOrdinals().clone();
    }

    public static int[] facebookPrivacyUiValues() {
        return privacyUiOrdinals().clone();
    }

    /**
     * Only 0 is rejected, with a NullPointerException from throw null; any other int passes,
     * negatives included.
     */
    public static void requireNonZero(int i) {
        if (i == 0) {
            throw null;
        }
    }

    /**
     * Tests the 0-based ordinal: code 1 gives integrity_detect, code 2 gives app_event_pred, any
     * other non-zero code gives Unknown, and 0 throws inside ordinal().
     */
    public static String taskName(int i) {
        int ordinal = ordinal(i);
        return ordinal != 0 ? ordinal != 1 ? "Unknown" : "app_event_pred" : "integrity_detect";
    }

    /**
     * Same ordinal test as taskName, but an unmatched non-zero code yields null rather than a
     * fallback string, so callers must handle null.
     */
    public static String modelKey(int i) {
        int ordinal = ordinal(i);
        if (ordinal != 0) {
            if (ordinal != 1) {
                return null;
            }
            return "MTML_APP_EVENT_PRED";
        }
        return "MTML_INTEGRITY_DETECT";
    }

    /**
     * Runs ensureInitialized before reading the offset, then adds the 0-based ordinal; e.g. with
     * an offset of 100, code 3 gives 100 + 2 = 102.
     */
    public static final int toRequestCode(int i) {
        HashSet<LogCategory> behaviors = SdkSettings.loggingBehaviors;
        SdkValidator.ensureInitialized();
        return SdkSettings.requestCodeOffset + ordinal(i);
    }

    /**
     * Code i selects bit i - 1 of i2; e.g. i = 3 tests mask 1 << 2 = 4, so i2 = 5 (binary 101)
     * gives true and i2 = 2 gives false. Java masks int shift counts to five bits, so i = 33 tests
     * the same bit as i = 1.
     */
    public static boolean isFlagSet(int i, int i2) {
        return ((1 << ordinal(i)) & i2) != 0;
    }

    /**
     * Reads the same code table as charsetName: true only for 4 and 5, the UTF-32 names; codes
     * outside 1..5 throw.
     */
    public static boolean isUtf32(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }

    /**
     * Codes 1..4 each map to one table name, with 3 reached after the other checks fall through;
     * any other code throws.
     */
    public static String tableName(int i) {
        if (i == 1) {
            return "events";
        }
        if (i == 2) {
            return "people";
        }
        if (i != 3) {
            if (i == 4) {
                return "groups";
            }
            throw null;
        }
        return "anonymous_people";
    }

    /**
     * Codes 1..4 line up with the four entries of pushTapActionOrdinals; other codes throw.
     */
    public static String pushTapActionName(int i) {
        if (i == 1) {
            return "homescreen";
        }
        if (i == 2) {
            return "browser";
        }
        if (i == 3) {
            return "deeplink";
        }
        if (i == 4) {
            return "error";
        }
        throw null;
    }

    /**
     * Codes 1..5 line up with the five entries of fitzpatrickOrdinals; other codes throw.
     */
    public static String fitzpatrickUnicode(int i) {
        if (i == 1) {
            return "\ud83c\udffb";
        }
        if (i == 2) {
            return "\ud83c\udffc";
        }
        if (i == 3) {
            return "\ud83c\udffd";
        }
        if (i == 4) {
            return "\ud83c\udffe";
        }
        if (i == 5) {
            return "\ud83c\udfff";
        }
        throw null;
    }

    /**
     * Matching is exact and case-sensitive through String.equals; a null name fails first with a
     * NullPointerException carrying the message Name is null. i starts at 2 and becomes 3 only
     * when SELECTED fails to match, so SELECTED yields 2 and TEXT_CHANGED yields 3.
     */
    public static int parseActionType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("CLICK")) {
            return 1;
        }
        int i = 2;
        if (!name.equals("SELECTED")) {
            i = 3;
            if (!name.equals("TEXT_CHANGED")) {
                throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".concat(name));
            }
        }
        return i;
    }

    /**
     * MANUAL yields 1 and INFERENCE yields 2; any other string throws IllegalArgumentException
     * whose message ends with the given name.
     */
    public static int parseMappingMethod(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("MANUAL")) {
            return 1;
        }
        int i = 2;
        if (!name.equals("INFERENCE")) {
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(name));
        }
        return i;
    }

    /**
     * Inverse of loginBehaviorName: for each k in 1..7, parsing the name returned for k gives back
     * k.
     */
    public static int parseLoginBehavior(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("NATIVE_WITH_FALLBACK")) {
            return 1;
        }
        if (name.equals("NATIVE_ONLY")) {
            return 2;
        }
        if (name.equals("KATANA_ONLY")) {
            return 3;
        }
        if (name.equals("WEB_ONLY")) {
            return 4;
        }
        if (name.equals("WEB_VIEW_ONLY")) {
            return 5;
        }
        if (name.equals("DIALOG_ONLY")) {
            return 6;
        }
        if (name.equals("DEVICE_AUTH")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(name));
    }

    /**
     * Names map to 1..4 in the order AUTO, TEXT, BYTE, NUMERIC; any other name throws
     * IllegalArgumentException.
     */
    public static int parseCompaction(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("AUTO")) {
            return 1;
        }
        if (name.equals("TEXT")) {
            return 2;
        }
        if (name.equals("BYTE")) {
            return 3;
        }
        if (name.equals("NUMERIC")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
    }

    /**
     * As a static synchronized method it already holds the EnumOrdinals.class monitor, so the
     * inner block re-enters that lock; the null check and creation happen as one step and every
     * caller gets the same array, which is returned without copying.
     */
    public static synchronized int[] featureOrdinals() {
        int[] iArr;
        synchronized (EnumOrdinals.class) {
            if (featureCache == null) {
                featureCache = createIdentityArray(4);
            }
            iArr = featureCache;
        }
        return iArr;
    }

    /**
     * Same lazy pattern with length 3; facebookPrivacyUiValues clones the result, giving {1, 2,
     * 3}.
     */
    public static synchronized int[] privacyUiOrdinals() {
        int[] iArr;
        synchronized (EnumOrdinals.class) {
            if (privacyUiCache == null) {
                privacyUiCache = createIdentityArray(3);
            }
            iArr = privacyUiCache;
        }
        return iArr;
    }

    /**
     * Length 4 matches the codes pushTapActionName accepts.
     */
    public static synchronized int[] pushTapActionOrdinals() {
        int[] iArr;
        synchronized (EnumOrdinals.class) {
            if (pushTapCache == null) {
                pushTapCache = createIdentityArray(4);
            }
            iArr = pushTapCache;
        }
        return iArr;
    }

    /**
     * Length 5 matches the codes fitzpatrickUnicode accepts.
     */
    public static synchronized int[] fitzpatrickOrdinals() {
        int[] iArr;
        synchronized (EnumOrdinals.class) {
            if (fitzpatrickCache == null) {
                fitzpatrickCache = createIdentityArray(5);
            }
            iArr = fitzpatrickCache;
        }
        return iArr;
    }

    /**
     * Length 4 matches the codes isKnown and labelFlags accept.
     */
    public static synchronized int[] dnsLabelOrdinals() {
        int[] iArr;
        synchronized (EnumOrdinals.class) {
            if (dnsLabelCache == null) {
                dnsLabelCache = createIdentityArray(4);
            }
            iArr = dnsLabelCache;
        }
        return iArr;
    }

    // Converts a 1-based value into a 0-based ordinal.
    public static int ordinal(int i) {
        // Zero is the only rejected input; negative codes pass through unchanged apart from the
        // shift, e.g. -1 becomes -2.
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    // Returns the values 1..length.
    public static int[] createIdentityArray(int length) {
        // Element k holds k + 1, so length 3 gives {1, 2, 3}; length 0 gives an empty array and a
        // negative length makes the allocation throw NegativeArraySizeException.
        int[] arr = new int[length];
        for (int i = 0; i < length; i++) {
            arr[i] = i + 1;
        }
        return arr;
    }

    /**
     * Codes 1..6 map to flush reason names; others throw.
     */
    public static String flushReasonName(int i) {
        if (i == 1) {
            return "EXPLICIT";
        }
        if (i == 2) {
            return "TIMER";
        }
        if (i == 3) {
            return "SESSION_CHANGE";
        }
        if (i == 4) {
            return "PERSISTED_EVENTS";
        }
        if (i == 5) {
            return "EVENT_THRESHOLD";
        }
        if (i == 6) {
            return "EAGER_FLUSHING_EVENT";
        }
        throw null;
    }

    /**
     * The allows* methods below take these same codes 1..7 and throw for any other.
     */
    public static String loginBehaviorName(int i) {
        if (i == 1) {
            return "NATIVE_WITH_FALLBACK";
        }
        if (i == 2) {
            return "NATIVE_ONLY";
        }
        if (i == 3) {
            return "KATANA_ONLY";
        }
        if (i == 4) {
            return "WEB_ONLY";
        }
        if (i == 5) {
            return "WEB_VIEW_ONLY";
        }
        if (i == 6) {
            return "DIALOG_ONLY";
        }
        if (i != 7) {
            throw null;
        }
        return "DEVICE_AUTH";
    }

    /**
     * Same table as charsetName: true for 2 and 4, the BE names; 1, 3 and 5 give false.
     */
    public static boolean isBigEndian(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return false;
        }
        throw null;
    }

    /**
     * Bits per code unit of the charset charsetName returns for the same code; e.g. code 3,
     * UTF-16LE, gives 16.
     */
    public static int bitsPerUnit(int i) {
        if (i == 1) {
            return 8;
        }
        if (i == 2) {
            return 16;
        }
        if (i == 3) {
            return 16;
        }
        if (i == 4) {
            return 32;
        }
        if (i != 5) {
            throw null;
        }
        return 32;
    }

    /**
     * Returns true for every code 1..4, so its only other outcome is a NullPointerException for
     * codes outside that range.
     */
    public static boolean isKnown(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    /**
     * Maps the four codes of dnsLabelOrdinals to fixed values, with code 2 giving 0; other codes
     * throw.
     */
    public static int labelFlags(int i) {
        if (i == 1) {
            return 128;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 192;
        }
        if (i != 4) {
            throw null;
        }
        return 64;
    }

    /**
     * Codes 1..5 pick a charset name; isUtf32, isBigEndian and bitsPerUnit read this same code
     * table.
     */
    public static String charsetName(int i) {
        if (i == 1) {
            return "UTF-8";
        }
        if (i == 2) {
            return "UTF-16BE";
        }
        if (i == 3) {
            return "UTF-16LE";
        }
        if (i == 4) {
            return "UTF-32BE";
        }
        if (i != 5) {
            throw null;
        }
        return "UTF-32LE";
    }

    /**
     * True for 1, 4 and 6, which parseLoginBehavior assigns to NATIVE_WITH_FALLBACK, WEB_ONLY and
     * DIALOG_ONLY.
     */
    public static boolean allowsBrowserAuth(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return true;
        }
        if (i != 7) {
            throw null;
        }
        return false;
    }

    /**
     * Only code 7, DEVICE_AUTH, returns true.
     */
    public static boolean allowsDeviceAuth(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return false;
        }
        if (i != 7) {
            throw null;
        }
        return true;
    }

    /**
     * True for 1, 2 and 6; the remaining codes up to 7 give false.
     */
    public static boolean allowsTokenAuth(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return true;
        }
        if (i != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True only for 1 and 2, the two NATIVE codes.
     */
    public static boolean allowsNativeAuth(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return false;
        }
        if (i != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True for 1, 2, 3 and 6; WEB_ONLY, WEB_VIEW_ONLY and DEVICE_AUTH give false.
     */
    public static boolean allowsKatanaAuth(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return true;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return true;
        }
        if (i != 7) {
            throw null;
        }
        return false;
    }

    /**
     * True for 1, 4, 5 and 6; NATIVE_ONLY, KATANA_ONLY and DEVICE_AUTH give false.
     */
    public static boolean allowsWebViewAuth(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i == 5) {
            return true;
        }
        if (i == 6) {
            return true;
        }
        if (i != 7) {
            throw null;
        }
        return false;
    }

    /**
     * Only codes 1 and 2 are mapped; anything else throws.
     */
    public static String eventTypeName(int i) {
        if (i == 1) {
            return "MOBILE_APP_INSTALL";
        }
        if (i != 2) {
            throw null;
        }
        return "CUSTOM_APP_EVENTS";
    }
}
