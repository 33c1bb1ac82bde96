/*
 * Holds one page of Facebook results with optional paging links. It reports whether another page
 * exists and turns the cursors into CursorPageParams.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import unnamed.CursorPageParams
import unnamed.JsonClass

/**
 * Json class for data with a pager
 */
@JsonClass(generateAdapter = true)
data class FbDataPagerJson<T>(
    val data: List<T>,
    val paging: Paging?
) {
    /**
     * Null paging, a null next or an empty next all mean there is no next page.
     */
    val hasNextPage: Boolean
        get() = !paging?.next.isNullOrEmpty()

    /**
     * Both cursors are null when paging is absent.
     */
    fun toPageRequest(pageSize: Int): CursorPageParams {
        return CursorPageParams(after = paging?.cursors?.after, before = paging?.cursors?.before, pageSize = pageSize)
    }

    @JsonClass(generateAdapter = true)
    data class Paging(
        val cursors: Cursors,
        val previous: String?,
        val next: String?
    )

    @JsonClass(generateAdapter = true)
    data class Cursors(
        val after: String,
        val before: String
    )
}
