/*
 * Runs a platform sign-in and hands the resulting credentials back to the caller as the activity
 * result. The platform arrives as the "platformType" intent extra. When the view model's
 * startInnerScreenEvent fires, onStart either starts a Facebook SDK login or navigates to the
 * login fragment. Sign-in steps come back as AuthRequest values through the FacebookLoginListener
 * set in onCreate, and onAuthSuccess turns each one into a token exchange on the view model's
 * interactor. Credentials from either the listener or the view model's navigationEvent end in
 * handleAuthResult, which sets the result and finishes the activity. onDestroy detaches the
 * FacebookLoginManager so it no longer refers to this activity.
 */
package com.ralvalix.multicam.auth.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.LayoutInflater
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager as FacebookLoginClient
import com.facebook.FacebookException
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo
import java.io.Serializable
import com.ralvalix.multicam.auth.data.api.periscope.PeriscopeAccessTokenBody
import com.ralvalix.multicam.auth.data.api.vimeo.VimeoAccessTokenBody
import unnamed.ActivityAuthBinding
import unnamed.AuthCredentials
import unnamed.AuthRequest
import unnamed.BaseBindingActivity
import unnamed.DefaultResultFunction
import unnamed.ERROR_LISTENER
import unnamed.ErrorToEmptyResultMapper
import unnamed.FacebookAuthConfigImpl
import unnamed.FacebookLoginListener
import unnamed.FacebookLoginManager
import unnamed.FallbackErrorMapper
import unnamed.Logger
import unnamed.PeriscopeResultMapper
import unnamed.PeriscopeTokenMapper
import unnamed.PermissionCheckMapper
import unnamed.TokenRefreshMapper
import unnamed.TwitchTokenMapper
import unnamed.YoutubeAuthConfig
import unnamed.applySchedulers
import unnamed.castAndSetEvent
import unnamed.observeEvent
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import unnamed.subscribeSafe

class AuthActivity : BaseBindingActivity<AuthViewModel, ActivityAuthBinding>(AuthViewModel::class) {

