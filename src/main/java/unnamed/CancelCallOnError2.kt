/*
 * Error callback that cancels the given Retrofit call each time it runs and ignores the Throwable.
 */
package unnamed

import retrofit2.Call

class CancelCallOnError2<T>(val call: Call<T>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
