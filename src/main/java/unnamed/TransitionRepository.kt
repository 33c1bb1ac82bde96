/*
 * Converts between TransitionTypeEntity rows from ShotDao and VideoTransition values.
 * loadTransitions reads once as a suspend call, while getTransitions re-maps every list the DAO's
 * Flow emits. Saving turns the type into the entity's own enum through an explicit when, and it
 * stores the direction as its ordinal in a byte. The add methods save fixed presets through
 * saveTransition.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.TransitionTypeEntity.TransitionType as TransitionEntityType
import unnamed.VideoTransition.TransitionDirection
import unnamed.VideoTransition.TransitionType

class TransitionRepository(private val dataSource: ShotDao) : DeviceStore {
    override suspend fun loadTransitions(): List<VideoTransition> {
        // TransitionTypeEntity::toTransitionType converts each row, and the result keeps the DAO's
        // order.
        return dataSource.getAll().map(TransitionTypeEntity::toTransitionType)
    }

    override fun getTransitions(): Flow<List<VideoTransition>> {
        // The mapping runs again for every emission, so each update yields a fresh list.
        return dataSource.observeAll().map { it.map(TransitionTypeEntity::toTransitionType) }
    }

    override suspend fun saveTransition(transition: VideoTransition) {
        dataSource.updateTransitionType(
                TransitionTypeEntity(
                        type = when (transition.type) {
                            TransitionType.CUT -> TransitionEntityType.CUT
                            TransitionType.CROSS_FADE -> TransitionEntityType.CROSS_FADE
                            TransitionType.SLIDE -> TransitionEntityType.SLIDE
                            TransitionType.EDGE_WIPE -> TransitionEntityType.EDGE_WIPE
                            TransitionType.DIP_TO_COLOR -> TransitionEntityType.DIP_TO_COLOR
                        },
                        durationMs = transition.durationMs,
                        reverse = transition.reverse,
                        flipflop = transition.flipflop,
                        direction = transition.direction.ordinal.toByte(),
                        color = transition.color,
                        featheringWidth = transition.feathering
                )
        )
    }

    override suspend fun addCrossFade() {
        // Every add method passes the same numeric and boolean arguments. Only the type and
        // direction differ, and slide alone uses Leftwards.
        saveTransition(VideoTransition(TransitionType.CROSS_FADE, 500, 0, TransitionDirection.Rightwards, false, false, 50))
    }

    override suspend fun addSlide() {
        saveTransition(VideoTransition(TransitionType.SLIDE, 500, 0, TransitionDirection.Leftwards, false, false, 50))
    }

    override suspend fun addDipToColor() {
        saveTransition(VideoTransition(TransitionType.DIP_TO_COLOR, 500, 0, TransitionDirection.Rightwards, false, false, 50))
    }

    override suspend fun addEdgeWipe() {
        saveTransition(VideoTransition(TransitionType.EDGE_WIPE, 500, 0, TransitionDirection.Rightwards, false, false, 50))
    }

}
