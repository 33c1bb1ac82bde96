package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A message for the production screen's message bar. Texts are string resources, or -1 and a
 * literal string; the action shows only with both a label and a callback. ttl is in milliseconds,
 * NO_ID keeps the message until it is hidden otherwise.
 */
class UiMessage(
    @StringRes val title: Int = -1,
    val titleStr: String = "",
    @StringRes val message: Int = -1,
    val messageStr: String = "",
    @ColorRes val tintColor: Int = android.R.color.white,
    @DrawableRes val icon: Int = 0,
    @StringRes val primaryAction: Int = -1,
    val primaryActionCallback: (() -> Unit)? = null,
    val type: Type = Type.BASIC,
    val isStatic: Boolean = false,
    val uniqueKey: String? = null,
    val ttl: Long = DEFAULT_DURATION,
    val error: Any? = null
) {

    fun isPermanent() = type == Type.PERMANENT

    enum class Type {
        BASIC,
        PERMANENT,
        BASIC_WILL_SHOWED_LAST
    }

    companion object {
        const val NO_ID = -1L
        const val DEFAULT_DURATION = 3000L
        const val LONG_DURATION = 6000L
    }
}
