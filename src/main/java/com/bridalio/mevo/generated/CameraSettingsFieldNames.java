/*
 * Holds the string keys of camera settings and status fields as constants, each pairing a Java
 * name with the exact key text. As interface fields they are implicitly public, static and final,
 * so callers read them as CameraSettingsFieldNames.X or inherit them by implementing the
 * interface. The constants fall into groups by topic, such as SD card details, audio processing,
 * the crop region and Boost firmware update state. The Java name is not always the key with its
 * underscores removed, so code that matches incoming keys must use the string values.
 */
package com.bridalio.mevo.generated;

public interface CameraSettingsFieldNames {

    String ConnectionType = "connection_type";

    String SerialNumber = "serial_number";
    String WifiMacAddress = "wifi_mac_address";
    String EthernetMacAddress = "ethernet_mac_address";
    String BluetoothMacAddress = "bluetooth_mac_address";

    String Fps = "fps";

    String EvCorrection = "ev_correction";

    String ExposureMode = "exposure_mode";
    /**
     * The constant says mode but the key text ends in preset, so a lookup of "white_balance_mode"
     * would not match this entry.
     */
    String WhiteBalanceMode = "white_balance_preset";
    String WhiteBalanceColorTemp = "white_balance_color_temp";
    String MicInput = "mic_input";
    /**
     * This key uses a hyphen, not an underscore, unlike the other multi-word keys here, so it must
     * be copied exactly.
     */
    String AntiFlicker = "anti-flicker";
    String Mctf = "mctf";
    String FlipVideo = "flip_video";
    String FfovProtocol = "ffov_net_protocol_type";
    String FfovBitrate = "ffov_bitrate";
    String ProgramStreamFormat = "program_stream_format";

    String NotifyClientInterval = "notify_client_interval";
    String WiFiSignal = "wifi_signal";
    String SystemSoundVolume = "system_sounds_volume";
    /**
     * The Java name says settings while the key ends in profile, like backup_profile and
     * recording_profile.
     */
    String StudioModeSettings = "studio_mode_profile";
    String BackupProfile = "backup_profile";
    String LedMode = "led_mode";
    String CropMode = "crop_mode";
    String CurrentCropX = "current_crop_x";
    String CurrentCropY = "current_crop_y";
    String CurrentCropWidth = "current_crop_width";
    String CurrentCropHeight = "current_crop_height";

    String StudioMode = "studio_mode";
    String StudioPreviewEnabled = "studio_preview_enabled";
    String EvCorrectionShift = "ev_correction_shift";

    String Streaming = "streaming";
    String Recording = "recording";
    String Hdr = "hdr";

    String IdentifyAnimation = "identify_animation";
    /**
     * The Java names say Socks5Host and Socks5Port, but the keys are socks_ip and socks_port.
     */
    String Socks5Host = "socks_ip";
    String Socks5Port = "socks_port";

    String Busy = "busy";

    String BoostStreaming = "boost_streaming";

    String SdCardStatus = "sd_card_status";
    String HasSdCard = "has_sd_card";
    String TotalSdCapacity = "total_sd_capacity";
    String FreeSdCapacity = "free_sd_capacity";

    String MixUsbAudioChannels = "mix_usb_audio_channels";
    String ExternalAudioInputsMax = "external_audio_inputs_max";
    String AvailableExternalAudioInputs = "available_external_audio_inputs";

    String ResetCropOnDisconnect = "reset_crop_on_disconnect";
    String AutoIqStreamId = "auto_iq_stream_id";

    String CurrentCropRegion = "current_crop_region";

    String ProtocolVersion = "protocol_version";

    String StreamingInterface = "streaming_interface";
    String StreamingTime = "streaming_time";

    String PowerStatus = "power_status";

    String EncType = "enc_type";
    String Linear = "linear";

    String ImageStabilizationEnabled = "image_stabilization_enabled";
    String AeMeteringMode = "ae_metering_mode";
    String UvcMode = "uvc_mode";
    String BrightnessLevel = "brightness_level";
    String ContrastLevel = "contrast_level";
    String SaturationLevel = "saturation_level";
    String SharpnessLevel = "sharpness_level";
    String HdrBrightnessLevel = "hdr_brightness_level";
    String HdrContrastLevel = "hdr_contrast_level";
    String HdrSaturationLevel = "hdr_saturation_level";
    String HueLevel = "hue_level";

    String ShutterSpeed = "shutter_speed";
    String DigitalEffect = "digital_effect";

    String NoiseCancellation = "noise_cancellation";

    String PowerOptions = "power_options";
    String PowerButtonAction = "power_button_action";
    String WifiSleepTime = "wifi_sleep_time";

    String LedBrightness = "led_brightness";
    String LedBackBrightness = "led_back_brightness";
    String AutoTurnOff = "auto_turn_off";

    String CountryCode = "country_code";

    String FileInfo = "file_info";

