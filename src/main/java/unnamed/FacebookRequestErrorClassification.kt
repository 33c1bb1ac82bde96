/*
 * Stores three maps from an Int code to an optional set of Int subcodes, along with three nullable
 * strings. The companion keeps one cached default instance, built by b() and handed out by the
 * synchronized a(). In that default only d and e are filled, and each of their codes maps to null.
 * c() parses a JSON "items" array into the same map shape, so parsed maps can be passed to the
 * constructor.
 */
package unnamed

import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

class FacebookRequestErrorClassification(
    val c: Map<Int, Set<Int>?>?,
    val d: Map<Int, Set<Int>?>?,
    val e: Map<Int, Set<Int>?>?,
    val f: String?,
    val g: String?,
    val h: String?
) {

    companion object {
        /**
         * Cached default; the first a() call fills it and later calls return the same object.
         */
        var a: FacebookRequestErrorClassification? = null

        /**
         * Builds a fresh default: d holds codes 2, 4, 9, 17 and 341, and e holds 102, 190 and 412,
         * each mapped to null; c and the three strings are null.
         */
        fun b(): FacebookRequestErrorClassification {
            val defaultD = HashMap<Int, HashSet<Int>?>()
            defaultD[2] = null
            defaultD[4] = null
            defaultD[9] = null
            defaultD[17] = null
            defaultD[341] = null

            val defaultE = HashMap<Int, HashSet<Int>?>()
            defaultE[102] = null
            defaultE[190] = null
            defaultE[412] = null

            return FacebookRequestErrorClassification(
                null,
                defaultD,
                defaultE,
                null,
                null,
                null
            )
        }

        @JvmStatic
        @Synchronized
        fun a(): FacebookRequestErrorClassification {
            // a() is synchronized on the companion, so concurrent first calls cannot each build an
            // instance.
            if (a == null) {
                a = b()
            }
            return a as FacebookRequestErrorClassification
        }

        /**
         * Parses an "items" array into a map from code to its subcodes; returns null when the
         * array is missing or empty.
         */
        fun c(jsonObject: JSONObject): Map<Int, Set<Int>?>? {
            var set: HashSet<Int>?
            val items: JSONArray? = jsonObject.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val localResultObject = HashMap<Int, HashSet<Int>?>()
            val size = items.length()
            for (index in 0 until size) {
                val item: JSONObject? = items.optJSONObject(index)
                if (item != null) {
                    val code = item.optInt("code")
                    // optInt returns 0 for a missing or non-numeric code, so such items are
                    // skipped.
                    if (code != 0) {
                        val subcodes = item.optJSONArray("subcodes")
                        // A missing or empty subcodes array stores null for the code rather than
                        // an empty set.
                        if (subcodes == null || subcodes.length() <= 0) {
                            set = null
                        } else {
                            val subcodeSet = HashSet<Int>()
                            val length = subcodes.length()
                            for (i in 0 until length) {
                                val subcode = subcodes.optInt(i)
                                // Zero subcodes are dropped and repeats collapse in the set; for
                                // example, [0, 460, 460] gives {460}.
                                if (subcode != 0) {
                                    subcodeSet.add(subcode)
                                }
                            }
                            set = subcodeSet
                        }
                        // A repeated code overwrites its earlier entry; for example, items
                        // [{code:190, subcodes:[460]}, {code:4}] give {190={460}, 4=null}.
                        localResultObject[code] = set
                    }
                }
            }
            return localResultObject
        }
    }
}
