package unnamed

import com.squareup.moshi.Moshi
import java.util.Date

object MoshiProvider2 {

    /**
     * Date values go through dl5, with nulls passed through rather than given to it.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, dl5().nullSafe())
        .build()

}
