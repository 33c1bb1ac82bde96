/*
 * Shows a streaming platform's OAuth login page in a WebView and hands the outcome to the hosting
 * auth activity. onAttach reads the platform from the activity's intent extras. onCreate presets
 * the activity result and picks the matching OAuth web client. onViewCreated sets up the web view,
 * loads the client's auth URL and forwards the view model's resultEvent. Teardown detaches the
 * client callback and the web view client and wipes cookies.
 */
package com.ralvalix.multicam.auth.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import java.util.concurrent.TimeUnit
import unnamed.AuthCredentials
import org.koin.core.Koin as DependencyContainer
import org.koin.core.context.GlobalContext
import unnamed.LoginAuthCallback
import unnamed.LoginBinding
import unnamed.LoginWebViewResizer
import unnamed.Logger
import org.koin.core.component.KoinComponent as OAuthCallback
import unnamed.PeriscopeOAuthClient
import unnamed.PlatformTypeArgs
import unnamed.TwitchOAuthClient
import unnamed.VimeoOAuthWebClient
import unnamed.WebViewClientBase
import unnamed.YoutubeOAuthWebClient
import unnamed.observeEvent

class LoginFragment :
    BaseFragment<LoginViewModel, LoginBinding>(LoginViewModel::class),
        OAuthCallback {

    @LayoutRes
    override val layoutId = R.layout.fragment_login

    private lateinit var platformType: GoLivePlatform

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which needs platformType to choose the client. It throws if the
        // activity intent has no extras.
        platformType = PlatformTypeArgs.fromBundle(requireActivity().intent.extras!!).platformType
    }

    private lateinit var client: WebViewClientBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireActivity()) {
            // Sets a default result first, so leaving before login finishes still returns
            // RESULT_OK with NoCredentials.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("result", AuthCredentials.NoCredentials)
            })
        }

        // Each supported platform maps to its own client from the dependency container. Any other
        // platform throws IllegalArgumentException.
        client = when (platformType) {
            GoLivePlatform.YOUTUBE -> getKoin().get<YoutubeOAuthWebClient>() as WebViewClientBase
            GoLivePlatform.VIMEO -> getKoin().get<VimeoOAuthWebClient>() as WebViewClientBase
            GoLivePlatform.PERISCOPE -> getKoin().get<PeriscopeOAuthClient>() as WebViewClientBase
            GoLivePlatform.TWITCH -> getKoin().get<TwitchOAuthClient>() as WebViewClientBase
            else -> throw IllegalArgumentException()
        }

        client.authCallback = LoginAuthCallback(this)
    }

    override fun onDestroy() {
        // Drops the client's link to this fragment. Removing and flushing all cookies means the
        // next login starts with no stored session.
        client.authCallback = null
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Swaps in a plain WebViewClient so the OAuth client gets no more page events once the
        // view is gone.
        binding.loginWebview.webViewClient = WebViewClient()
        super.onDestroyView()
    }

    /**
     * Resolves dependencies from the global container used by getKoin() in onCreate.
     */
    override fun getKoin(): DependencyContainer = GlobalContext.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        viewModel.platformType = platformType

        with(binding.loginWebview) {
            // Clearing cache and history keeps pages from an earlier login out of this one.
            clearCache(true)
            clearHistory()

            setInitialScale(1)

            settings.apply {
                javaScriptEnabled = true
                // LEFT OUT: WebSettings.setAppCacheEnabled is gone from the platform since API 33.
                // setAppCacheEnabled(false)
                // The user agent comes from the platform client, which needs the settings object
                // to derive it.
                userAgentString = client.getUserAgent(this)
                loadWithOverviewMode = true
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }

            isVerticalScrollBarEnabled = true
            // The scrollbar fades after 1000 ms.
            scrollBarDefaultDelayBeforeFade =
                TimeUnit.SECONDS.toMillis(1).toInt()

            webViewClient = client
            webChromeClient = WebChromeClient()
            // Loaded only after both clients are set, so the OAuth client sees the first page.
            loadUrl(client.authUrl)
        }
        binding.root.addOnLayoutChangeListener(
            LoginWebViewResizer(this)
        )

        // Results reach the activity only when it is an AuthActivity. Under any other host they
        // are just logged.
        viewModel.resultEvent.observeEvent(viewLifecycleOwner) { result ->
            Logger.debug("handleResult: $result")
            requireActivity().let { activity ->
                if (activity is AuthActivity) {
                    activity.handleAuthResult(result)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
