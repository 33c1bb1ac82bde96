/*
 * Room stores FacebookDestinationType by ordinal and reads it back; an ordinal outside 0 to 3
 * throws.
 */
package unnamed

import androidx.room.TypeConverter

class FacebookDestinationTypeConverter {

    @TypeConverter
    fun toOrdinal(value: FacebookDestinationType): Int = value.ordinal

    @TypeConverter
    fun fromOrdinal(value: Int): FacebookDestinationType = FacebookDestinationType.values()[value]
}
