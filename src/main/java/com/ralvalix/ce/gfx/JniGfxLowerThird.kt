/*
 * Lower-third graphic item with an image, title and subtitle texts and a background; it is built
 * empty, from parts, or as a copy of another lower third.
 */
package com.ralvalix.ce.gfx

import androidx.annotation.Keep

@Keep
class JniGfxLowerThird : JniGfxItem {
    @Keep constructor() : super()

    constructor(gfxLowerThird: JniGfxLowerThird) : this() {
        align = gfxLowerThird.align
        imageRes = JniImageResource(gfxLowerThird.imageRes)
        largeTextRes = JniTextResource(gfxLowerThird.largeTextRes)
        smallTextRes = JniTextResource(gfxLowerThird.smallTextRes)
        // A disabled subtitle is replaced by an empty one that reuses the title's font color and
        // the lowerThirdFontSizeSubtitle1080 size, then is marked disabled again.
        if (smallTextRes.isDisabled) {
            smallTextRes = JniTextResource("", largeTextRes.fontColor, GfxProcessor.lowerThirdFontSizeSubtitle1080, false)
            smallTextRes.setDisabled(true)
        }
        backgroundRes = JniBackgroundResource(gfxLowerThird.backgroundRes)
        id = gfxLowerThird.id
        sourceUrl = gfxLowerThird.sourceUrl
        thumbnailUrl = gfxLowerThird.thumbnailUrl
    }

    /**
     * Stores the given resources directly, without wrapping them.
     */
    constructor(align: Int, imageRes: JniImageResource, largeTextRes: JniTextResource, smallTextRes: JniTextResource, backgroundRes: JniBackgroundResource) : this() {
        this.align = align
        this.imageRes = imageRes
        this.largeTextRes = largeTextRes
        this.smallTextRes = smallTextRes
        this.backgroundRes = backgroundRes
    }

}
