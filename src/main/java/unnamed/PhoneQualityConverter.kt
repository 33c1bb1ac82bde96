/*
 * Room stores VideoPreset as its ordinal, so reordering the enum changes what saved values mean.
 */
package unnamed

import androidx.room.TypeConverter

class PhoneQualityConverter {

    @TypeConverter
    fun toOrdinal(value: VideoPreset): Int = value.ordinal

    @TypeConverter
    fun fromOrdinal(value: Int): VideoPreset = VideoPreset.values()[value]
}
