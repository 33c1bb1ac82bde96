package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * The default id is a two-character string of literal quote marks, not an empty string.
 */
class OpenFacebookDestinationFragmentArgs(val destinationId: String = "\"\"") : lh {

	override fun getArguments(): Bundle {
		return Bundle().apply {
			// Only the destination id is written; the action target comes from a().
			this.putString("destinationId", destinationId)
		}
	}

	override fun a(): Int {
		return R.id.openFacebookDestinationFragment
	}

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