    override val bindingFactory: (LayoutInflater) -> ActivityAuthBinding = ActivityAuthBinding::inflate
    /**
     * Filled from the "platformType" extra in onCreate. It is read when the inner screen starts,
     * both to pick the sign-in flow and as the navigation argument.
     */
    var platform: GoLivePlatform? = null
    /**
     * Resolved from the activity's Koin scope on first use. The same instance serves onCreate,
     * onStart, onActivityResult and onDestroy, which is why its activity and listener are cleared
     * when this activity is destroyed.
     */
    val presenter: FacebookLoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get(FacebookLoginManager::class, null, null)
    }
    /**
     * Uses no locking, so the first access must come from a single thread. It takes its
     * ViewModelStore from this activity, so the model outlives configuration changes.
     */
    override val viewModel: AuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            emptyState(),
            { ViewModelOwner.from(viewModelStore, this) },
            AuthViewModel::class,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val facebookManager = presenter
        val callback = object : FacebookLoginListener {
            override fun onCredentials(credentials: AuthCredentials) = handleAuthResult(
                credentials
            )

            override fun onRequest(request: AuthRequest) = onAuthSuccess(request)
        }
        // LEFT OUT until a Facebook config with the app id and client token exists (the SDK reads
        // the app id from the manifest's com.facebook.sdk.ApplicationId meanwhile):
        // FacebookSdk.setApplicationId(facebookManager.facebookConfig.getAppId())
        // FacebookSdk.setClientToken(facebookManager.facebookConfig.getClientToken())
        facebookManager.activity = this
        // The manager needs both the activity and this listener before a Facebook login can start.
        // onStart skips the login while activity is null.
        facebookManager.listener = callback
        // The cast fails if the extra is missing, so callers must always pass a GoLivePlatform
        // under "platformType".
        platform = intent.getSerializableExtra("platformType") as GoLivePlatform
        // Credentials that the view model emits leave through the same exit path as those from the
        // listener.
        viewModel.navigationEvent.observeEvent(this) { handleAuthResult(it) }
    }

    /**
     * Maps each AuthRequest kind to a Single of credentials and subscribes to it. Unsupported
     * kinds throw IllegalArgumentException before any request runs.
     */
    fun onAuthSuccess(authParams: AuthRequest) {
        val model = viewModel
        Logger.debug("onAuthSuccess: $authParams")
        val interactor = model.authInteractor
        // Every branch except EmptyAuth ends in an error fallback, so a failed exchange yields a
        // placeholder AuthCredentials rather than an error. EmptyAuth only stores a Facebook
        // config whose flag comes from remote config, then emits empty token credentials.
        val flow = when (authParams) {
            is AuthRequest.VimeoAuth -> interactor.vimeoAuthApiService
                .requestAccessToken(VimeoAccessTokenBody(authParams.code, authParams.redirectUri))
                .flatMap(PermissionCheckMapper(interactor))
                .doOnError(ERROR_LISTENER)
                .onErrorReturn(ErrorToEmptyResultMapper)
            is AuthRequest.TwitchAuth -> interactor.twitchAuthApiService
                .requestAccessToken(
                    authParams.code,
                    authParams.clientId,
                    authParams.clientSecret,
                    authParams.redirectUri,
                    authParams.grantType
                )
                .flatMap(TokenRefreshMapper(interactor))
                .map<AuthCredentials>(TwitchTokenMapper.instance)
                .doOnError(ERROR_LISTENER)
                .onErrorReturn(DefaultResultFunction)
            is AuthRequest.YoutubeAuth -> interactor.youtubeAuthApiService
                .exchangeCode(
                    authParams.code,
                    interactor.apiKeysProvider.clientId(),
                    interactor.apiKeysProvider.clientSecret(),
                    interactor.apiKeysProvider.redirectUri(),
                    "authorization_code"
                )
                // The tokens are stored before the result is returned.
                .flatMap { json ->
                    interactor.repository.saveAuthConfig(YoutubeAuthConfig(json.accessToken, json.refreshToken))
                        .toSingleDefault(json)
                }
                .map<AuthCredentials> {
                    // The idToken from the exchange response is passed on with the two tokens that
                    // were just saved.
                    AuthCredentials.TokenCredentials.YoutubeCredentials(it.accessToken, it.refreshToken, it.idToken)
                }
                .doOnError { Logger.error(it) }
                .onErrorReturn { AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyFirstCredentials }
            is AuthRequest.PeriscopeAuth -> interactor.periscopeAuthApiService
                .requestAccessToken(
                    PeriscopeAccessTokenBody(
                        authParams.clientId,
                        authParams.clientSecret,
                        authParams.code,
                        authParams.grantType,
                        authParams.redirectUri
                    )
                )
                .flatMap(PeriscopeTokenMapper<Any, Any>(interactor))
                .map(PeriscopeResultMapper.INSTANCE)
                .doOnError(ERROR_LISTENER)
                .onErrorReturn(FallbackErrorMapper)
            is AuthRequest.EmptyAuth -> interactor.repository
                .saveAuthConfig(FacebookAuthConfigImpl(interactor.applicationRemoteConfig.getBoolean("FACEBOOK_USE_MULTICAM_APP_ID")))
                .toSingle<AuthCredentials> { AuthCredentials.TokenCredentials.EmptyTokenCredentials() }
            else -> throw IllegalArgumentException("Platform is not implemented")
        }
        // Schedulers are applied before subscribing. The disposable joins the view model's
        // compositeDisposable, so the request is tied to the model rather than to this activity.
        flow.applySchedulers().subscribeSafe(unnamed.AuthStateObserver(model))
            .addTo(model.compositeDisposable)
    }

    /**
     * Puts the credentials under "result" with RESULT_OK and closes the activity, so the caller
     * reads them from its result intent.
     */
    fun handleAuthResult(authResult: AuthCredentials) {
        Logger.debug("handleAuthResult: $authResult")
        val result = Intent()
        result.putExtra("result", authResult)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug("onActivityResult")
        // Forwarding the result to the Facebook callback manager lets the SDK deliver a login
        // outcome to the callback registered in onStart.
        presenter.callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        val facebookManager = presenter
        // Unregistering the callback and clearing the references keeps the manager from calling
        // back into a destroyed activity.
        FacebookLoginClient.getInstance().unregisterCallback(facebookManager.callbackManager)
        facebookManager.activity = null
        facebookManager.listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each time the view model signals the inner screen, this runs the sign-in chosen by the
        // platform's ordinal. A null platform, or an ordinal other than 0, 1, 2, 3 or 5, throws.
        viewModel.startInnerScreenEvent.observeEvent(this) {
            Logger.debug("startInnerScreen")
            when ((platform ?: throw IllegalArgumentException("Platform is not implemented")).ordinal) {
                // Signs in through the Facebook SDK.
                0 -> {
                    val facebookManager = presenter
                    if (facebookManager.activity != null) {
                        val loginClient = FacebookLoginClient.getInstance()
                        // Restricts the SDK to its dialog login behaviour.
                        loginClient.setLoginBehavior(LoginBehavior.DIALOG_ONLY)
                        // Unregistering first keeps a repeated event from registering the same
                        // callback manager twice.
                        loginClient.unregisterCallback(facebookManager.callbackManager)
                        loginClient.registerCallback(facebookManager.callbackManager, facebookManager.publishCallback)
                        val activity = facebookManager.activity
                        val permissions = FacebookLoginManager.READ_PERMISSIONS
                        // Read login must not carry a publish permission, so the first one found
                        // throws FacebookException before logIn is called. A null list skips the
                        // check.
                        if (permissions != null) {
                            for (permission in permissions) {
                                if (FacebookLoginClient.isPublishPermission(permission)) {
                                    throw FacebookException(
                                        String.format(
                                            "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                            permission
                                        )
                                    )
                                }
                            }
                        }
                        // activity was checked as non-null above, so !! does not throw here.
                        loginClient.logIn(activity!!, permissions)
                    }
                }
                // Sign in through the login screen.
                1, 2, 3, 5 -> {
                    val activity = this@AuthActivity
                    // Both branches find rootContainer or throw. API 28 and above has
                    // requireViewById, while older versions check the findViewById result by hand.
                    val view: View = if (Build.VERSION.SDK_INT >= 28) {
                        activity.requireViewById(R.id.rootContainer)
                    } else {
                        activity.findViewById<View>(R.id.rootContainer)
                            ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
                    }
                    // The NavController found from rootContainer drives the move to the login
                    // fragment.
                    val controller: NavController = Navigation.findNavController(view)
                        ?: throw IllegalStateException("Activity $activity does not have a NavController set on 2131297108")
                    val platformType = activity.platform!!
                    val bundle = Bundle()
                    // The platform goes into the bundle under the same "platformType" key the
                    // intent used. Parcelable is tried first and Serializable is accepted; any
                    // other type throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(GoLivePlatform::class.java)) {
                        bundle.putParcelable("platformType", platformType as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(GoLivePlatform::class.java)) {
                            throw UnsupportedOperationException(
                                GoLivePlatform::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("platformType", platformType as Serializable)
                    }
                    // Moves from the empty fragment to the login fragment with the platform as its
                    // argument.
                    controller.navigate(R.id.action_emptyFragment_to_loginFragment, bundle, null)
                }
                else -> throw IllegalArgumentException("Platform is not implemented")
            }
        }
    }

}
