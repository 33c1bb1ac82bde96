/*
 * Logo graphic item that can be built empty, copied from another logo, or built from an alignment
 * and image.
 */
package com.ralvalix.ce.gfx

import androidx.annotation.Keep

@Keep
class JniGfxLogo : JniGfxItem {

    @Keep constructor() : super()

    /**
     * The image goes through a new JniImageResource, while id and URLs are assigned as they are.
     */
    constructor(gfxLogo: JniGfxLogo) : this() {
        align = gfxLogo.align
        imageRes = JniImageResource(gfxLogo.imageRes)
        id = gfxLogo.id
        sourceUrl = gfxLogo.sourceUrl
        thumbnailUrl = gfxLogo.thumbnailUrl
    }

    constructor(align: Int, imageRes: JniImageResource) : this() {
        this.align = align
        this.imageRes = imageRes
    }
}
