/*
 * Loads the Facebook country list lazily: the first call reads a UTF-16 CSV asset into the
 * holder's items cache, and later calls return that cached list without touching the asset.
 */
package unnamed

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Callable

import kotlin.text.split

class CountryCodesLoader(private val holder: DeviceListStore) : Callable<List<FbCountry>> {
  override fun call(): List<FbCountry> {
    return with(holder) {
      var result = items
      if (result == null) {
        val list = mutableListOf<FbCountry>()
        // result already points at the list being filled, so a read failure part-way still caches
        // and returns the lines read so far, possibly none.
        result = list
        var reader: BufferedReader? = null
        try {
          reader = BufferedReader(InputStreamReader(context.assets.open("facebook/country_codes.csv"), "UTF-16"))
          do {
            val line = reader.readLine() ?: break
            val splitted = line.split(",").toTypedArray()
            // Only lines with exactly three comma-separated fields are kept and the first two
            // become the country, so "a,b,c" gives FbCountry(a, b); other lines are logged and
            // skipped.
            if (splitted.size == 3) {
              list.add(FbCountry(splitted[0], splitted[1]))
            } else {
              Logger.w("Wrong line.")
            }
          } while (true)
        } catch (e: Exception) {
          Logger.e(e)
        } finally {
          try {
            // Closed in finally so the asset stream is released whether parsing finished or threw.
            reader?.close()
          } catch (e: IOException) {
            Logger.e(e)
          }
        }
        items = result
      }
      result
    }
  }
}
