package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment
import com.ralvalix.multicam.R
import unnamed.CameraAdjustment.LevelSetting.BrightnessLevel
import unnamed.CameraAdjustment.LevelSetting.ContrastLevel
import unnamed.CameraAdjustment.LevelSetting.EvCorrection
import unnamed.CameraAdjustment.LevelSetting.SaturationLevel

/**
 * A tap on an active adjustment row opens a wheel picker of that adjustment's choices under the
 * row; each value picked is sent to the camera through the view model (the picker of
 * AdjustmentCallbacksImpl, an older version written against another adjustment model).
 */
class AdjustmentSelectionCallback(private val fragment: MevoDetailsFragment) : AdjustmentListAdapter.AdjustmentCallbacks {

    // The row's own click listener is replaced by onAdjustmentClick in AdjustmentViewHolder.
    override val itemHandler: (CameraAdjustment) -> Unit = IgnoreResult

    override val onAdjustmentClick: (CameraAdjustment, View) -> Unit = { adjustment, anchor ->
        if (adjustment.isActive) {
            with(fragment) {
                val items = choices(adjustment)
                val shown = items.map { it.toUiValue(requireContext()) }.toTypedArray()
                val padding = getDimenPx(R.dimen.default_offset)
                val yOffset = getDimenPx(R.dimen.default_offset_small)
                val picker = NumberPicker(requireContext()).apply {
                    maxValue = items.size - 1
                    displayedValues = shown
                    value = shown.indexOf(adjustment.toUiValue(requireContext())).coerceAtLeast(0)
                    setOnValueChangedListener { _, _, index -> viewModel.setAdjustment(items[index]) }
                    wrapSelectorWheel = false
                }
                val wrapper = FrameLayout(requireContext()).apply {
                    setPadding(padding, yOffset, padding, yOffset)
                    addView(picker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                wrapper.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                adjustmentPopup = PopupWindow(wrapper, wrapper.measuredWidth, wrapper.measuredHeight, true).apply {
                    elevation = resources.getDimension(R.dimen.popup_elevation)
                    setOnDismissListener { binding.adjustmentValuePopupFade.visibility = View.INVISIBLE }
                    showAsDropDown(anchor, 0, padding)
                }
                binding.adjustmentValuePopupFade.visibility = View.VISIBLE
            }
        }
    }

    /** Every value the tapped adjustment can take, in the steps the older picker offered. */
    private fun choices(adjustment: CameraAdjustment): List<CameraAdjustment> = when (adjustment) {
        is BrightnessLevel -> (-10..10).map { BrightnessLevel(it / 10.0, adjustment.isHdrEnabled) }
        is ContrastLevel -> (0..40).map { ContrastLevel(it / 10.0, adjustment.isHdrEnabled) }
        is SaturationLevel -> (0..40).map { SaturationLevel(it / 10.0, adjustment.isHdrEnabled) }
        is EvCorrection -> (-30..30).map { EvCorrection(it / 10.0) }
        is CameraAdjustment.IsoLimit -> CameraAdjustment.IsoLimit.validRange.map { CameraAdjustment.IsoLimit(it) }
        is CameraAdjustment.ShutterSpeed -> CameraAdjustment.ShutterSpeed.extendedValues.keys.filter { it <= adjustment.limitValue }
            .map { CameraAdjustment.ShutterSpeed(adjustment.isMevoStart, it, adjustment.limitValue) }
        is CameraAdjustment.WhiteBalancePreset -> adjustment.supportedValues.map { CameraAdjustment.WhiteBalancePreset(it, adjustment.supportedValues) }
        is CameraAdjustment.HdrMode -> CameraAdjustment.HdrMode.Type.values().map { CameraAdjustment.HdrMode(it, adjustment.type, blockedByEis = adjustment.blockedByEis) }
        is CameraAdjustment.ExposureMode -> CameraAdjustment.ExposureMode.Type.values().map { CameraAdjustment.ExposureMode(it) }
        is CameraAdjustment.SharpnessLevel -> CameraAdjustment.SharpnessLevel.Type.values().map { CameraAdjustment.SharpnessLevel(it) }
        is CameraAdjustment.ViewAngle -> CameraAdjustment.ViewAngle.Type.values().map { CameraAdjustment.ViewAngle(it) }
        is CameraAdjustment.AutoExposureMode -> CameraAdjustment.AutoExposureMode.Type.values().map { CameraAdjustment.AutoExposureMode(it) }
        is CameraAdjustment.AeMeteringMode -> CameraAdjustment.AeMeteringMode.Type.values().map { CameraAdjustment.AeMeteringMode(it) }
        is CameraAdjustment.FlipVideo -> CameraAdjustment.FlipVideo.Type.values().map { CameraAdjustment.FlipVideo(it) }
        is CameraAdjustment.Eis -> CameraAdjustment.Eis.Type.values().map { CameraAdjustment.Eis(it, blockedByHdr = adjustment.blockedByHdr) }
        is CameraAdjustment.AntiFlickerMode -> CameraAdjustment.AntiFlickerMode.Type.values().map { CameraAdjustment.AntiFlickerMode(it) }
    }
}
