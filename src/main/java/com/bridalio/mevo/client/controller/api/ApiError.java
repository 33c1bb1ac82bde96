/*
 * A checked exception carrying a domain, a description, a numeric code and an extra code, plus a
 * table of public static code values that callers compare against the code. The table is filled
 * once, at class initialization. Normally the native library is loaded, asked for each value and
 * then called to set descriptions. When the DISABLENATIVE property equals disable, fixed literals
 * are used instead. Callers test an instance through getCode, isSuccess and
 * isNoDestinationSelected, or through the static checkOneOf, which accepts any Throwable.
 */
package com.bridalio.mevo.client.controller.api;

import java.io.Serializable;

/**
 * Because it extends Exception rather than RuntimeException, any method that throws it must
 * declare it.
 */
public class ApiError extends Exception implements Serializable {


    static {
        // An unset property gives null from getProperty, and equals then returns false, so the
        // native path is the default. Only the exact value disable selects the fallback.
        if (!"disable".equals(System.getProperty("DISABLENATIVE"))) {
            // The library must load before any native call below. If it cannot be found, the error
            // ends class initialization, and later uses of ApiError fail with
            // NoClassDefFoundError.
            System.loadLibrary("native-lib");


            // Static initializers and field initializers run in textual order, and the CODE_
            // declarations further down have no initializers, so the values written here survive.
            // Adding an initializer such as = 0 to a declaration would overwrite them after this
            // block.
            CODE_UNKNOWN = nativeGetErrorCodeUnknown();

            CODE_OK = nativeGetErrorCodeOk();
            CODE_ANOTHER_CLIENT = nativeGetErrorCodeAnotherClient();
            CODE_UNAUTHORIZED = nativeGetErrorCodeUnauthorized();
            CODE_SD_CARD_IS_FULL = nativeGetErrorCodeSdCardIsFull();
            CODE_NO_EVENT_CONFIGURED = nativeGetErrorCodeNoEventConfigured();
            CODE_FACEBOOK_ERROR = nativeGetErrorCodeFacebookError();
            CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING = nativeGetErrorCodeAnotherSessionOfStreamingOrRecording();
            CODE_GO_LIVE_VIA_APP_FIRST = nativeGetErrorCodeGoLiveViaAppFirst();
            CODE_NO_INTERNET_CONNECTION = nativeGetErrorCodeNoInternetConnection();
            CODE_NETWORK_CONFIGURATION = nativeGetErrorCodeNetworkConfiguration();
            CODE_NETWORK_CONFIGURATION_NOT_ALLOWED_STREAMING_RECORDING_STUDIO = nativeGetErrorCodeNetworkConfigurationIsNotAllowedDuringStreamingOrRecordingOrStudio();
            CODE_APPLYING_SETTINGS_ERROR = nativeGetErrorCodeApplyingSettingsError();
            CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION = nativeGetErrorCodeYourPlanDoesNotAllowThisAction();
            CODE_BROADCAST_EXPIRED = nativeGetErrorCodeBroadcastExpired();

            CODE_FACEBOOK_GRAPH_API_ERROR = nativeGetErrorCodeFacebookGraphApiError();
            CODE_LIVESTREAM_API_ERROR = nativeGetErrorCodeLivestreamApiError();
            CODE_YOUTUBE_API_ERROR = nativeGetErrorCodeYoutubeApiError();
            CODE_PERISCOPE_API_ERROR = nativeGetErrorCodePeriscopeApiError();
            CODE_CUSTOM_RTMP_SERVER_ERROR = nativeGetErrorCodeCustomRtmpApiError();

            CODE_SD_REMOVED_ERROR = nativeGetErrorCodeSdRemovedError();
            CODE_PROBLEM_LOGGING = nativeGetErrorCodeProblemLogging();

            CODE_RECOVERY_WHILE_RECORDING = nativeGetErrorRecoveryWhileRecording();
            CODE_RECOVERY_FILE_OPEN = nativeGetErrorRecoveryFileOpen();
            CODE_RECOVERY_NO_RECOVERY_INFORMATION = nativeGetErrorRecoveryNoRecoveryInformation();
            CODE_RECOVERY_CORRUPTED_RECOVERY_INFORMATION = nativeGetErrorRecoveryCorruptedInformation();
            CODE_RECOVERY_NO_AVCC = nativeGetErrorRecoveryNoAvcc();
            CODE_RECOVERY_FILE_READ = nativeGetErrorRecoveryFileRead();
            CODE_RECOVERY_FILE_WRITE = nativeGetErrorRecoveryFileWrite();
            CODE_RECOVERY_UNKNOWN = nativeGetErrorRecoveryUnknown();

            CODE_VIMEO_API_ERROR = nativeGetErrorCodeVimeoApiError();
            CODE_BROADCAST_NO_LONGER_AVAILABLE = nativeGetErrorCodeBroadcastNoLongerAvailable();

            CODE_GFX_SD_CARD_ERROR = nativeGetErrorCodeGfxSdCardError();
            CODE_GFX_JSON_ERROR = nativeGetErrorCodeGfxJsonError();

            CODE_UPLOAD_CANT_OPEN_FILE = nativeGetErrorCodeUploadCantOpenFile();
            CODE_UPLOAD_FILE_WAS_CHANGED = nativeGetErrorCodeUploadFileWasChanged();
            CODE_UPLOAD_NETWORK_ERROR = nativeGetErrorCodeUploadNetworkError();
            CODE_UPLOAD_UNKNOWN_ERROR = nativeGetErrorCodeUploadUnknownError();
            CODE_UPLOAD_STATE_ERROR = nativeGetErrorCodeUploadStateError();
            CODE_UPLOAD_NOT_FOUND = nativeGetErrorCodeUploadNotFound();

            CODE_GFX_DISABLED = nativeGetErrorCodeGfxDisabled();
            CODE_GFX_SYNTAX = nativeGetErrorCodeGfxSyntax();
            CODE_GFX_LARGE_CONTENT = nativeGetErrorCodeGfxLargeContent();
            CODE_GFX_FILE_OPEN = nativeGetErrorCodeGfxFileOpen();
            CODE_GFX_FILE_WRITE = nativeGetErrorCodeGfxFileWrite();
            CODE_GFX_FILE_READ = nativeGetErrorCodeGfxFileRead();

            CODE_SIMULCAST_STREAMING_NOT_SUPPORTED = nativeGetErrorCodeSimulcastStreamingNotSupported();

            CODE_UNABLE_START_AUDIO_DSP = nativeGetErrorCodeUnableStartAudioDsp();
            CODE_CROP_BLOCKED = nativeGetErrorCodeCropBlocked();

            CODE_4K_DISABLED_BATTERY_LOW = nativeGetErrorCode4kDisabledBatteryLow();
            CODE_4K_DISABLED_WITHOUT_EXT_POWER = nativeGetErrorCode4kDisabledWithoutExtPower();

            CODE_LINKEDIN_API_ERROR = nativeGetErrorCodeLinkedinApiError();

            CODE_CAMERA_TYPE_UNSUPPORTED = nativeGetErrorCodeCameraTypeUnsupported();

            CODE_TWITCH_API_ERROR = nativeGetErrorCodeTwitchApiError();

            // This runs once, after all codes have been read, and only on the native path.
            nativeSetErrorDescriptions();
        }
        else
        {
            // No library is loaded on this path, and every code gets a literal instead. Most are
            // 0, so CODE_OK, CODE_UNKNOWN, CODE_UNAUTHORIZED and the other zero-valued codes are
            // equal. For example, checkOneOf(e, CODE_UNAUTHORIZED) is true for an error built with
            // CODE_OK.
            CODE_UNKNOWN = 0;

            CODE_OK = 0;
            CODE_ANOTHER_CLIENT = 0;
            CODE_UNAUTHORIZED = 0;
            CODE_SD_CARD_IS_FULL = 0;
            CODE_NO_EVENT_CONFIGURED = 0;
            CODE_FACEBOOK_ERROR = 0;
            CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING = 0;
            CODE_GO_LIVE_VIA_APP_FIRST = 0;
            CODE_NO_INTERNET_CONNECTION = 0;
            CODE_NETWORK_CONFIGURATION = 0;
            CODE_NETWORK_CONFIGURATION_NOT_ALLOWED_STREAMING_RECORDING_STUDIO = 0;
            CODE_APPLYING_SETTINGS_ERROR = 0;
            CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION = 0;
            CODE_BROADCAST_EXPIRED = 0;

            CODE_FACEBOOK_GRAPH_API_ERROR = 0;
            CODE_LIVESTREAM_API_ERROR = 0;
            CODE_YOUTUBE_API_ERROR = 0;
            CODE_PERISCOPE_API_ERROR = 0;
            CODE_CUSTOM_RTMP_SERVER_ERROR = 0;

            CODE_SD_REMOVED_ERROR = 0;
            // This is one of the few nonzero fallbacks, so an error with code 10 matches only this
            // constant here.
            CODE_PROBLEM_LOGGING = 10;

            CODE_RECOVERY_WHILE_RECORDING = 0;
            CODE_RECOVERY_FILE_OPEN = 0;
            CODE_RECOVERY_NO_RECOVERY_INFORMATION = 0;
            CODE_RECOVERY_CORRUPTED_RECOVERY_INFORMATION = 0;
            CODE_RECOVERY_NO_AVCC = 0;
            CODE_RECOVERY_FILE_READ = 0;
            CODE_RECOVERY_FILE_WRITE = 0;
            CODE_RECOVERY_UNKNOWN = 0;

            CODE_VIMEO_API_ERROR = 61;
            CODE_BROADCAST_NO_LONGER_AVAILABLE = 0;

            CODE_GFX_SD_CARD_ERROR = 0;
            CODE_GFX_JSON_ERROR = 0;

            CODE_UPLOAD_CANT_OPEN_FILE = 0;
            CODE_UPLOAD_FILE_WAS_CHANGED = 0;
            CODE_UPLOAD_NETWORK_ERROR = 0;
            CODE_UPLOAD_UNKNOWN_ERROR = 0;
            CODE_UPLOAD_STATE_ERROR = 0;
            CODE_UPLOAD_NOT_FOUND = 0;

            CODE_GFX_DISABLED = 0;
            CODE_GFX_SYNTAX = 0;
            CODE_GFX_LARGE_CONTENT = 0;
            CODE_GFX_FILE_OPEN = 0;
            CODE_GFX_FILE_WRITE = 0;
            CODE_GFX_FILE_READ = 0;

            CODE_SIMULCAST_STREAMING_NOT_SUPPORTED = 0;

            CODE_UNABLE_START_AUDIO_DSP = 0;

            // The values 83 to 88 differ from each other and from 0, so these six codes stay
            // distinguishable without the library. They are assigned in a different order than in
            // the native branch, which has no effect because each is a separate field.
            CODE_4K_DISABLED_WITHOUT_EXT_POWER = 83;
            CODE_CROP_BLOCKED = 84;
            CODE_4K_DISABLED_BATTERY_LOW = 85;

            CODE_LINKEDIN_API_ERROR = 86;

            CODE_CAMERA_TYPE_UNSUPPORTED = 87;
            CODE_TWITCH_API_ERROR = 88;
        }

    }



