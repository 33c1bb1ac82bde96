/*
 * Supplies a fresh, empty Bundle each time it is invoked.
 */
package unnamed

import android.os.Bundle

object NewBundleFactory : () -> Bundle {
    override fun invoke(): Bundle = Bundle()
}
