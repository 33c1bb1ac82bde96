package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The transition presets kept on the device (the common database's transition_type table):
 * read, observe, save one, and put a style back to its default preset.
 */
interface DeviceStore {
    suspend fun loadTransitions(): List<VideoTransition>

    fun getTransitions(): Flow<List<VideoTransition>>

    suspend fun saveTransition(transition: VideoTransition)

    suspend fun addCrossFade()

    suspend fun addSlide()

    suspend fun addDipToColor()

    suspend fun addEdgeWipe()
}