    // UNKNOWN
    public static int CODE_UNKNOWN;

    // SUCCESS
    public static int CODE_OK;

    // GENERAL ERRORS
    public static int CODE_ANOTHER_CLIENT;
    public static int CODE_UNAUTHORIZED;
    public static int CODE_SD_CARD_IS_FULL;
    public static int CODE_NO_EVENT_CONFIGURED;
    public static int CODE_FACEBOOK_ERROR;
    public static int CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING;
    public static int CODE_GO_LIVE_VIA_APP_FIRST;
    public static int CODE_NO_INTERNET_CONNECTION;
    public static int CODE_NETWORK_CONFIGURATION;
    public static int CODE_NETWORK_CONFIGURATION_NOT_ALLOWED_STREAMING_RECORDING_STUDIO;
    public static int CODE_APPLYING_SETTINGS_ERROR;
    public static int CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION;
    public static int CODE_BROADCAST_EXPIRED;

    // RTMP ERROR
    public static int CODE_FACEBOOK_GRAPH_API_ERROR;
    public static int CODE_LIVESTREAM_API_ERROR;
    public static int CODE_YOUTUBE_API_ERROR;
    public static int CODE_PERISCOPE_API_ERROR;
    public static int CODE_CUSTOM_RTMP_SERVER_ERROR;

