// Stand-in for the native side of com.bridalio.mevo.client.controller.api.ApiError (native-lib):
// the camera error catalogue. Every code is distinct; OK is 0. The values that the class's own
// fallback branch fixes (10, 61, 83-88) keep those values.
package nativelib;

import com.bridalio.mevo.client.controller.api.ApiError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ApiError.class)
public class ShadowApiError {

    /**
     * Each native getter below returns one of these fixed constants instead of asking native-lib,
     * so the codes are the same in every test run and on every host.
     */
    public static final int CODE_UNKNOWN = 1;
    public static final int CODE_OK = 0;
    public static final int CODE_ANOTHER_CLIENT = 2;
    public static final int CODE_UNAUTHORIZED = 3;
    public static final int CODE_SD_CARD_IS_FULL = 4;
    public static final int CODE_NO_EVENT_CONFIGURED = 5;
    public static final int CODE_FACEBOOK_ERROR = 6;
    public static final int CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING = 7;
    public static final int CODE_GO_LIVE_VIA_APP_FIRST = 8;
    public static final int CODE_NO_INTERNET_CONNECTION = 9;
    public static final int CODE_NETWORK_CONFIGURATION = 11;
    public static final int CODE_NETWORK_CONFIGURATION_NOT_ALLOWED_STREAMING_RECORDING_STUDIO = 12;
    public static final int CODE_APPLYING_SETTINGS_ERROR = 13;
    public static final int CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION = 14;
    public static final int CODE_BROADCAST_EXPIRED = 15;
    public static final int CODE_FACEBOOK_GRAPH_API_ERROR = 16;
    public static final int CODE_LIVESTREAM_API_ERROR = 17;
    public static final int CODE_YOUTUBE_API_ERROR = 18;
    public static final int CODE_PERISCOPE_API_ERROR = 19;
    public static final int CODE_CUSTOM_RTMP_SERVER_ERROR = 20;
    public static final int CODE_SD_REMOVED_ERROR = 21;
    /**
     * Declared among the later codes but valued 10, filling the gap left between 9 and 11 above.
     */
    public static final int CODE_PROBLEM_LOGGING = 10;
    public static final int CODE_RECOVERY_WHILE_RECORDING = 22;
    public static final int CODE_RECOVERY_FILE_OPEN = 23;
    public static final int CODE_RECOVERY_NO_RECOVERY_INFORMATION = 24;
    public static final int CODE_RECOVERY_CORRUPTED_RECOVERY_INFORMATION = 25;
    public static final int CODE_RECOVERY_NO_AVCC = 26;
    public static final int CODE_RECOVERY_FILE_READ = 27;
    public static final int CODE_RECOVERY_FILE_WRITE = 28;
    public static final int CODE_RECOVERY_UNKNOWN = 29;
    /**
     * Valued 61, outside the run of 0 to 46 that the rest of the table follows; the next constant
     * picks the run up again at 30.
     */
    public static final int CODE_VIMEO_API_ERROR = 61;
    public static final int CODE_BROADCAST_NO_LONGER_AVAILABLE = 30;
    public static final int CODE_GFX_SD_CARD_ERROR = 31;
    public static final int CODE_GFX_JSON_ERROR = 32;
    public static final int CODE_UPLOAD_CANT_OPEN_FILE = 33;
    public static final int CODE_UPLOAD_FILE_WAS_CHANGED = 34;
    public static final int CODE_UPLOAD_NETWORK_ERROR = 35;
    public static final int CODE_UPLOAD_UNKNOWN_ERROR = 36;
    public static final int CODE_UPLOAD_STATE_ERROR = 37;
    public static final int CODE_UPLOAD_NOT_FOUND = 38;
    public static final int CODE_GFX_DISABLED = 39;
    public static final int CODE_GFX_SYNTAX = 40;
    public static final int CODE_GFX_LARGE_CONTENT = 41;
    public static final int CODE_GFX_FILE_OPEN = 42;
    public static final int CODE_GFX_FILE_WRITE = 43;
    public static final int CODE_GFX_FILE_READ = 44;
    public static final int CODE_SIMULCAST_STREAMING_NOT_SUPPORTED = 45;
    public static final int CODE_UNABLE_START_AUDIO_DSP = 46;
    /**
     * The last six take 83 to 88 but not in declaration order: crop is 84, battery-low 85 and
     * external-power 83.
     */
    public static final int CODE_CROP_BLOCKED = 84;
    public static final int CODE_4K_DISABLED_BATTERY_LOW = 85;
    public static final int CODE_4K_DISABLED_WITHOUT_EXT_POWER = 83;
    public static final int CODE_LINKEDIN_API_ERROR = 86;
    public static final int CODE_CAMERA_TYPE_UNSUPPORTED = 87;
    public static final int CODE_TWITCH_API_ERROR = 88;

