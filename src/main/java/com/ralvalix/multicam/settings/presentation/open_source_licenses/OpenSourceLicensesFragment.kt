/*
 * Shows the open source licenses as HTML in a WebView. The view model's viewState supplies the
 * page, which is loaded again each time a new state arrives. Any link the page tries to follow is
 * passed to openUrl instead of loading in place.
 */
package com.ralvalix.multicam.settings.presentation.open_source_licenses

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import unnamed.FragmentOpenSourceLicensesBinding
import unnamed.Logger
import unnamed.observeNonNull
import unnamed.openUrl
import unnamed.setupToolbar

class OpenSourceLicensesFragment : BaseFragment<OpenSourceLicensesViewModel, FragmentOpenSourceLicensesBinding>(
    OpenSourceLicensesViewModel::class
) {

    override val layoutId = R.layout.fragment_open_source_licenses

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        setupToolbar(
            titleRes = R.string.open_source_licenses
        )
        // Lets scripts and DOM storage in the loaded HTML work, and allows zooming.
        binding.webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            setSupportZoom(true)
        }

        // Links are opened outside of the WebView
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                Logger.d("shouldOverrideUrlLoading: url=$url")
                requireContext().openUrl(url)
                // Returning true tells the WebView the request is handled, so the page never
                // navigates away from the licenses.
                return true
            }
        }


        binding.webView.isVerticalScrollBarEnabled = true

        // The first state is the default ViewState, so an empty page loads first. The loaded HTML
        // replaces it once the view model publishes it.
        viewModel.viewState.observeNonNull(viewLifecycleOwner) { vs ->

            binding.webView.loadData(vs.html, "text/html", "utf-8")

        }

    }

}