    // RECORDER ERROR
    public static int CODE_SD_REMOVED_ERROR;
    public static int CODE_PROBLEM_LOGGING;

    // RECOVERY ERROR
    public static int CODE_RECOVERY_WHILE_RECORDING;
    public static int CODE_RECOVERY_FILE_OPEN;
    public static int CODE_RECOVERY_NO_RECOVERY_INFORMATION;
    public static int CODE_RECOVERY_CORRUPTED_RECOVERY_INFORMATION;
    public static int CODE_RECOVERY_NO_AVCC;
    public static int CODE_RECOVERY_FILE_READ;
    public static int CODE_RECOVERY_FILE_WRITE;
    public static int CODE_RECOVERY_UNKNOWN;

    public static int CODE_VIMEO_API_ERROR;
    public static int CODE_BROADCAST_NO_LONGER_AVAILABLE;

    // GFX ERROR
    public static int CODE_GFX_SD_CARD_ERROR;
    public static int CODE_GFX_JSON_ERROR;

    // UPLOAD ERROR
    public static int CODE_UPLOAD_CANT_OPEN_FILE;
    public static int CODE_UPLOAD_FILE_WAS_CHANGED;
    public static int CODE_UPLOAD_NETWORK_ERROR;
    public static int CODE_UPLOAD_UNKNOWN_ERROR;
    public static int CODE_UPLOAD_STATE_ERROR;
    public static int CODE_UPLOAD_NOT_FOUND;

