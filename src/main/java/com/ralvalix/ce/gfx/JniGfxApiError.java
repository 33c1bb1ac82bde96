/*
 * Result object filled in by native creation calls, exposing only the id of the created item and a
 * readable form of it.
 */
package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import unnamed.Strings;

@Keep
public class JniGfxApiError {
    private String createdItemId;

    public String getCreatedItemId() {
        return this.createdItemId;
    }

    @Override
    public String toString() {
        return Strings.newBuilder("GfxApiError{createdItemId='")
                .append(this.createdItemId)
                .append('}')
                .toString();
    }
}