    String BoostSerialNumber = "boost_serial_number";
    String BoostFwUpdateError = "boost_fw_update_error";
    /**
     * These two keys have no boost prefix in their text, unlike the Boost constants around them,
     * so the string alone does not mark them as Boost fields.
     */
    String BoostFwUpdateErrorCode = "error_code";
    String BoostFwUpdateErrorDescription = "error_description";
    String BoostFwUpdateStatus = "boost_fw_update_status";
    String BoostFwVersion = "boost_fw_version";

    String CameraBatteryLevel = "camera_battery_level";
    String StandBatteryLevel = "stand_battery_level";

    String Features = "features";

    String HdrMode = "hdr_mode";

    String RecordingTime = "recording_time";

    String OtgEnable = "otg_enable";
    String BluetoothOn = "bluetooth_on";
    String WifiOn = "wifi_on";

    String CurrentStreamConfig = "current_stream_config";

    String RecordingProfile = "recording_profile";
    String NdiMode = "ndi_mode";
    String NdiModeProfile = "ndi_mode_profile";

    String Signature = "signature";
    /**
     * FileInfoId and FileInfoSize map to the bare keys id and size. Nothing in the key text ties
     * them to file_info, so the same strings match any field named id or size.
     */
    String FileInfoId = "id";
    String FileInfoSize = "size";

    String StartTimestamp = "start_timestamp";

    String CurrentVideoFormat = "current_video_format";

    /**
     * The video format keys use a format_ prefix, distinct from video_width and video_height
     * further down.
     */
    String VideoFormatWidth = "format_width";
    String VideoFormatHeight = "format_height";
    String VideoFormatFps = "format_fps";

    String SoundGainAgc = "sound_gain_agc";
    String SoundGainPga = "sound_gain_pga";
    String SoundGainControl = "sound_gain_control";
    String SoundCalibration = "sound_calibration";

    String StreamBackupFileName = "stream_backup_file_name";

    String PgmBitrate = "pgm_bitrate";
    /**
     * PgmStreamingData maps to streaming_data, with no pgm_ prefix, unlike its neighbours.
     */
    String PgmStreamingData = "streaming_data";
    String PgmWidth = "pgm_width";
    String PgmHeight = "pgm_height";

    String CropOwner = "crop_owner";
    String CropOwnerInfo = "crop_owner_info";

    String IsoLimit = "iso_limit";

    String GfxDemoMode = "gfx_demo_mode";

    String ViewAngle = "view_angle";
    String ViewAngleMax = "view_angle_max";

    String MicPreAmpGain = "mic_pre_amp_gain";

    String EncoderWillRestart = "encoder_will_restart";

    String VideoWidth = "video_width";
    String VideoHeight = "video_height";
    /**
     * The key text carries the unit, kilobits per second, which the Java names leave out.
     */
    String VideoBitrateMin = "video_bitrate_min_kbps";
	String VideoBitrateMax = "video_bitrate_max_kbps";

    String DewarpLevel = "dewarp_level";

    /**
     * AudioMixerSettings maps to a key ending in config, not settings.
     */
    String AudioMixerSettings = "audio_mixer_config";
    String AudioEnhancementEnabled = "audio_enhancement_enabled";
    String AudioEnhancementChanging = "audio_enhancement_changing";
    String AudioNormalizer = "audio_normalizer";
    String MicProc = "mic_proc";
    String AudioSoundGainNoEnhancement = "sound_gain_no_enhancement";
    String AudioSoundGainPresetSpeech = "sound_gain_preset_speech";
    String AudioSoundGainPresetMusic = "sound_gain_preset_music";
    String AudioSoundNoiseReduction = "sound_noise_reduction";
    String AudioSoundInputPadding = "sound_input_padding";
    String AudioSoundPreset = "sound_preset";
    String MicProcConfig = "mic_proc_config";

    /**
     * Width and Height are the bare keys width and height, separate from the video_, pgm_ and
     * format_ variants elsewhere in this interface.
     */
    String Width = "width";
    String Height = "height";

    String FrameRate = "frame_rate";
    /**
     * FrameRateValue and FrameRateTimeScale are the bare keys value and time_scale; only their
     * names pair them with frame_rate.
     */
    String FrameRateValue = "value";
    String FrameRateTimeScale = "time_scale";

    String AudioBitrateKbps = "audio_bitrate_kbps";

    String IqPresets = "iq_presets";

    String CameraPassword = "camera_password";
    String CameraName = "camera_name";
    String SdCardOemInfo = "sd_card_oem_info";
    /**
     * The SD card OEM info keys have no sd_card prefix; only the Java names group them under
     * sd_card_oem_info.
     */
    String SdCardOemInfoManufacturerId = "manufacturer_id";
    String SdCardOemInfoOemId = "oem_id";
    String SdCardOemInfoProductName = "product_name";
    String SdCardOemInfoRevision = "revision";
    String SdCardOemInfoSerial = "serial";

    String FwVersion = "firmware_version";

    String CameraLensCode = "camera_lens_code";
}