    @Implementation
    protected static int nativeGetErrorCodeUnknown() {
        return CODE_UNKNOWN;
    }

    @Implementation
    protected static int nativeGetErrorCodeOk() {
        return CODE_OK;
    }

    @Implementation
    protected static int nativeGetErrorCodeAnotherClient() {
        return CODE_ANOTHER_CLIENT;
    }

    @Implementation
    protected static int nativeGetErrorCodeUnauthorized() {
        return CODE_UNAUTHORIZED;
    }

    @Implementation
    protected static int nativeGetErrorCodeSdCardIsFull() {
        return CODE_SD_CARD_IS_FULL;
    }

    @Implementation
    protected static int nativeGetErrorCodeNoEventConfigured() {
        return CODE_NO_EVENT_CONFIGURED;
    }

    @Implementation
    protected static int nativeGetErrorCodeFacebookError() {
        return CODE_FACEBOOK_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeAnotherSessionOfStreamingOrRecording() {
        return CODE_ANOTHER_SESSION_OF_STREAMING_OR_RECORDING_IS_RUNNING;
    }

    @Implementation
    protected static int nativeGetErrorCodeGoLiveViaAppFirst() {
        return CODE_GO_LIVE_VIA_APP_FIRST;
    }

    @Implementation
    protected static int nativeGetErrorCodeNoInternetConnection() {
        return CODE_NO_INTERNET_CONNECTION;
    }

    @Implementation
    protected static int nativeGetErrorCodeNetworkConfiguration() {
        return CODE_NETWORK_CONFIGURATION;
    }

    @Implementation
    protected static int nativeGetErrorCodeNetworkConfigurationIsNotAllowedDuringStreamingOrRecordingOrStudio() {
        return CODE_NETWORK_CONFIGURATION_NOT_ALLOWED_STREAMING_RECORDING_STUDIO;
    }

    @Implementation
    protected static int nativeGetErrorCodeApplyingSettingsError() {
        return CODE_APPLYING_SETTINGS_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeYourPlanDoesNotAllowThisAction() {
        return CODE_YOUR_PLAN_DOES_NOT_ALLOW_THIS_ACTION;
    }

    @Implementation
    protected static int nativeGetErrorCodeBroadcastExpired() {
        return CODE_BROADCAST_EXPIRED;
    }

    @Implementation
    protected static int nativeGetErrorCodeFacebookGraphApiError() {
        return CODE_FACEBOOK_GRAPH_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeLivestreamApiError() {
        return CODE_LIVESTREAM_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeYoutubeApiError() {
        return CODE_YOUTUBE_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodePeriscopeApiError() {
        return CODE_PERISCOPE_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeCustomRtmpApiError() {
        return CODE_CUSTOM_RTMP_SERVER_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeSdRemovedError() {
        return CODE_SD_REMOVED_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeProblemLogging() {
        return CODE_PROBLEM_LOGGING;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryWhileRecording() {
        return CODE_RECOVERY_WHILE_RECORDING;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryFileOpen() {
        return CODE_RECOVERY_FILE_OPEN;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryNoRecoveryInformation() {
        return CODE_RECOVERY_NO_RECOVERY_INFORMATION;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryCorruptedInformation() {
        return CODE_RECOVERY_CORRUPTED_RECOVERY_INFORMATION;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryNoAvcc() {
        return CODE_RECOVERY_NO_AVCC;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryFileRead() {
        return CODE_RECOVERY_FILE_READ;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryFileWrite() {
        return CODE_RECOVERY_FILE_WRITE;
    }

    @Implementation
    protected static int nativeGetErrorRecoveryUnknown() {
        return CODE_RECOVERY_UNKNOWN;
    }

    @Implementation
    protected static int nativeGetErrorCodeVimeoApiError() {
        return CODE_VIMEO_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeBroadcastNoLongerAvailable() {
        return CODE_BROADCAST_NO_LONGER_AVAILABLE;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxSdCardError() {
        return CODE_GFX_SD_CARD_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxJsonError() {
        return CODE_GFX_JSON_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadCantOpenFile() {
        return CODE_UPLOAD_CANT_OPEN_FILE;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadFileWasChanged() {
        return CODE_UPLOAD_FILE_WAS_CHANGED;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadNetworkError() {
        return CODE_UPLOAD_NETWORK_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadUnknownError() {
        return CODE_UPLOAD_UNKNOWN_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadStateError() {
        return CODE_UPLOAD_STATE_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeUploadNotFound() {
        return CODE_UPLOAD_NOT_FOUND;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxDisabled() {
        return CODE_GFX_DISABLED;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxSyntax() {
        return CODE_GFX_SYNTAX;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxLargeContent() {
        return CODE_GFX_LARGE_CONTENT;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxFileOpen() {
        return CODE_GFX_FILE_OPEN;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxFileWrite() {
        return CODE_GFX_FILE_WRITE;
    }

    @Implementation
    protected static int nativeGetErrorCodeGfxFileRead() {
        return CODE_GFX_FILE_READ;
    }

    @Implementation
    protected static int nativeGetErrorCodeSimulcastStreamingNotSupported() {
        return CODE_SIMULCAST_STREAMING_NOT_SUPPORTED;
    }

    @Implementation
    protected static int nativeGetErrorCodeUnableStartAudioDsp() {
        return CODE_UNABLE_START_AUDIO_DSP;
    }

    @Implementation
    protected static int nativeGetErrorCodeCropBlocked() {
        return CODE_CROP_BLOCKED;
    }

    @Implementation
    protected static int nativeGetErrorCode4kDisabledBatteryLow() {
        return CODE_4K_DISABLED_BATTERY_LOW;
    }

    @Implementation
    protected static int nativeGetErrorCode4kDisabledWithoutExtPower() {
        return CODE_4K_DISABLED_WITHOUT_EXT_POWER;
    }

    @Implementation
    protected static int nativeGetErrorCodeLinkedinApiError() {
        return CODE_LINKEDIN_API_ERROR;
    }

    @Implementation
    protected static int nativeGetErrorCodeCameraTypeUnsupported() {
        return CODE_CAMERA_TYPE_UNSUPPORTED;
    }

    @Implementation
    protected static int nativeGetErrorCodeTwitchApiError() {
        return CODE_TWITCH_API_ERROR;
    }

    /**
     * Only the seven network-configuration descriptions are set, each to a fixed English phrase;
     * no other ApiError description field is touched here.
     */
    @Implementation
    protected static void nativeSetErrorDescriptions() {
        ApiError.DESC_NETWORK_CONFIGURATION_CONNECT_FAILED = "Connect failed";
        ApiError.DESC_NETWORK_CONFIGURATION_DHCP_FAILED = "DHCP failed";
        ApiError.DESC_NETWORK_CONFIGURATION_AUTH_FAILED = "Authentication failed";
        ApiError.DESC_NETWORK_CONFIGURATION_LOGIN_FAILED = "Login failed";
        ApiError.DESC_NETWORK_CONFIGURATION_PIN_MISSING = "PIN missing";
        ApiError.DESC_NETWORK_CONFIGURATION_INVALID_KEY = "Invalid key";
        ApiError.DESC_NETWORK_CONFIGURATION_OUT_OF_RANGE = "Out of range";
    }
}
