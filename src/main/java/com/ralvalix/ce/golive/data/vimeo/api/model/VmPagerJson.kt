package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VmPagerJson<T>(
  val total: Int = 0,
  val page: Int = 0,
  val paging: Paging = Paging(),
  val data: List<T> = listOf()
) {
  /**
   * Both links default to null, which stands for no further page in that direction.
   */
  @JsonClass(generateAdapter = true)
  public data class Paging(
    val next: String? = null,
    val previous: String? = null
  )
}
