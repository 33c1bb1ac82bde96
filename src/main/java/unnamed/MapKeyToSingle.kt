/*
 * Wraps the map entry under the key in a Single, or returns a failing Single with
 * IllegalArgumentException when the key is absent or maps to null.
 */
package unnamed

import io.reactivex.Single

class MapKeyToSingle(val key: String) : Mapper<Map<String, Any?>, Single<Any>> {
    override fun apply(param: Map<String, Any?>): Single<Any> {
        return param[key]?.let { Single.just(it) }
            ?: Single.error(IllegalArgumentException())
    }
}
