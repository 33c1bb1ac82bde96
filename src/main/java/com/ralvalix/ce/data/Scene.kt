/*
 * Holds a scene's input id, texture and screen rectangle, but its identity comes from id alone.
 */
package com.ralvalix.ce.data

import android.graphics.Rect

import androidx.annotation.Keep

import com.bridalio.mevo.opengl.Texture

@Keep
open class Scene(val id: Int, val inputId: Int) {

    var autoDirectorPreferred = false
    var texture: Texture? = null
    var  positionOnScreen = Rect()

    override fun hashCode(): Int {
        return id
    }

    override fun equals(other: Any?): Boolean {
        // Two scenes with the same id are equal, including every scene that still has NO_ID_YET.
        return this === other || (other is Scene && id == other.id)
    }

    companion object {
        const val NO_ID_YET = 0
    }
}
