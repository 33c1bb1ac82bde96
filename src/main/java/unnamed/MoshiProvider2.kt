/*
 * Shared Moshi instance that reads and writes Date values as RFC 3339 strings, mapping null to
 * JSON null.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

object MoshiProvider2 {

    val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

}
