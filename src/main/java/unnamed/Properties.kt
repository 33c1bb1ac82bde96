package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * [Properties] holds named values, backed by a [ConcurrentHashMap] by default.
 *
 * @param data data holder
 */
data class Properties(val data: MutableMap<String, Any?> = ConcurrentHashMap())
