/*
 * Decodes paged JSON into FbDataPagerJson<String> with a plain Moshi adapter and checks how a page
 * turns into the next request. A next link means there is another page, and the request carries
 * both the after and the before cursor. A body with no paging means the last page, and the request
 * carries only the page size.
 */
package com.ralvalix.ce.golive.data.facebook.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CursorDirection
import unnamed.CursorPageParams

class FbDataPagerJsonTest {

    /**
     * The parameterised type is built with Types so the adapter decodes data as a list of strings.
     */
    private val adapter: JsonAdapter<FbDataPagerJson<String>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(FbDataPagerJson::class.java, String::class.java))

    @Test
    fun nextLinkGivesAPageRequestAfterTheCursorAndNoPagingMeansLastPage() {
        val page = adapter.fromJson(
            """{"data":["a","b"],"paging":{"cursors":{"after":"A1","before":"B1"},"next":"https://next"}}"""
        )!!
        assertEquals(listOf("a", "b"), page.data)
        assertTrue(page.hasNextPage)
        assertEquals(CursorPageParams(CursorDirection.NEXT, "A1", "B1", 25), page.toPageRequest(25))

        val last = adapter.fromJson("""{"data":[]}""")!!
        assertFalse(last.hasNextPage)
        // Direction and cursors keep CursorPageParams's defaults; only the page size is passed
        // through.
        assertEquals(CursorPageParams(pageSize = 10), last.toPageRequest(10))
    }
}
