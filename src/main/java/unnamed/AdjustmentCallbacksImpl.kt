/*
 * Handles taps on camera adjustment rows in the details fragment. An active adjustment opens a
 * NumberPicker popup listing every candidate value of the same kind. An inactive one may instead
 * show a blocked-setting dialog. Each wheel move is sent straight to the fragment's
 * viewModel.setAdjustment, so there is no confirm step. While the popup is open, the fragment's
 * fade overlay is visible, and the popup's dismiss listener hides it again. Everything runs
 * against the fragment's own context, binding and resources.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment
import com.ralvalix.multicam.R
import unnamed.CameraAdjustment.AeMeteringMode as AeMeteringAdjustment
import unnamed.CameraAdjustment.AntiFlickerMode as AntiFlickerAdjustment
import unnamed.CameraAdjustment.AutoExposureMode as AutoIqAdjustment
import unnamed.CameraAdjustment.ExposureMode as ExposureModeAdjustment
import unnamed.CameraAdjustment.FlipVideo as FlipVideoAdjustment
import unnamed.CameraAdjustment.HdrMode as HdrModeAdjustment
import unnamed.CameraAdjustment.Eis as ImageStabilizationAdjustment
import unnamed.CameraAdjustment.IsoLimit as IsoLimitAdjustment
import unnamed.CameraAdjustment.ViewAngle as LensViewAdjustment
import unnamed.CameraAdjustment.SharpnessLevel as SharpnessAdjustment
import unnamed.CameraAdjustment.ShutterSpeed as ShutterSpeedAdjustment
import unnamed.CameraAdjustment.LevelSetting.BrightnessLevel as BrightnessAdjustment
import unnamed.CameraAdjustment.LevelSetting.ContrastLevel as ContrastAdjustment
import unnamed.CameraAdjustment.LevelSetting.EvCorrection as EvCorrectionAdjustment
import unnamed.CameraAdjustment.LevelSetting.SaturationLevel as SaturationAdjustment
import unnamed.CameraAdjustment.WhiteBalancePreset as WhiteBalanceAdjustment

/**
 * Holds only the fragment. The popup it builds is stored on the fragment as adjustmentPopup, not
 * here.
 */
