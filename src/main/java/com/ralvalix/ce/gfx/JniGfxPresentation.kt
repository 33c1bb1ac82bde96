/*
 * Presentation graphic item that tracks parallel lists of slide ids and thumbnails plus the active
 * page. Pages are numbered from 1, so page n reads index n-1 in both lists.
 */
package com.ralvalix.ce.gfx

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class JniGfxPresentation : JniGfxItem {
    private var importTimestamp: Long = 0

    var pdfUri: String? = null

    var uploadingPageNumber = 0

    val presentationRes = JniPresentationResource()

    var activeSlideId = ""
        private set

    var slidesIds = ArrayList<String>()

    var slidesThumbnails = ArrayList<String>()

    @Keep constructor() : super()

    /**
     * pdfUri, importTimestamp and uploadingPageNumber are not copied and keep their defaults.
     */
    constructor(presentation: JniGfxPresentation) : this() {
        id = presentation.id
        align = presentation.align
        activeSlideId = presentation.activeSlideId
        // The copy shares the same list objects, so changes made through either item show in both.
        slidesIds = presentation.slidesIds
        slidesThumbnails = presentation.slidesThumbnails
        presentationRes.id = presentation.presentationRes.id
        presentationRes.pagesCount = presentation.presentationRes.pagesCount
        presentationRes.activePageNumber = presentation.presentationRes.activePageNumber
    }

    /**
     * Page 3 reads slidesThumbnails[2]; a page of 0 or past the end of the list throws.
     */
    override fun getThumbnailUrl(): String? = slidesThumbnails[presentationRes.activePageNumber - 1]

    override fun getSlideId(): String = activeSlideId

    override fun setUploadingError(uploadingError: Throwable?) {
        super.setUploadingError(uploadingError)
        uploadingPageNumber = 0
    }

    override fun hasTransparency() = false

    /**
     * The page number is set before the lookup, so an out-of-range page changes activePageNumber
     * but leaves activeSlideId as it was.
     */
    fun setActivePage(pageNumber: Int) {
        presentationRes.activePageNumber = pageNumber
        activeSlideId = slidesIds[pageNumber - 1]
    }

    fun getImportTimestamp(): Long = importTimestamp

    fun setImportTimestamp(importTimestamp: Long) {
        this.importTimestamp = importTimestamp
    }

    override fun isCopyable() = false
}
