/*
 * Serializable description of a positioned text element: id, box, kind, text and resource id.
 * toString lists every field.
 */
package com.ralvalix.ce.gfx

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class JniGfxTextView : Serializable {
    override fun toString(): String {
        return "GfxTextView(id='$id', x=$x, y=$y, width=$width, height=$height, type=$type, text='$text', resourceId='$resourceId')"
    }

    var id = ""
    var x = 0.0
    var y = 0.0
    var width = 0.0
    var height = 0.0
    var type: JniGfxTextViewType = JniGfxTextViewType.UNKNOWN
    var text = ""
    var resourceId = ""
}
