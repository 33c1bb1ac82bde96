/*
 * Room stores a RecordingInfo as its ordinal and maps it back by index into values().
 */
package unnamed

import androidx.room.TypeConverter

class SdQualityConverter {

    @TypeConverter
    fun toOrdinal(value: RecordingInfo): Int = value.ordinal

    @TypeConverter
    fun fromOrdinal(value: Int): RecordingInfo = RecordingInfo.values()[value]
}
