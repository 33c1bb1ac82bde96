/*
 * Navigation action that opens the allowed-countries screen and passes the country array under the
 * key allowedCountries.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

class OpenAllowedCountriesAction(
    val allowedCountries: Array<String>
) : NavAction {
    /**
     * A new Bundle is built on every read, so changing one returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putStringArray("allowedCountries", this.allowedCountries)
        return result
    }

    override val actionId: Int get() = R.id.openAllowedCountriesFragment

    override fun equals(other: Any?): Boolean = this === other || other is OpenAllowedCountriesAction && allowedCountries == other.allowedCountries

    /**
     * The hash uses the array's contents, so arrays holding the same strings hash alike.
     */
    override fun hashCode(): Int = allowedCountries.contentHashCode()

    override fun toString(): String = "OpenAllowedCountriesFragment(allowedCountries=${allowedCountries.contentToString()})"
}