class AdjustmentCallbacksImpl(private val fragment: MevoDetailsFragment) :
    AdjustmentListAdapter.AdjustmentCallbacks {
    /**
     * The getter builds a fresh lambda on every read. Each click is independent, and no state is
     * kept between clicks.
     */
    override val onAdjustmentClick: (CameraAdjustment, View) -> Unit
        get() = { adjustment, anchor ->
            with(fragment) {
                // Only an active adjustment gets a picker. An inactive one falls through to the
                // message branch below.
                if (adjustment.isActive) {
                    // This `when` is used as a value and has no else branch, so it must cover
                    // every CameraAdjustment subtype. A new subtype will not compile until it gets
                    // a list here. The HDR and stabilization candidates copy the current item's
                    // extra fields, so each candidate differs from the current one only in its
                    // chosen value.
                    val items: List<CameraAdjustment> = when (adjustment) {
                        is HdrModeAdjustment -> listOf(
                            HdrModeAdjustment(
                                HdrModeAdjustment.Type.ON,
                                adjustment.type,
                                blockedByEis = adjustment.blockedByEis
                            ),
                            HdrModeAdjustment(
                                HdrModeAdjustment.Type.OFF,
                                adjustment.type,
                                blockedByEis = adjustment.blockedByEis
                            )
                        )
                        is ExposureModeAdjustment -> listOf(
                            ExposureModeAdjustment(ExposureModeAdjustment.Type.AUTO),
                            ExposureModeAdjustment(ExposureModeAdjustment.Type.SHUTTER),
                            ExposureModeAdjustment(ExposureModeAdjustment.Type.MANUAL)
                        )
                        is ShutterSpeedAdjustment -> (
                            ShutterSpeedAdjustment.extendedValues
                        )
                            .asSequence()
                            .filter { it.key <= adjustment.limitValue }
                            .map { ShutterSpeedAdjustment(adjustment.isMevoStart, it.key, adjustment.limitValue) }
                            .toList()
                        is IsoLimitAdjustment -> IsoLimitAdjustment.validRange.map { value ->
                            IsoLimitAdjustment(value)
                        }
                        is EvCorrectionAdjustment -> (-30..30).map { index ->
                            EvCorrectionAdjustment(index / 10.0)
                        }
                        is BrightnessAdjustment -> {
                            (-10..10).map { index ->
                                BrightnessAdjustment(
                                    index / 10.0,
                                    adjustment.isHdrEnabled
                                )
                            }
                        }
                        is ContrastAdjustment -> {
                            (0..40).map { index ->
                                ContrastAdjustment(index / 10.0, adjustment.isHdrEnabled)
                            }
                        }
                        is SaturationAdjustment -> {
                            (0..40).map { index ->
                                SaturationAdjustment(index / 10.0, adjustment.isHdrEnabled)
                            }
                        }
                        is WhiteBalanceAdjustment -> {
                            // Builds one candidate per supported white balance value. Each
                            // candidate carries the full supported list, so later pickers opened
                            // from it offer the same choices.
                            adjustment.supportedValues.map { type ->
                                WhiteBalanceAdjustment(type, adjustment.supportedValues)
                            }
                        }
                        is SharpnessAdjustment -> {
                            // The candidate order here becomes the wheel order. Index 0 is the top
                            // of the wheel and the last index is the bottom, as with every list in
                            // this `when`.
                            listOf(
                                SharpnessAdjustment(SharpnessAdjustment.Type.LOW),
                                SharpnessAdjustment(SharpnessAdjustment.Type.MEDIUM),
                                SharpnessAdjustment(SharpnessAdjustment.Type.HIGH),
                            )
                        }
                        is LensViewAdjustment -> {
                            // There are five lens views, so the wheel runs from index 0 (FLAT) to
                            // 4 (FISHEYE).
                            listOf(
                                LensViewAdjustment(
                                    LensViewAdjustment.Type.FLAT
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Type.NARROW
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Type.NORMAL
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Type.WIDE
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Type.FISHEYE
                                )
                            )
                        }
                        is AutoIqAdjustment -> {
                            // This adjustment offers just two choices, WIDE and CROP, so the wheel
                            // has index 0 and index 1.
                            listOf(
                                AutoIqAdjustment(AutoIqAdjustment.Type.WIDE),
                                AutoIqAdjustment(AutoIqAdjustment.Type.CROP)
                            )
                        }
                        is AeMeteringAdjustment -> {
                            // The three metering choices map to wheel indexes 0 to 2 in the listed
                            // order.
                            listOf(
                                AeMeteringAdjustment(AeMeteringAdjustment.Type.CENTER),
                                AeMeteringAdjustment(AeMeteringAdjustment.Type.AVERAGE),
                                AeMeteringAdjustment(AeMeteringAdjustment.Type.SPOT)
                            )
                        }
                        is FlipVideoAdjustment -> {
                            // The three flip choices map to wheel indexes 0 to 2 in the listed
                            // order.
                            listOf(
                                FlipVideoAdjustment(FlipVideoAdjustment.Type.AUTO),
                                FlipVideoAdjustment(FlipVideoAdjustment.Type.ON),
                                FlipVideoAdjustment(FlipVideoAdjustment.Type.OFF)
                            )
                        }
                        is ImageStabilizationAdjustment -> {
                            // Both candidates carry over blockedByHdr from the tapped item, so the
                            // HDR blocking state survives the value change.
                            listOf(
                                ImageStabilizationAdjustment(
                                    ImageStabilizationAdjustment.Type.ON,
                                    blockedByHdr = adjustment.blockedByHdr
                                ),
                                ImageStabilizationAdjustment(
                                    ImageStabilizationAdjustment.Type.OFF,
                                    blockedByHdr = adjustment.blockedByHdr
                                )
                            )
                        }

                        is AntiFlickerAdjustment -> {
                            // The four flicker choices map to wheel indexes 0 to 3, with OFF first
                            // and AUTO last.
                            listOf(
                                AntiFlickerAdjustment(AntiFlickerAdjustment.Type.OFF),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.Type.HZ_50),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.Type.HZ_60),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.Type.AUTO)
                            )
                        }
                    }

                    // Finds the position of the current value among the candidates, so the wheel
                    // opens on it. For example, EV correction 0.0 sits at index 30 of the 61
                    // entries.
                    val initialIndex = items.indexOf(adjustment)
                    // Labels are built in the same order as items, so a wheel index picks the
                    // matching label and the matching adjustment.
                    val popupItems = items.map { it.toUiValue(requireContext()) }.toTypedArray()
                    // The default offset is used both as the side padding of the wrapper and as
                    // the popup's vertical drop below the anchor.
                    val padding = getDimenPx(R.dimen.default_offset)
                    val yOffset = getDimenPx(R.dimen.default_offset_small)
                    // The minimum stays at its default of 0 and the maximum is items.size - 1, so
                    // the wheel index is the list index. Picking index 5 of the shutter list
                    // applies items[5].
                    val picker = NumberPicker(requireContext()).apply {
                        maxValue = items.size - 1
                        displayedValues = popupItems
                        value = initialIndex
                        // Every scroll step applies a value at once. Spinning through ten
                        // positions issues ten setAdjustment calls.
                        setOnValueChangedListener { _, _, index -> viewModel.setAdjustment(items[index]) }
                        // The wheel stops at the first and last entries instead of looping from
                        // the end back to the start.
                        wrapSelectorWheel = false
                    }

                    // The wrapper adds the default offset on the left and right and the small
                    // offset on the top and bottom around the picker.
                    val pickerWrapperView = FrameLayout(requireContext()).apply {
                        setPadding(padding, yOffset, padding, yOffset)
                        addView(picker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }

                    // PopupWindow needs an explicit size. Measuring without constraints lets
                    // measuredWidth and measuredHeight reflect the picker plus its padding.
                    pickerWrapperView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    // The popup is stored in the fragment's field so the fragment keeps a
                    // reference to the window that is currently open.
                    adjustmentPopup = PopupWindow(
                        pickerWrapperView,
                        pickerWrapperView.measuredWidth,
                        pickerWrapperView.measuredHeight
                    ).apply {
                        // The popup gets the settings-section background drawable.
                        setBackgroundDrawable(getDrawable(R.drawable.bac_settings_section))
                        // Touches outside the popup dismiss it, which runs the dismiss listener
                        // below.
                        isOutsideTouchable = true
                        elevation = getDimen(R.dimen.popup_elevation)
                        // The dismiss listener is the only place here that hides the fade, so
                        // every way of closing the popup restores the screen.
                        setOnDismissListener { binding.adjustmentValuePopupFade.visibility = View.INVISIBLE }
                        // Shows the popup below the anchor row, at zero x offset, dropped by the
                        // padding amount.
                        showAsDropDown(anchor, 0, padding)
                    }
                    // Shows the fade overlay once the popup is open. The dismiss listener above
                    // undoes this.
                    binding.adjustmentValuePopupFade.show()
                } else {
                    // Picks the explanation text for an inactive adjustment. Kinds with no entry
                    // get an empty string.
                    val message: String = when (adjustment) {
                        is ExposureModeAdjustment -> {
                            getString(R.string.camera_mode_blocked_message)
                        }
                        is ShutterSpeedAdjustment -> {
                            getString(R.string.shutter_blocked_message)
                        }
                        is IsoLimitAdjustment -> {
                            getString(R.string.iso_blocked_message)
                        }
                        is EvCorrectionAdjustment -> {
                            getString(R.string.exposure_blocked_message)
                        }
                        is FlipVideoAdjustment,
                        is ImageStabilizationAdjustment,
                        is HdrModeAdjustment -> {
                            // Flip, stabilization and HDR share one template, with the
                            // adjustment's own UI title inserted into it.
                            val feature = adjustment.toUiTitle(requireContext())
                            getString(R.string.cannot_change_setting_message, feature)
                        }
                        else -> ""
                    }

                    // An empty message means a tap on an inactive adjustment of any other kind
                    // does nothing.
                    if (message.isNotEmpty()) {
                        showDialogIfNeeded(
                            fragment.showAlertDialog(
                                message = message
                            )
                        )
                    }
                }
            }
        }
    /**
     * The per-item handler just hands back IgnoreResult.
     */
    override val itemHandler: (CameraAdjustment) -> Unit
        get() = IgnoreResult
}
