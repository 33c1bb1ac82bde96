/*
 * Reacts to go-live platform events on the stream screen. A Login event opens AuthActivity for its
 * platform. An Error event maps the error type to a title plus either a message resource or a
 * formatted message, then shows one alert. A YouTube subscriber warning shows one of two dialogs
 * with OK and More info buttons, depending on the warning type.
 */
package unnamed

import android.content.Intent
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.multicam.R
import com.ralvalix.multicam.auth.presentation.AuthActivity

class StreamStateHandler(private val fragment: StreamFragment) : (GoLivePlatformEvent) -> Unit {
    override fun invoke(event: GoLivePlatformEvent) {
        when (event) {
            is GoLivePlatformEvent.Login -> {
                val platform = event.platform
                val intent = Intent(fragment.requireContext(), AuthActivity::class.java)
                // The platform travels under the extra key platformType.
                intent.putExtra("platformType", platform)
                // The result comes back to this fragment's result handling with request code 2.
                fragment.startActivityForResult(intent, 2)
            }

            is GoLivePlatformEvent.Error -> {
                val platform = event.platform
                val error = event.error
                // -1 means the dialog shows no message resource
                var messageRes = -1
                // A formatted message replaces the resource only for auth and permission errors;
                // it stays null in every other branch.
                var message: String? = null
                // titleRes is assigned exactly once in every branch of the when below, which the
                // compiler checks before the dialog call.
                val titleRes: Int
                // Unauthorized and AuthFailed share one branch. Any error type not listed falls
                // through to the unknown-error message.
                when (error) {
                    is SealedStateTypes.Youtube.LiveStreamingNotEnabled -> {
                        messageRes = R.string.error_user_is_not_enabled_for_live_streaming
                        titleRes = R.string.loading_failed
                    }

                    is SealedStateTypes.Youtube.Unauthorized,
                    is SealedStateTypes.Failure.AuthFailed -> {
                        // Inserts the platform's display name, taken from its string resource,
                        // into the login-again text.
                        message =
                            fragment.getString(
                                R.string.login_again_message,
                                fragment.getString(platform.toStringRes())
                            )
                        titleRes = R.string.loading_failed
                    }

                    is SealedStateTypes.Failure.PermissionsNotGranted -> {
                        message =
                            fragment.getString(
                                R.string.update_permissions_message,
                                fragment.getString(platform.toStringRes())
                            )
                        // Keeps messageRes at -1 so that only the formatted text reaches the
                        // dialog.
                        messageRes = -1
                        titleRes = R.string.update_permissions_title
                    }

                    is SealedStateTypes.Remote.NoInternet ->
                        {
                            messageRes = R.string.error_no_internet
                            titleRes = R.string.loading_failed
                        }

                    else ->
                        {
                            messageRes = R.string.unknown_error
                            titleRes = R.string.loading_failed
                        }

                }

                // In every branch exactly one of messageRes and message carries content, and the
                // other is -1 or null.
                fragment.showAlertDialog(
                    titleRes = titleRes,
                    messageRes = messageRes,
                    message = message
                )
            }

            is GoLivePlatformEvent.YoutubeSubscribersWarning -> {
                val warning = event.warning
                val type = warning.type
                // Type 1 formats warning.date into both title and message. Type 2 uses fixed
                // strings. Any other type shows no dialog.
                if (type == 1) {
                    // The More info action receives 0 here and 1 in the type-2 dialog, together
                    // with the warning.
                    fragment.showAlertDialog(
                        title = fragment.getString(R.string.youtube_upcoming_sub_limit_title, warning.date),
                        message = fragment.getString(R.string.youtube_upcoming_sub_limit_message, warning.date),
                        positiveButtonRes = R.string.ok,
                        negativeButtonRes = R.string.more_info,
                        negativeAction = StreamDialogClickListener(0, fragment, warning)
                    )
                } else if (type == 2) {
                    fragment.showAlertDialog(
                        titleRes = R.string.youtube_active_sub_limit_title,
                        messageRes = R.string.youtube_active_sub_limit_message,
                        positiveButtonRes = R.string.ok,
                        negativeButtonRes = R.string.more_info,
                        negativeAction = StreamDialogClickListener(1, fragment, warning)
                    )
                }

                return
            }

        }
    }
}
