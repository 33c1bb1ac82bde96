/*
 * Enumerates the device's regular media codecs once, when the object is first used, and sorts each
 * codec into exactly one of three lists: AVC or HEVC video, audio/mp4a-latm audio, or everything
 * else. printCodecsInfo only reads those lists and writes them to the log. Each video codec gets
 * one multi-line entry with capability details, while audio and other codecs get their name
 * followed by one line per supported MIME type. The lists are public and mutable, so the log shows
 * whatever they hold at call time.
 */
package unnamed

import android.annotation.SuppressLint
import android.media.MediaCodecInfo
import android.media.MediaCodecList

object CodecInfoRegistry {
    /**
     * Filled by init before any other member can be reached, since Kotlin runs an object's init
     * during its class initialization.
     */
    val videoCodecs = mutableListOf<MediaCodecInfo>()
    val audioCodecs = mutableListOf<MediaCodecInfo>()
    val otherCodecs = mutableListOf<MediaCodecInfo>()
    init {
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val codecInfos = codecList.codecInfos
        Logger.e("regularCodecsCount=${codecInfos.size}")
        // Branches are tried in order, so a codec listing both a video and an audio type lands
        // only in videoCodecs.
        codecInfos.forEach { info ->
            when {
                info.supportsMimeType("video/avc") ||
                        info.supportsMimeType("video/hevc") -> {
                    videoCodecs.add(info)
                }
                info.supportsMimeType("audio/mp4a-latm") -> {
                    audioCodecs.add(info)
                }
                else -> otherCodecs.add(info)
            }
        }
    }

    /**
     * Exact, case-sensitive match against the codec's supportedTypes array; as a member extension
     * it needs this object as receiver, e.g. inside it or within with(CodecInfoRegistry).
     */
    fun MediaCodecInfo.supportsMimeType(mimeType: String) = mimeType in supportedTypes

    @SuppressLint("BinaryOperationInTimber")
    fun printCodecsInfo() {
        Logger.e("printCodecsInfoToLogs")

        videoCodecs.forEach { info ->

            var text = "" +
                    "name->" + info.name + '\n' +
                    "isEncoder->" + info.isEncoder + '\n'

            var codecMimeType: String? = null
            var capabilitiesForType: MediaCodecInfo.CodecCapabilities? = null
            // AVC is checked first, so a codec supporting both reports only AVC; with neither,
            // capabilities stay null and the later fields print as null or empty.
            if (info.supportedTypes.contains("video/avc")) {
                text += "supportedTypes->video/avc\n"
                capabilitiesForType = info.getCapabilitiesForType("video/avc")
                codecMimeType = "video/avc"
            } else if (info.supportedTypes.contains("video/hevc")) {
                text += "supportedTypes->video/hevc\n"
                capabilitiesForType = info.getCapabilitiesForType("video/hevc")
                codecMimeType = "video/hevc"
            }

            val videoCapabilities = capabilitiesForType?.videoCapabilities
            val supportedQuality = mutableListOf<Pair<Int, Int>>()
            // Tests every VideoPreset at 30 fps, and a null capability fails the == true check;
            // e.g. a preset of width 1280 and height 720 would add (1280, 720) only when the codec
            // accepts that size and rate.
            VideoPreset.values().forEach { preset ->
                if (videoCapabilities?.areSizeAndRateSupported(preset.width, preset.height, 30.0) == true) {
                    supportedQuality.add(Pair(preset.width, preset.height))
                }
            }

            val profileLevels = mutableListOf<Pair<String, String>>()
            capabilitiesForType?.profileLevels?.forEach { profileLevel ->
                val profile: String
                val level: String

                // Only AVC values get readable names, and unmatched ones log as e.g.
                // AVCProfileUnknown[n]; HEVC profiles and levels fall through to their raw
                // integers.
                if (codecMimeType == "video/avc") {
                    profile = when (profileLevel.profile) {
                        MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline -> "AVCProfileBaseline"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileMain -> "AVCProfileMain"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileExtended -> "AVCProfileExtended"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh -> "AVCProfileHigh"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline, MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh -> "AVCProfileConstrainedBaseline"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10 -> "AVCProfileHigh10"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422 -> "AVCProfileHigh422"
                        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444 -> "AVCProfileHigh444"
                        else -> "AVCProfileUnknown[" + profileLevel.profile + "]"
                    }

                    level = when (profileLevel.level) {
                        MediaCodecInfo.CodecProfileLevel.AVCLevel1 -> "AVCLevel1"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel1b -> "AVCLevel1b"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel11 -> "AVCLevel11"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel12 -> "AVCLevel12"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel13 -> "AVCLevel13"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel2 -> "AVCLevel2"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel21 -> "AVCLevel21"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel22 -> "AVCLevel22"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel3 -> "AVCLevel3"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel31 -> "AVCLevel31"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel32 -> "AVCLevel32"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel4 -> "AVCLevel4"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel41 -> "AVCLevel41"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel42 -> "AVCLevel42"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel5 -> "AVCLevel5"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel51 -> "AVCLevel51"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel52 -> "AVCLevel52"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel6 -> "AVCLevel6"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel61 -> "AVCLevel61"
                        MediaCodecInfo.CodecProfileLevel.AVCLevel62 -> "AVCLevel62"
                        else -> "AVCLevelUnknown[" + profileLevel.level + "]"
                    }
                } else {
                    profile = profileLevel.profile.toString()
                    level = profileLevel.level.toString()
                }

                profileLevels.add(Pair(profile, level))
            }

            // A null capabilities object concatenates as the text null here.
            text += "maxSupportedInstances->" + capabilitiesForType?.maxSupportedInstances + '\n'
            text += "supportedQuality->$supportedQuality" + '\n'
            // Pairs and lists use Kotlin's toString, giving e.g. profileLevels->[(AVCProfileHigh,
            // AVCLevel41)], with no trailing newline.
            text += "profileLevels->$profileLevels"

            Logger.e(text)
        }

        // Audio codecs, like the other codecs below, log only the name and then one line per
        // supported type.
        audioCodecs.forEach { info ->
            Logger.e("info: =${info.name}")
            val supportedTypes = info.supportedTypes
            supportedTypes.forEach { type ->
                Logger.e("      =$type")
            }
        }

        otherCodecs.forEach { info ->
            Logger.e("info: =${info.name}")
            val supportedTypes = info.supportedTypes
            supportedTypes.forEach { type ->
                Logger.e("      =$type")
            }
        }

    }

}
