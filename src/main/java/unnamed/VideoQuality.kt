package unnamed

/**
 * The stream and phone-record quality is the video preset (size and bitrate range).
 */
typealias VideoQuality = VideoPreset
