/*
 * Drives a Facebook login in two stages: publishCallback handles the first result, and if the
 * token lacks a publish permission it registers loginCallback with the SDK login manager and
 * requests those permissions from activity. Both callbacks report to listener the same way: cancel
 * gives NoCredentials, an error gives a KeyIdCredentials built with no arguments, and success
 * gives the EmptyAuth request. activity and listener must be set before results arrive, or the
 * follow-up request and the reports are skipped.
 */
package unnamed

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager as FbLoginManager

class FacebookLoginManager(val apiKeysProvider: ApiKeysProvider) {

    var activity: Activity? = null

    var listener: FacebookLoginListener? = null

    /**
     * The same callback manager is reused when loginCallback is registered for the publish
     * request.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    val publishCallback: PublishPermissionCallback = PublishPermissionCallback()

    inner class PublishPermissionCallback : FacebookCallback<LoginResult> {
        override fun onCancel() {
            Logger.d("onCancel")
            listener?.onCredentials(AuthCredentials.NoCredentials)
        }

        override fun onError(error: FacebookException) {
            Logger.e("onError : ${error.message ?: "Something strange occurred."}")
            listener?.onCredentials(AuthCredentials.KeyCredentials.KeyIdCredentials())
        }

        override fun onSuccess(result: LoginResult) {
            Logger.d("onSuccess: $result")
            with(result.accessToken) {
                // containsAll means the second login runs when even one of publish_video or
                // publish_to_groups is missing; with both granted the flow finishes at once.
                if (!permissions.containsAll(PUBLISH_PERMISSIONS)) {
                    // With no activity set, no publish request is made and listener is told
                    // nothing.
                    activity?.run {
                        with(FbLoginManager.getInstance()) {
                            registerCallback(callbackManager, loginCallback)
                            for (permission in PUBLISH_PERMISSIONS) {
                                // Every entry must be a publish permission; a read one throws
                                // FacebookException out of onSuccess before any login starts.
                                if (!FbLoginManager.isPublishPermission(permission)) {
                                    throw FacebookException(
                                            String.format(
                                                    "Cannot pass a read permission (%s) to a request for publish authorization",
                                                    permission
                                            )
                                    )
                                }
                            }
                            logInWithPublishPermissions(this@run, PUBLISH_PERMISSIONS)
                        }
                    }
                } else {
                    listener?.onRequest(AuthRequest.EmptyAuth.instance)
                }
            }
        }

    }

    /**
     * Declared after publishCallback but only read inside its onSuccess, which runs after
     * construction, so the field is set by then.
     */
    private val loginCallback: LoginCallback = LoginCallback()

    private inner class LoginCallback : FacebookCallback<LoginResult> {
        override fun onCancel() {
            Logger.d("onCancel")
            listener?.onCredentials(AuthCredentials.NoCredentials)
        }

        override fun onError(error: FacebookException) {
            Logger.e("onError : ${error.message ?: "Something strange occurred."}")
            listener?.onCredentials(AuthCredentials.KeyCredentials.KeyIdCredentials())
        }

        override fun onSuccess(result: LoginResult) {
            Logger.d("onSuccess: $result")
            listener?.onRequest(AuthRequest.EmptyAuth.instance)
        }

    }

    /**
     * DEFAULT_PERMISSIONS is the publish list itself; ALL_PERMISSIONS joins the publish names and
     * then the read names, four in total.
     */
    companion object {
        val NONE: FacebookLoginManager? = null
        private val PUBLISH_PERMISSIONS = listOf("publish_video", "publish_to_groups")
        val READ_PERMISSIONS = listOf("pages_read_engagement", "pages_manage_posts")
        private val ALL_PERMISSIONS = PUBLISH_PERMISSIONS + READ_PERMISSIONS

        val DEFAULT_PERMISSIONS = PUBLISH_PERMISSIONS
    }
}
