/*
 * Holds the integer status read from a JSON body through a Moshi adapter generated from the
 * JsonClass annotation; equality, hashing and the text form all depend only on that status.
 */
package com.ralvalix.ce.golive.data.twitch.api.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class TwitchErrorJson {
    public final int status;

    public TwitchErrorJson(int status) {
        this.status = status;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof TwitchErrorJson) {
            final TwitchErrorJson other = (TwitchErrorJson) obj;
            return this.status == other.status;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.status);
    }

    @Override
    public String toString() {
        return "TwitchErrorJson(status=" + this.status + ')';
    }
}
