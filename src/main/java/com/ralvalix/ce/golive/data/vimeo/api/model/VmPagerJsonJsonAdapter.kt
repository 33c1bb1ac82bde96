/*
 * Reads and writes VmPagerJson for one item type, taking that type from types[0] to build the
 * adapter for the data list. fromJson records in a bit mask which of the four fields appeared and
 * constructs through the defaults constructor, so missing fields get their declared defaults.
 * toJson writes all four fields.
 */
package com.ralvalix.ce.golive.data.vimeo.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class VmPagerJsonJsonAdapter<T>(
  moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<VmPagerJson<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "paging",
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val pagingAdapter: JsonAdapter<VmPagerJson.Paging> =
      moshi.adapter(VmPagerJson.Paging::class.java, emptySet(), "paging")

  /**
   * types must hold at least one element, because types[0] is used as the element type T for
   * List<T>.
   */
  private val listOfTAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<VmPagerJson<T>>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VmPagerJson)"

  override fun fromJson(reader: JsonReader): VmPagerJson<T> {
    // total and page start at 0 rather than null because they go to int parameters through
    // reflection, where a null argument would make newInstance throw; when they are absent, their
    // mask bits stay set, so the default is used anyway.
    var total: Int? = 0
    var page: Int? = 0
    var paging: VmPagerJson.Paging? = null
    var data: List<T>? = null
    // Bits 0 to 3 match total, page, paging and data. If only data is present, the mask ends as
    // 0xFFFFFFF7, so total and page fall back to 0 and paging to a Paging with null links.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Unlike the links inside Paging, paging and data may not be JSON null; a null here
          // throws instead of taking the default.
          paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          data = listOfTAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<VmPagerJson<T>> = this.constructorRef ?:
        (VmPagerJson::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
        VmPagerJson.Paging::class.java, List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<VmPagerJson<T>>).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        total,
        page,
        paging,
        data,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: VmPagerJson<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("paging")
    pagingAdapter.toJson(writer, value.paging)
    writer.name("data")
    listOfTAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
