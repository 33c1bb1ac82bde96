/*
 * A logo graphic item that parcels itself by hand: writeToParcel writes ten fields in a fixed
 * order, and CREATOR reads them back in that order into the constructor's positional parameters.
 * Two logos have the same content only when their sourcePath strings are equal.
 */
package com.ralvalix.ce.common_ui.domain.model.gfx

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.bridalio.utils.NormalizedRect

import unnamed.AlignType

@Keep
data class GfxLogo(
    override val id: String = "",
    override val align: AlignType,
    override val thumbnailDir: String = "",
    override val sourceDir: String = "",
    override val sourcePath: String = "$sourceDir/source.png",
    override val slidesDir: String = "",
    override val position: NormalizedRect = NormalizedRect(),
    override val active: Boolean = false,
    override val activatedAt: Long = 0L,
    override val createdAt: Long = 0L
) : GfxItem() {
    override fun hasSameContent(other: GfxItem?): Boolean {
        // A null other, or any other subtype, gives false; only sourcePath is compared.
        return other is GfxLogo && sourcePath == other.sourcePath
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GfxLogo> = object : Parcelable.Creator<GfxLogo> {
            override fun createFromParcel(parcel: Parcel): GfxLogo {
                return GfxLogo(
                    parcel.readString()!!,
                    AlignType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as NormalizedRect,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GfxLogo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly, or fields shift into
     * the wrong parameters.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(align.name)
        parcel.writeString(thumbnailDir)
        parcel.writeString(sourceDir)
        parcel.writeString(sourcePath)
        parcel.writeString(slidesDir)
        // position is written as Serializable and read back with a cast to NormalizedRect.
        parcel.writeSerializable(position)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(activatedAt)
        parcel.writeLong(createdAt)
    }
}
