/*
 * Holds an access token and a refresh token that Jackson maps from the "access_token" and
 * "refresh_token" JSON keys, and lets the pair move as a Parcelable, as a Serializable or as a
 * shallow clone. The Parcel path writes and reads only the access token, so an instance rebuilt
 * through CREATOR has an empty refresh token.
 */
package com.bridalio.mevo.twitch.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.fasterxml.jackson.annotation.JsonProperty as JsonKey

class TwAuthConfig() : Parcelable, Serializable, Cloneable {

    @JsonKey(value = "access_token")
    var accessToken: String = ""

    @JsonKey(value = "refresh_token")
    var refreshToken: String = ""

    // Only the access token travels through a Parcel
    constructor(parcel: Parcel) : this() {
        // A null string read from the Parcel becomes an empty token.
        accessToken = parcel.readString() ?: ""
    }

    constructor(accessToken: String, refreshToken: String) : this() {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with the Parcel constructor, which reads exactly this one string.
        parcel.writeString(accessToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Object.clone makes a shallow copy. Implementing Cloneable is what lets that call succeed.
     */
    public override fun clone(): TwAuthConfig {
        return super.clone() as TwAuthConfig
    }

    companion object {
        @JvmStatic
        val CREATOR: Parcelable.Creator<TwAuthConfig> = object : Parcelable.Creator<TwAuthConfig> {
            override fun createFromParcel(parcel: Parcel): TwAuthConfig {
                return TwAuthConfig(parcel)
            }

            override fun newArray(size: Int): Array<TwAuthConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
