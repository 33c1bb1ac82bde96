/*
 * Navigation directions for the open-Facebook-destination action, carrying one destination id as a
 * string argument. Equality, hashing and the text form all depend on that id alone.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralvalix.multicam.R

class OpenFacebookDestinationFragmentArgs(val destinationId: String = "\"\"") : NavDirections {

	/**
	 * A new Bundle is built on every read, so changes a caller makes to it do not reach later
	 * reads.
	 */
	override val arguments: Bundle get() {
		return Bundle().apply {
			this.putString("destinationId", destinationId)
		}
	}

	override val actionId: Int get() {
		return R.id.openFacebookDestinationFragment
	}

	/**
	 * Two instances with equal ids are equal, so they also share a hash code.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		return if (other !is OpenFacebookDestinationFragmentArgs) {
			false
		} else {
			destinationId == other.destinationId
		}
	}

	override fun hashCode(): Int {
		return destinationId.hashCode()
	}

	override fun toString(): String {
		return "OpenFacebookDestinationFragment(destinationId=$destinationId)"
	}
}
