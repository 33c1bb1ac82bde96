/*
 * Room stores FacebookPrivacy as its ordinal; a stored value outside the enum's range throws when
 * read.
 */
package unnamed

import androidx.room.TypeConverter

class PrivacyConverter {

    @TypeConverter
    fun toOrdinal(value: FacebookPrivacy): Int = value.ordinal

    @TypeConverter
    fun fromOrdinal(value: Int): FacebookPrivacy = FacebookPrivacy.values()[value]
}
