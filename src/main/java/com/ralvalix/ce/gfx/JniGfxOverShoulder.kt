/*
 * Over-the-shoulder graphic item with one text and a background; when it is copied, a default
 * centered title is supplied and the background may be recolored from the text color.
 */
package com.ralvalix.ce.gfx

import androidx.annotation.Keep

@Keep
class JniGfxOverShoulder : JniGfxItem {
    @Keep constructor() : super()

    constructor(gfxOverShoulder: JniGfxOverShoulder) : this() {
        align = gfxOverShoulder.align
        largeTextRes = JniTextResource(gfxOverShoulder.largeTextRes)
        // A disabled title is replaced by an empty, centered title in DEFAULT_TEXT_COLOR.
        if (largeTextRes.isDisabled) {
            largeTextRes = JniTextResource("", DEFAULT_TEXT_COLOR, GfxProcessor.overShoulderFontSizeTitle1080, true).apply {
                textAlign = TEXT_ALIGN_CENTER
            }
        }
        backgroundRes = JniBackgroundResource(gfxOverShoulder.backgroundRes)
        // The background color is derived from the text color when the text is disabled or a
        // background image is enabled.
        if (largeTextRes.isDisabled || !backgroundRes.isImageDisabled) {
            backgroundRes.setBgColor(getBackgroundForTextColor(largeTextRes.fontColor))
        }
        id = gfxOverShoulder.id
        sourceUrl = gfxOverShoulder.sourceUrl
        thumbnailUrl = gfxOverShoulder.thumbnailUrl
    }

    constructor(align: Int, largeTextRes: JniTextResource, backgroundRes: JniBackgroundResource) : this() {
        this.align = align
        this.largeTextRes = largeTextRes
        this.backgroundRes = backgroundRes
    }
}
