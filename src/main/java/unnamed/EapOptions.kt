/*
 * Holds fixed option lists that pair outer EAP methods and phase-2 inner methods with string
 * resource ids for their labels, and builds a spinner adapter over plain strings. The phase-2 list
 * depends on the outer method: PEAP offers GTC, while TTLS offers MSCHAP and PAP.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.ralvalix.multicam.R

object EapOptions {

    val eapMethods: List<Pair<EapMethod, Int>> = listOf(
        EapMethod.PEAP to R.string.peap,
        EapMethod.TTLS to R.string.ttls
    )

    /**
     * Both phase-2 lists start with NONE and include MSCHAPV2, so index 0 means no inner
     * authentication in either list.
     */
    val phase2ForPeap: List<Pair<Phase2Method, Int>> = listOf(
        Phase2Method.NONE to R.string.none,
        Phase2Method.MSCHAPV2 to R.string.mschapv2,
        Phase2Method.PEAP_GTC to R.string.gtc
    )

    val phase2ForTtls: List<Pair<Phase2Method, Int>> = listOf(
        Phase2Method.NONE to R.string.none,
        Phase2Method.MSCHAPV2 to R.string.mschapv2,
        Phase2Method.TTLS_MSCHAP to R.string.mschap,
        Phase2Method.TTLS_PAP to R.string.pap
    )

    /**
     * requireContext throws if the fragment is not attached, so call this only while the fragment
     * is attached.
     */
    fun createSpinnerAdapter(
        fragment: Fragment,
        list: List<String>
    ): FilterableArrayAdapter<String> {
        return FilterableArrayAdapter(
            fragment.requireContext(),
            R.layout.list_item_spinner,
            list.toTypedArray()
        )
    }

}