    // GFX ERROR
    public static int CODE_GFX_DISABLED;
    public static int CODE_GFX_SYNTAX;
    public static int CODE_GFX_LARGE_CONTENT;
    public static int CODE_GFX_FILE_OPEN;
    public static int CODE_GFX_FILE_WRITE;
    public static int CODE_GFX_FILE_READ;

    // SIMULCAST ERROR
    public static int CODE_SIMULCAST_STREAMING_NOT_SUPPORTED;

    public static int CODE_UNABLE_START_AUDIO_DSP;

    public static int CODE_CROP_BLOCKED;
    public static int CODE_4K_DISABLED_BATTERY_LOW;
    public static int CODE_4K_DISABLED_WITHOUT_EXT_POWER;

    public static int CODE_LINKEDIN_API_ERROR;
    public static int CODE_CAMERA_TYPE_UNSUPPORTED;
    public static int CODE_TWITCH_API_ERROR;

    /**
     * These strings are never assigned on the fallback path, so with native code disabled they
     * keep the default null.
     */
    public static String DESC_NETWORK_CONFIGURATION_CONNECT_FAILED;
    public static String DESC_NETWORK_CONFIGURATION_DHCP_FAILED;
    public static String DESC_NETWORK_CONFIGURATION_AUTH_FAILED;
    public static String DESC_NETWORK_CONFIGURATION_LOGIN_FAILED;
    public static String DESC_NETWORK_CONFIGURATION_PIN_MISSING;
    public static String DESC_NETWORK_CONFIGURATION_INVALID_KEY;
    public static String DESC_NETWORK_CONFIGURATION_OUT_OF_RANGE;

    /**
     * Only the primary code is compared, and codeExtra is ignored. A null or non-ApiError
     * throwable gives false, because instanceof is false for both. An empty errors list also gives
     * false. For example, an error with code 86 checked against (0, 86) matches on the second
     * value and returns true.
     */
    public static boolean checkOneOf(Throwable exception, int... errors) {
        if (exception instanceof ApiError) {
            // Reading the private field directly is the same as calling getCode.
            int check = ((ApiError) exception).code;
            for (int error : errors) {
                if (check == error)
                    return true;
            }
        }
        return false;
    }

    /**
     * The domain and description are kept in their own fields and never passed to the Exception
     * constructor.
     */
    private final String domain;
    private final String description;
    /**
     * This is the value compared against the static CODE_ table by isSuccess,
     * isNoDestinationSelected and checkOneOf.
     */
    private final int code;
    /**
     * The extra code takes part in no check in this class and is only reported by getCodeExtra and
     * toString.
     */
    private final int codeExtra;

    /**
     * No argument is checked. The implicit no-arg Exception constructor runs, so getMessage()
     * returns null, and the text is available only through getDescription and toString.
     */
    public ApiError(String domain, String description, int code, int codeExtra) {
        this.domain = domain;
        this.description = description;
        this.code = code;
        this.codeExtra = codeExtra;
    }

    public int getCode() {
        return code;
    }

