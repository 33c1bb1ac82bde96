/*
 * Builds the developer options screen by binding DevOptionsViewModel to the layout, reacting to
 * its screen events and sending user input back to it. Each event either collects a flow from
 * FirmwareUpdater or LogFileSharer in lifecycleScope, or opens a single-choice dialog whose
 * listener gets the fragment and the option values. Seek bar changes and, on pause, the firmware
 * URL text go back through the view model.
 */
package com.ralvalix.mevo_list.ui.dev

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel.ScreenEvent
import com.ralvalix.multicam.R
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import unnamed.BaseDevOptionsBinding
import unnamed.DecoderTypeClickListener
import unnamed.DevOptionsClickListener
import unnamed.FirmwareUpdater
import unnamed.LatencyOptionClickListener
import unnamed.LogFileSharer
import unnamed.Resource
import unnamed.VideoDecoderType
import unnamed.collectAppUpdates
import unnamed.observeEvent
import unnamed.setupToolbar

class DevOptionsFragment : BaseFragment<DevOptionsViewModel, BaseDevOptionsBinding>(
    DevOptionsViewModel::class
) {
    private val firmwareUpdater: FirmwareUpdater by inject()
    private val logFileSharer: LogFileSharer by inject()

    override val layoutId: Int = R.layout.fragment_dev_options

    // Saves the firmware URL typed by the user
    override fun onPause() {
        super.onPause()

        // The text is trimmed first, so surrounding spaces never reach the stored URL; this runs
        // on every pause, even if the text is unchanged.
        viewModel.correctFwUrl(binding.latestFwCdnUrlEditText.text.toString().trim())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        setupToolbar(
            titleRes = R.string.developer_options,
        )

        // Observed with viewLifecycleOwner, so events reach this handler only while the view's
        // lifecycle is active; the when has one branch for each of the five ScreenEvent subtypes.
        viewModel.screenEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                ScreenEvent.CheckFirmwareUpdate -> {
                    // The resulting flow is collected with true as the last argument, while log
                    // sharing below passes false.
                    val flow = firmwareUpdater.checkFirmwareUpdate(this)
                    lifecycleScope.launch {
                        collectAppUpdates(this, flow, true)
                    }
                }
                ScreenEvent.ShareLogFile -> {
                    // When the fragment is detached, activity is null and a one-item flow carrying
                    // Resource.Error is collected instead, so collectAppUpdates still gets a
                    // result. The activity is passed inside a SoftReference, so the sharer does
                    // not hold it strongly.
                    val flow = activity?.let {
                        logFileSharer.shareLogFile(SoftReference(it))
                    } ?: flowOf(
                        Resource.Error(IllegalStateException("Fragment is not attached to Activity"))
                    )
                    lifecycleScope.launch {
                        collectAppUpdates(this, flow, false)
                    }
                }
                is ScreenEvent.MvtpSourceLatency -> {
                    // The list holds 1100 followed by 100 through 2000 in steps of 100, which
                    // makes 21 entries with 1100 at both index 0 and index 10. indexOf returns the
                    // first match, so 1100 checks index 0 and 300 checks index 3. A value not in
                    // the list gives -1, and the dialog then opens with nothing checked.
                    val items = mutableListOf(1100).apply { addAll(100..2000 step 100) }
                    val selectedItemIdx = items.indexOf(event.mvtpSourceLatencyMs)
                    val itemTitles = items.toIntArray().map { it.toString() }
                    // Theme id 0 makes the builder use the context's default alert dialog theme.
                    // The listener gets the same items list the titles were built from, so dialog
                    // positions match entries in items.
                    AlertDialogBuilder(requireContext(), 0).apply {
                        setTitle(R.string.quality)
                        setSingleChoiceItems(
                            itemTitles.toTypedArray(),
                            selectedItemIdx,
                            LatencyOptionClickListener(this@DevOptionsFragment, items)
                        )
                    }.show()
                }
                is ScreenEvent.MaxConnectedMevoLimit -> {
                    // This list follows the same pattern: 3 first, then 1 through 20. A limit of 5
                    // checks index 5, and a limit of 3 checks index 0 rather than its second copy
                    // at index 3.
                    val items = mutableListOf(3).apply { addAll(1..20 step 1) }
                    val selectedItemIdx = items.indexOf(event.maxConnectedMevoLimit)
                    val itemTitles = items.toIntArray().map { it.toString() }
                    AlertDialogBuilder(requireContext(), 0).apply {
                        setTitle(R.string.max_connected_mevo_limit)
                        setSingleChoiceItems(
                            itemTitles.toTypedArray(),
                            selectedItemIdx,
                            DevOptionsClickListener(this@DevOptionsFragment, items)
                        )
                    }.show()
                }
                is ScreenEvent.PreferredVideoDecType -> {
                    val items = mutableListOf(
                        VideoDecoderType.H264,
                        VideoDecoderType.HEVC
                    )
                    // Titles come from each type's toString(); a current type other than these two
                    // gives -1.
                    val selectedItemIdx = items.indexOf(event.videoDecodeType)
                    val itemTitles = items.map { it.toString() }
                    AlertDialogBuilder(requireContext(), 0).apply {
                        setTitle(R.string.preferred_video_decoder)
                        setSingleChoiceItems(
                            itemTitles.toTypedArray(),
                            selectedItemIdx,
                            DecoderTypeClickListener(this@DevOptionsFragment, items)
                        )
                    }.show()
                }
            }
        }

        binding.bitrateSeekbar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // The progress is rounded down to a multiple of 500, so 1749 becomes 1500
                        // and anything below 500 becomes 0. Progress set from code is skipped by
                        // the fromUser check.
                        viewModel.setInputBitrate(progress - progress % 500)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )
    }
}
