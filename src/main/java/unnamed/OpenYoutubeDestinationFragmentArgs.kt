/*
 * Navigation directions that carry one string id in their argument Bundle and target a fixed
 * action id; equality and hashing use only that id.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralvalix.multicam.R

public data class OpenYoutubeDestinationFragmentArgs(
  public val destinationId: String = "\"\""
) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("destinationId", this.destinationId)
    return result
  }

  override val actionId: Int get() = R.id.openYoutubeDestinationFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenYoutubeDestinationFragmentArgs) return false
    if (this.destinationId != other.destinationId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = destinationId.hashCode()
    return result
  }

  override fun toString(): String = "OpenYoutubeDestinationFragment(destinationId=$destinationId)"
}
