/*
 * This is the parcelable sealed base for overlay graphics, holding the fields they all share.
 * copyBase's when lists GfxLogo, GfxOverShoulder and GfxLowerThird with no else, so any new
 * subtype must be added there before the code compiles. @Keep stops shrinkers from removing or
 * renaming it.
 */
package com.ralvalix.ce.common_ui.domain.model.gfx

import android.os.Parcelable

import androidx.annotation.Keep

import com.bridalio.utils.NormalizedRect

import unnamed.AlignType

@Keep
sealed class GfxItem : Parcelable {
    abstract val id: String
    abstract val align: AlignType
    abstract val thumbnailDir: String
    abstract val sourceDir: String
    abstract val sourcePath: String
    abstract val slidesDir: String
    abstract val position: NormalizedRect
    abstract val active: Boolean
    abstract val activatedAt: Long
    abstract val createdAt: Long

    /**
     * The path is built on each read: a thumbnailDir of "gfx/1" gives "gfx/1/thumbnail.png".
     */
    val thumbnailPath get() = "$thumbnailDir/thumbnail.png"

    abstract fun hasSameContent(other: GfxItem?): Boolean
    /**
     * This is the negation of the subtype's check, so a null other counts as different for
     * GfxLogo.
     */
    fun hasDifferentContent(other: GfxItem?) = !hasSameContent(other)

    /**
     * The data-class copy of the concrete subtype swaps only id, align and createdAt and keeps
     * every other field.
     */
    fun copyBase(id: String, align: AlignType, createdAt: Long): GfxItem {
        return when (this) {
            is GfxLogo -> copy(id = id, align = align, createdAt = createdAt)
            is GfxOverShoulder -> copy(id = id, align = align, createdAt = createdAt)
            is GfxLowerThird -> copy(id = id, align = align, createdAt = createdAt)
        }
    }
}
