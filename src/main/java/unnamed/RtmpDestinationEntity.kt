package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored RTMP destination; id 0 lets the table assign the next id.
 */
@Entity(tableName = "rtmp_destinations")
data class RtmpDestinationEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val title: String,
    @ColumnInfo(name = "rtmp_url") val rtmpUrl: String,
    @ColumnInfo(name = "stream_key") val streamKey: String
)
