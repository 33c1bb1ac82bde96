/*
 * Models a result as a success with data, an error with a value, or loading. Success and Error
 * compare by value, so equal results from separate loads match, and Loading is a single object.
 * Both type parameters are covariant, so a Success fits any Resource with a matching data type.
 */
package unnamed

sealed class Resource<out D, out E> {

  companion object;

  /**
   * Only Loading uses this text, because Success and Error override toString.
   */
  override fun toString(): String = when (this) {
    is Success<*> -> "Success[data=$data]"
    is Error<*> -> "Error[error=$error]"
    is Loading -> "Loading"
  }

  class Success<D : Any>(val data: D, val hasMore: Boolean = false) : Resource<D, Nothing>() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Success<*>) return false

      if (data != other.data) return false
      if (hasMore != other.hasMore) return false

      return true
    }

    override fun hashCode(): Int {
      var result = data?.hashCode() ?: 0
      // For example, a data hash of 5 with hasMore true gives 31 * 5 + 1 = 156.
      result = 31 * result + (if (hasMore) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "Success(data=$data, hasMore=$hasMore)"
    }
  }

  class Error<E : Any>(val error: E) : Resource<Nothing, E>() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error<*>) return false

      if (error != other.error) return false

      return true
    }

    override fun hashCode(): Int {
      return error?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Error(error=$error)"
    }
  }

  object Loading : Resource<Nothing, Nothing>()

}

/**
 * The data of a success, null for an error or while loading.
 */
fun <D> Resource<D, *>.dataOrNull(): D? = (this as? Resource.Success<*>)?.data as D?
