package unnamed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Transition presets in the common database, one row per transition type.
 */
@Dao
interface ShotDao {

    @Query("SELECT * FROM transition_type")
    fun observeAll(): Flow<List<TransitionTypeEntity>>

    @Query("SELECT * FROM transition_type")
    suspend fun getAll(): List<TransitionTypeEntity>

    @Update
    suspend fun updateTransitionType(transitionType: TransitionTypeEntity)
}
