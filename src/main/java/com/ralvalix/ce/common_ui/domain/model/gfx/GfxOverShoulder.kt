/*
 * Holds one on-screen graphic item with styled text, a background color with opacity, and an
 * optional background image, plus the placement, folder and timestamp fields it shares with other
 * GfxItem types. hasSameContent compares only the text and styling. writeToParcel and
 * ParcelCreator serialize every constructor field in one fixed order. CREATOR exposes that creator
 * so Android can rebuild the item from a Parcel.
 */
package com.ralvalix.ce.common_ui.domain.model.gfx

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.bridalio.utils.NormalizedRect
import unnamed.AlignType
import unnamed.GfxTextHorizontalAlign
import unnamed.GfxTextVerticalAlign

/**
 * sourcePath defaults to sourceDir plus "/source.png", fixed at construction: sourceDir "a/b"
 * gives "a/b/source.png", and an empty sourceDir gives "/source.png".
 */
@Keep
data class GfxOverShoulder(

    /** Id of item */
    override val id: String = "",

    /** Alignment of the item. Default value is TOP_LEFT. */
    override val align: AlignType = AlignType.TOP_LEFT,

    /** Dir of folder that contains thumbnail file for this item. */
    override val thumbnailDir: String = "",

    /** Image file info of this item. */
    override val sourceDir: String = "",
    override val sourcePath: String = sourceDir + "/source.png",

    override val slidesDir: String = "",

    /** Position relative to the screen. */
    override val position: NormalizedRect = NormalizedRect(),

    /** Active flag of this item. */
    override val active: Boolean = false,

    /** Activated time of this item. */
    override val activatedAt: Long = 0L,

    /** Created time of this item. */
    override val createdAt: Long = 0L,

    /** Text shown on the item. */
    val text: CharSequence = "",

    val textColor: Int = 0,

    val textHorizontalAlign: GfxTextHorizontalAlign = GfxTextHorizontalAlign.CENTER,

    val textVerticalAlign: GfxTextVerticalAlign = GfxTextVerticalAlign.CENTER,

    /** Color for box containing text. */
    val backgroundColor: Int = 0,

    /**
     * Opacity of [backgroundColor] in percent.
     */
    val backgroundColorAlphaPercent: Int = DEFAULT_BACKGROUND_COLOR_ALPHA,

    val backgroundImagePath: String = ""
) : GfxItem() {
    /**
     * Ignores id, align, position, folders, active and timestamps, so two items with different ids
     * but equal text and styling count as the same content; null or another subtype gives false.
     */
    override fun hasSameContent(other: GfxItem?): Boolean = other is GfxOverShoulder
            && text == other.text
            && textColor == other.textColor
            && textHorizontalAlign == other.textHorizontalAlign
            && textVerticalAlign == other.textVerticalAlign
            && this.backgroundColor == other.backgroundColor
            && backgroundColorAlphaPercent == other.backgroundColorAlphaPercent
            && backgroundImagePath == other.backgroundImagePath

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads fields back in exactly this order, so any added or reordered field
     * must change in both places at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Enums travel by name and are restored with valueOf, which throws if a name no longer
        // matches a constant.
        dest.writeString(align.name)
        dest.writeString(thumbnailDir)
        dest.writeString(sourceDir)
        dest.writeString(sourcePath)
        dest.writeString(slidesDir)
        // Written as a Serializable and cast back to NormalizedRect on read.
        dest.writeSerializable(position)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (active) 1 else 0)
        dest.writeLong(activatedAt)
        dest.writeLong(createdAt)
        // TextUtils writes the CharSequence with its spans and is paired with
        // CHAR_SEQUENCE_CREATOR on read.
        TextUtils.writeToParcel(text, dest, 0)
        dest.writeInt(textColor)
        dest.writeString(textHorizontalAlign.name)
        dest.writeString(textVerticalAlign.name)
        dest.writeInt(backgroundColor)
        dest.writeInt(backgroundColorAlphaPercent)
        dest.writeString(backgroundImagePath)
    }

    class ParcelCreator : Parcelable.Creator<GfxOverShoulder> {
        override fun createFromParcel(source: Parcel): GfxOverShoulder {
            val id = source.readString()
            // The non-null assertions hold for parcels made by writeToParcel, which writes every
            // field, including enum names, from non-null values.
            val align = AlignType.valueOf(source.readString()!!)
            val thumbnailDir = source.readString()
            val sourceDir = source.readString()
            val sourcePath = source.readString()
            // The value read here becomes slidesDir.
            val outputDir = source.readString()
            val position = source.readSerializable() as NormalizedRect

            val active = source.readInt() != 0
            val activatedAt = source.readLong()
            val createdAt = source.readLong()

            // These speakerName values fill the text and background fields, in the order written.
            val speakerName = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
            val speakerNameColor = source.readInt()
            val speakerNameHorizontalAlign = GfxTextHorizontalAlign.valueOf(source.readString()!!)
            val speakerNameVerticalAlign = GfxTextVerticalAlign.valueOf(source.readString()!!)
            val speakerNameBackgroundColor = source.readInt()
            val speakerNameBackgroundAlpha = source.readInt()
            val speakerNameImagePath = source.readString()

            // sourcePath is passed explicitly, so the parcelled value is kept rather than derived
            // again from sourceDir.
            return GfxOverShoulder(
                id!!,
                align,
                thumbnailDir!!,
                sourceDir = sourceDir!!,
                sourcePath = sourcePath!!,
                slidesDir = outputDir!!,
                position = position,
                active = active,
                activatedAt = activatedAt,
                createdAt = createdAt,
                text = speakerName,
                textColor = speakerNameColor,
                textHorizontalAlign = speakerNameHorizontalAlign,
                textVerticalAlign = speakerNameVerticalAlign,
                backgroundColor = speakerNameBackgroundColor,
                backgroundColorAlphaPercent = speakerNameBackgroundAlpha,
                backgroundImagePath = speakerNameImagePath!!
            )
        }

        override fun newArray(size: Int): Array<GfxOverShoulder?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Fully opaque, at 100 percent.
         */
        const val DEFAULT_BACKGROUND_COLOR_ALPHA = 100

        /**
         * JvmField makes CREATOR a static field on the class, where the Parcelable mechanism looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GfxOverShoulder> = ParcelCreator()
    }
}