    public int getCodeExtra() {
        return codeExtra;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Indicates that some destination must be selected, either via app or in the settings
     */
    public boolean isNoDestinationSelected() {
        // Two codes count here. Under the fallback values both are 0, so any error whose code is 0
        // also reports true.
        return code == CODE_GO_LIVE_VIA_APP_FIRST || code == CODE_NO_EVENT_CONFIGURED;
    }

    public boolean isSuccess() {
        // Only code is compared. Under the fallback values CODE_OK is 0, like most other codes, so
        // an error built with a zero-valued code such as CODE_UNAUTHORIZED also reports success.
        return code == CODE_OK;
    }

    @Override
    public String toString() {
        // The leading empty string makes the whole expression string concatenation, so null parts
        // print as null. For example, domain cam, description bad, code 10 and extra 2 give cam
        // (bad) [10:2].
        return "" + domain + " (" + description + ") [" + code + ":" + codeExtra + "]";
    }

    /**
     * Each private native getter is called only from the static block and returns one code value
     * from the loaded library.
     */
    private static native int nativeGetErrorCodeUnknown();

    private static native int nativeGetErrorCodeOk();

    private static native int nativeGetErrorCodeGoLiveViaAppFirst();

    private static native int nativeGetErrorCodeNoEventConfigured();

    private static native int nativeGetErrorCodeNetworkConfiguration();

    private static native int nativeGetErrorCodeYourPlanDoesNotAllowThisAction();

    /**
     * Sets the error descriptions from the native library.
     */
    private static native void nativeSetErrorDescriptions();

    private static native int nativeGetErrorCodeAnotherClient();

    private static native int nativeGetErrorCodeUnauthorized();

    private static native int nativeGetErrorCodeSdCardIsFull();

    private static native int nativeGetErrorCodeFacebookError();

    private static native int nativeGetErrorCodeAnotherSessionOfStreamingOrRecording();

    private static native int nativeGetErrorCodeLivestreamApiError();

    private static native int nativeGetErrorCodeYoutubeApiError();

    private static native int nativeGetErrorCodePeriscopeApiError();

    private static native int nativeGetErrorCodeCustomRtmpApiError();

    private static native int nativeGetErrorCodeFacebookGraphApiError();

    private static native int nativeGetErrorCodeSdRemovedError();

    private static native int nativeGetErrorCodeProblemLogging();

    private static native int nativeGetErrorRecoveryWhileRecording();

    private static native int nativeGetErrorRecoveryUnknown();

    private static native int nativeGetErrorRecoveryFileOpen();

    private static native int nativeGetErrorRecoveryNoRecoveryInformation();

    private static native int nativeGetErrorRecoveryCorruptedInformation();

    private static native int nativeGetErrorRecoveryNoAvcc();

    private static native int nativeGetErrorRecoveryFileRead();

    private static native int nativeGetErrorRecoveryFileWrite();

    private static native int nativeGetErrorCodeNetworkConfigurationIsNotAllowedDuringStreamingOrRecordingOrStudio();

    private static native int nativeGetErrorCodeApplyingSettingsError();

    private static native int nativeGetErrorCodeVimeoApiError();

    private static native int nativeGetErrorCodeNoInternetConnection();

    private static native int nativeGetErrorCodeBroadcastExpired();

    private static native int nativeGetErrorCodeBroadcastNoLongerAvailable();

    private static native int nativeGetErrorCodeGfxSdCardError();

    private static native int nativeGetErrorCodeGfxJsonError();

    private static native int nativeGetErrorCodeUploadCantOpenFile();

    private static native int nativeGetErrorCodeUploadFileWasChanged();

    private static native int nativeGetErrorCodeUploadNetworkError();

    private static native int nativeGetErrorCodeUploadUnknownError();

    private static native int nativeGetErrorCodeUploadStateError();

    private static native int nativeGetErrorCodeUploadNotFound();

    private static native int nativeGetErrorCodeGfxDisabled();

    private static native int nativeGetErrorCodeGfxSyntax();

    private static native int nativeGetErrorCodeGfxLargeContent();

    private static native int nativeGetErrorCodeGfxFileOpen();

    private static native int nativeGetErrorCodeGfxFileWrite();

    private static native int nativeGetErrorCodeGfxFileRead();

    private static native int nativeGetErrorCodeSimulcastStreamingNotSupported();

    private static native int nativeGetErrorCodeUnableStartAudioDsp();

    private static native int nativeGetErrorCode4kDisabledWithoutExtPower();

    private static native int nativeGetErrorCode4kDisabledBatteryLow();

    private static native int nativeGetErrorCodeCropBlocked();

    private static native int nativeGetErrorCodeLinkedinApiError();

    private static native int nativeGetErrorCodeCameraTypeUnsupported();

    /**
     * Like every native declaration here, this one is resolved by JNI name lookup against the
     * library loaded in the static block. Calling it on the fallback path would throw
     * UnsatisfiedLinkError, and the else branch calls none of these methods.
     */
    private static native int nativeGetErrorCodeTwitchApiError();
}
