/*
 * Rejects every Response: the test returns false whatever it is given.
 */
package unnamed

import com.ralvalix.cameraman.Response

object AlwaysFalseResponseFilter : Filter<Response> {
    override fun test(it: Response): Boolean {
        return false
    }

}
