/*
 * Renders the RTMP destination screen, binds it to its view model and shows a hint whose trailing
 * label switches the URL entry mode when tapped. The uiState observer redraws the hint on every
 * state change, and the span's click handler moves the URL and key fields to the other mode,
 * updates the view model's LiveData and saves the new flag to settings.
 */
package com.ralvalix.ce.golive.presentation.rtmp

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.subscribeBy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import unnamed.DestinationBindingBase
import unnamed.RtmpDestinationFragmentArgs
import unnamed.castAndSet
import unnamed.observeNonNull
import unnamed.onIo
import unnamed.setupToolbar

internal class RtmpDestinationFragment : BaseFragment<RtmpDestinationViewModel, DestinationBindingBase>(RtmpDestinationViewModel::class) {

    private val navArgs by navArgs<RtmpDestinationFragmentArgs>()
    /**
     * The destination id from the navigation arguments goes into the view model's constructor,
     * which loads that destination when the view model is created.
     */
    override val viewModel: RtmpDestinationViewModel by viewModel(clazz = viewModelClass) { parametersOf(navArgs.destinationId) }
    override val layoutId: Int = R.layout.fragment_rtmp_destination

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(titleRes = R.string.rtmp_destination)

        binding.setViewModel(viewModel)
        // Without this movement method the ClickableSpan set below would receive no taps.
        binding.urlModeTextView.movementMethod = LinkMovementMethod.getInstance()

        viewModel.uiState.observeNonNull(viewLifecycleOwner) { uiState ->
            val startText = getString(if (uiState.isTwoLine) R.string.two_line_rtmp_hint_start else R.string.one_line_rtmp_hint_start)
            val switchLabel = getString(R.string.switch_your_view)
            val full = startText + switchLabel
            val span = SpannableString(full)
            // The span starts where startText ends, so only the switch label is clickable.
            span.setSpan(
                urlModeSpan,
                startText.length,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.urlModeTextView.text = span
        }
    }

    private val urlModeSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            viewModel.apply {
                // splitUrlAndKey reads the current flag, so it must run before uiState is flipped
                // below; e.g. with the flag true, the field "srv/app/k1" splits into "srv/app/"
                // and "k1", and buildFullUrl with the new false flag leaves only "srv/app/" in the
                // URL field.
                val split = splitUrlAndKey()
                val isTwoLine = !uiState.value!!.isTwoLine
                val updatedUrl = buildFullUrl(isTwoLine, split.first, split.second)

                uiState.castAndSet(uiState.value!!.copy(isTwoLine = isTwoLine))
                rtmpUrl.castAndSet(updatedUrl)
                streamKey.castAndSet(split.second)

                // A failed save is only logged, and the on-screen mode stays switched.
                setOneLineRtmpUrlModeUseCase.settingsRepository.setOneLineRtmpUrlMode(isTwoLine)
                    .onIo()
                    .subscribeBy(onError = Timber::e)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link styling from the default draw state but drops the underline.
            ds.isUnderlineText = false
        }
    }
}
