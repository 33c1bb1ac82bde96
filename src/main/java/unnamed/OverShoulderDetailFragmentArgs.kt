/*
 * Navigation arguments for a detail screen: an optional id string and an optional fullscreen flag.
 * The class offers value equality and a reader that rebuilds an instance from a Bundle, filling in
 * defaults for absent keys.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

class OverShoulderDetailFragmentArgs(
	val id: String = "",
	val fullscreen: Boolean = false
) : NavArgs {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		return if (other !is OverShoulderDetailFragmentArgs) {
			false
		} else if (id != other.id) {
			false
		} else {
			fullscreen == other.fullscreen
		}
	}

	override fun hashCode(): Int {
		// The hash is 31 times the id's hash, plus 1 when fullscreen is set. Two instances that
		// differ only in the flag therefore have hashes one apart.
		return 31 * id.hashCode() + if (fullscreen) 1 else 0
	}

	override fun toString(): String {
		return "OverShoulderDetailFragmentArgs(id=$id, fullscreen=$fullscreen)"
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): OverShoulderDetailFragmentArgs {
			// The class loader is set on the bundle before any value is read from it.
			bundle.setClassLoader(OverShoulderDetailFragmentArgs::class.java.classLoader)
			// An absent id falls back to an empty string, but an id key that is present and holds
			// null throws IllegalArgumentException.
			val id = if (bundle.containsKey("id")) {
				bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
			} else {
				""
			}
			// An absent fullscreen key gives false.
			return OverShoulderDetailFragmentArgs(id, fullscreen = if (bundle.containsKey("fullscreen")) bundle.getBoolean("fullscreen") else false)
		}
	}
}
