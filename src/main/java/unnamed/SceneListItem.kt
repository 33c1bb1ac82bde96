/*
 * Immutable row model for a scene list. It carries the scene and source ids, title, program and
 * mute flags, an optional texture, connection state and crop restriction. Equality and hashing use
 * only id, while toString prints every field.
 */
package unnamed

import com.bridalio.mevo.opengl.Texture

class SceneListItem(
    val id: Int,
    val sourceId: Int,
    val title: String,
    val isPgmScene: Boolean,
    val isSourceMuted: Boolean,
    val texture: Texture?,
    val state: SceneState,
    val mevoSerialNumber: String,
    val disabledCropReason: DisabledCropReason,
    val waitFirstVideoFrame: Boolean
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any object of another class.
        if (javaClass != other?.javaClass) return false

        other as SceneListItem

        // Only id decides equality, so an item whose state changes from IDLE to RECONNECTING still
        // equals its old copy, e.g. id 3 IDLE equals id 3 RECONNECTING.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only id keeps hashCode consistent with equals.
        return id.hashCode()
    }

    override fun toString(): String {
        return "SceneListItem(id=$id, sourceId=$sourceId, title=$title, " +
                "isPgmScene=$isPgmScene, isSourceMuted=$isSourceMuted, texture=$texture, " +
                "state=$state, mevoSerialNumber=$mevoSerialNumber, " +
                "disabledCropReason=$disabledCropReason, waitFirstVideoFrame=$waitFirstVideoFrame)"
    }

    enum class SceneState {
        IDLE,
        RECONNECTING,
        CONNECTION_LOST
    }

    enum class DisabledCropReason {
        OLD_FW, ENABLED_EIS, NONE
    }
}
