/*
 * Holds a LinkedIn access token, its expiry in seconds and an organization flag. Jackson maps
 * these fields to the API names. The object can also travel through an Android Parcel or Java
 * serialization.
 */
package com.bridalio.mevo.linkedin.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import com.fasterxml.jackson.annotation.JsonProperty as ApiName

class LiAuthConfig : Parcelable, Serializable, Cloneable {

    @ApiName("organization")
    var isOrganization: Boolean = false

    @ApiName("access_token")
    var accessToken: String = ""

    @ApiName("expires_in")
    var expiresInSec: Long = 0

    constructor()

    constructor(token: String) : this() {
        this.accessToken = token
    }

    /**
     * Reads the same fields in the same order that writeToParcel writes them. isOrganization is
     * not in the parcel and keeps its default.
     */
    constructor(parcel: Parcel) : this() {
        accessToken = parcel.readString() ?: ""
        expiresInSec = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeLong(expiresInSec)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LiAuthConfig = super.clone() as LiAuthConfig

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiAuthConfig> = object : Parcelable.Creator<LiAuthConfig> {
            override fun createFromParcel(parcel: Parcel): LiAuthConfig {
                return LiAuthConfig(parcel)
            }

            override fun newArray(size: Int): Array<LiAuthConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
