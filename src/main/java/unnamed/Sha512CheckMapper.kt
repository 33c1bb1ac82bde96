/*
 * Compares a computed SHA-512 string with the expected one in fileInfo.info. A match yields the
 * stored result pair, and anything else yields an IllegalStateException error.
 */
package unnamed

import android.util.Pair

import io.reactivex.Single

class Sha512CheckMapper<T,U>(val fileInfo: FwChecksumMapper, val result: Pair<T, U>)
    : Mapper<String, Single<Pair<T,U>>> {
    override fun apply(sha512: String): Single<Pair<T, U>> =
            if (fileInfo.info.sha512 == sha512)
                Single.just(result)
            else
                Single.error(IllegalStateException("File's SHA512 doesn't respond to required "))
}
