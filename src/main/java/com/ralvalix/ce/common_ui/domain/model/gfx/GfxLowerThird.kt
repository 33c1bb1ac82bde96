/*
 * Holds the settings of a lower-third graphic overlay and carries them across Android process or
 * component boundaries as a Parcelable. It adds title, subtitle, color, background alpha and image
 * fields to the common GfxItem fields. writeToParcel and ParcelCreator.createFromParcel must
 * handle the same fields in the same order, because the parcel carries no field names.
 * hasSameContent compares only the lower-third specific fields.
 */
package com.ralvalix.ce.common_ui.domain.model.gfx

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalio.utils.NormalizedRect
import unnamed.Alignment

/**
 * sourcePath defaults from sourceDir only when it is not passed. For example, sourceDir "a/b"
 * gives "a/b/source.png". A copy() that changes sourceDir keeps the previous sourcePath.
 */
@Keep
data class GfxLowerThird(
    override val id: String = "",
    override val align: Alignment = Alignment.BOTTOM_LEFT,
    override val thumbnailDir: String = "",
    override val sourceDir: String = "",
    override val sourcePath: String = "$sourceDir/source.png",
    override val slidesDir: String = "",
    override val position: NormalizedRect = NormalizedRect(),
    override val active: Boolean = false,
    override val activatedAt: Long = 0L,
    override val createdAt: Long = 0L,
    val titleText: CharSequence = "",
    val subtitleText: CharSequence = "",
    val hasSubtitle: Boolean = false,
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val backgroundColorAlphaPercent: Int = 100,
    val imagePath: String = "",
    val withImage: Boolean = false
) : GfxItem() , Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GfxLowerThird> = ParcelCreator()
    }

    override fun describeContents()  = 0

    /**
     * Ignores id, alignment, directories, position, active state and timestamps. Two items at
     * different positions with equal text, colors and image still count as the same content. Null
     * or another GfxItem subtype returns false.
     */
    override fun hasSameContent(other: GfxItem?): Boolean {
        if(other is GfxLowerThird){
            return (titleText == other.titleText
                    && subtitleText == other.subtitleText
                    && hasSubtitle == other.hasSubtitle
                    && textColor == other.textColor
                    && backgroundColor == other.backgroundColor
                    && backgroundColorAlphaPercent == other.backgroundColorAlphaPercent
                    && imagePath == other.imagePath
                    && withImage == other.withImage)
        }
        return false
    }

    class ParcelCreator : Parcelable.Creator<GfxLowerThird> {
        override fun createFromParcel(input: Parcel) : GfxLowerThird {
            // Reads fields in the order writeToParcel wrote them. The !! on each string throws if
            // a null string was written.
            return GfxLowerThird(
                id = input.readString()!!,
                align = Alignment.valueOf(input.readString()!!),
                thumbnailDir = input.readString()!!,
                sourceDir = input.readString()!!,
                sourcePath = input.readString()!!,
                slidesDir = input.readString()!!,
                position = input.readSerializable() as NormalizedRect,
                active = input.readInt() !=0,
                activatedAt = input.readLong(),
                createdAt = input.readLong(),
                titleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(input),
                subtitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(input),
                hasSubtitle = input.readInt() != 0,
                textColor = input.readInt(),
                backgroundColor = input.readInt(),
                backgroundColorAlphaPercent = input.readInt(),
                imagePath = input.readString()!!,
                withImage = input.readInt() != 0
            )
        }

        /**
         * Arrays start filled with nulls, which the nullable element type allows.
         */
        override fun newArray(size: Int): Array<GfxLowerThird?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The alignment travels as its enum name and comes back through valueOf. An unknown name
        // throws.
        dest.writeString(align.name)
        dest.writeString(thumbnailDir)
        dest.writeString(sourceDir)
        dest.writeString(sourcePath)
        dest.writeString(slidesDir)
        dest.writeSerializable(position)
        dest.writeInt(if(active) 1 else 0)
        dest.writeLong(activatedAt)
        dest.writeLong(createdAt)
        // TextUtils keeps the CharSequence's spans, and CHAR_SEQUENCE_CREATOR reads them back.
        TextUtils.writeToParcel(titleText, dest, 0)
        TextUtils.writeToParcel(subtitleText, dest, 0)
        dest.writeInt(if(hasSubtitle) 1 else 0)
        dest.writeInt(textColor)
        dest.writeInt(backgroundColor)
        dest.writeInt(backgroundColorAlphaPercent)
        dest.writeString(imagePath)
        dest.writeInt(if(withImage) 1 else 0)
    }
}
