package unnamed

import androidx.room.Dao

/**
 * Periscope destinations table of the go-live database; its callers only hold it.
 */
@Dao
interface PeriscopeDestinationDao
