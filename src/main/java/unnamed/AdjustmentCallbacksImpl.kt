package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment
import com.ralvalix.multicam.R
import unnamed.CameraAdjustment.AeMeteringAdjustment
import unnamed.CameraAdjustment.AntiFlickerAdjustment
import unnamed.CameraAdjustment.AutoIqAdjustment
import unnamed.CameraAdjustment.ExposureModeAdjustment
import unnamed.CameraAdjustment.FlipVideoAdjustment
import unnamed.CameraAdjustment.HdrModeAdjustment
import unnamed.CameraAdjustment.ImageStabilizationAdjustment
import unnamed.CameraAdjustment.IsoLimitAdjustment
import unnamed.CameraAdjustment.LensViewAdjustment
import unnamed.CameraAdjustment.SharpnessAdjustment
import unnamed.CameraAdjustment.ShutterSpeedAdjustment
import unnamed.CameraAdjustment.SliderAdjustment.BrightnessAdjustment
import unnamed.CameraAdjustment.SliderAdjustment.ContrastAdjustment
import unnamed.CameraAdjustment.SliderAdjustment.EvCorrectionAdjustment
import unnamed.CameraAdjustment.SliderAdjustment.SaturationAdjustment
import unnamed.CameraAdjustment.WhiteBalanceAdjustment

class AdjustmentCallbacksImpl(private val fragment: MevoDetailsFragment) :
    AdjustmentListAdapter.AdjustmentCallbacks {
    /**
     * Opens a wheel picker of every choice for an available adjustment, or explains why a locked
     * one cannot be changed.
     */
    override val onAdjustmentClick: ((CameraAdjustment, View) -> Unit)?
        get() = { adjustment, anchor ->
            with(fragment) {
                if (adjustment.isAvailable()) {
                    // Each branch builds the full list of choices of the tapped adjustment's kind;
                    // locks, ranges and modes are copied from it so equality with the current
                    // value still holds.
                    val items: List<CameraAdjustment> = when (adjustment) {
                        is HdrModeAdjustment -> listOf(
                            HdrModeAdjustment(
                                mode = HdrModeAdjustment.Mode.ON,
                                lockReason = adjustment.lockReason,
                                isVisible = adjustment.isVisible
                            ),
                            HdrModeAdjustment(
                                mode = HdrModeAdjustment.Mode.OFF,
                                lockReason = adjustment.lockReason,
                                isVisible = adjustment.isVisible
                            )
                        )
                        is ExposureModeAdjustment -> listOf(
                            ExposureModeAdjustment(ExposureModeAdjustment.Mode.AUTO),
                            ExposureModeAdjustment(ExposureModeAdjustment.Mode.SHUTTER),
                            ExposureModeAdjustment(ExposureModeAdjustment.Mode.MANUAL)
                        )
                        is ShutterSpeedAdjustment -> (
                            if (adjustment.isExtended) ShutterSpeedAdjustment.extendedValues else ShutterSpeedAdjustment.baseValues
                        )
                            .asSequence()
                            .filter(ThresholdEntryFilter(adjustment))
                            .map(ShutterSpeedMapper(adjustment))
                            .toList()
                        is IsoLimitAdjustment -> IsoLimitAdjustment.validRange.map { value ->
                            IsoLimitAdjustment(value)
                        }
                        is EvCorrectionAdjustment -> (-30..30).map { index ->
                            EvCorrectionAdjustment((index / 10.0).toStep())
                        }
                        is BrightnessAdjustment -> {
                            (-10..10).map { index ->
                                BrightnessAdjustment(
                                    (index / 10.0).toStep(),
                                    range = adjustment.range
                                )
                            }
                        }
                        is ContrastAdjustment -> {
                            (0..40).map { index ->
                                ContrastAdjustment((index / 10.0).toStep(), range = adjustment.range)
                            }
                        }
                        is SaturationAdjustment -> {
                            (0..40).map { index ->
                                SaturationAdjustment((index / 10.0).toStep(), range = adjustment.range)
                            }
                        }
                        is WhiteBalanceAdjustment -> {
                            // Only the white balance types the current adjustment offers are
                            // shown, each keeping the same list.
                            adjustment.types.map { type ->
                                WhiteBalanceAdjustment(type, adjustment.types)
                            }
                        }
                        is SharpnessAdjustment -> {
                            listOf(
                                SharpnessAdjustment(SharpnessAdjustment.Level.LOW),
                                SharpnessAdjustment(SharpnessAdjustment.Level.MEDIUM),
                                SharpnessAdjustment(SharpnessAdjustment.Level.HIGH),
                            )
                        }
                        is LensViewAdjustment -> {
                            listOf(
                                LensViewAdjustment(
                                    LensViewAdjustment.Lens.FLAT
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Lens.NARROW
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Lens.NORMAL
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Lens.WIDE
                                ),
                                LensViewAdjustment(
                                    LensViewAdjustment.Lens.FISHEYE
                                )
                            )
                        }
                        is AutoIqAdjustment -> {
                            listOf(
                                AutoIqAdjustment(AutoIqAdjustment.Mode.WIDE),
                                AutoIqAdjustment(AutoIqAdjustment.Mode.CROP)
                            )
                        }
                        is AeMeteringAdjustment -> {
                            listOf(
                                AeMeteringAdjustment(AeMeteringAdjustment.Mode.CENTER),
                                AeMeteringAdjustment(AeMeteringAdjustment.Mode.AVERAGE),
                                AeMeteringAdjustment(AeMeteringAdjustment.Mode.SPOT)
                            )
                        }
                        is FlipVideoAdjustment -> {
                            listOf(
                                FlipVideoAdjustment(FlipVideoAdjustment.Mode.AUTO),
                                FlipVideoAdjustment(FlipVideoAdjustment.Mode.ON),
                                FlipVideoAdjustment(FlipVideoAdjustment.Mode.OFF)
                            )
                        }
                        is ImageStabilizationAdjustment -> {
                            listOf(
                                ImageStabilizationAdjustment(
                                    value = ImageStabilizationAdjustment.State.ON,
                                    mode = adjustment.mode
                                ),
                                ImageStabilizationAdjustment(
                                    value = ImageStabilizationAdjustment.State.OFF,
                                    mode = adjustment.mode
                                )
                            )
                        }

                        is AntiFlickerAdjustment -> {
                            listOf(
                                AntiFlickerAdjustment(AntiFlickerAdjustment.FlickerType.OFF),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.FlickerType.HZ_50),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.FlickerType.HZ_60),
                                AntiFlickerAdjustment(AntiFlickerAdjustment.FlickerType.AUTO)
                            )
                        }
                    }

                    // Relies on data equality to find the current value; yields -1 if it is not
                    // among the choices.
                    val initialIndex = items.indexOf(adjustment)
                    val popupItems = items.map { it.toUiValue(requireContext()) }.toTypedArray()
                    val padding = getDimenPx(R.dimen.default_offset)
                    val yOffset = getDimenPx(R.dimen.default_offset_small)
                    // Index and display arrays must stay aligned, since the listener maps the
                    // picked index back into items.
                    val picker = NumberPicker(requireContext()).apply {
                        // An empty items list would give a max of -1.
                        maxValue = items.size - 1
                        displayedValues = popupItems
                        value = initialIndex
                        setOnValueChangedListener(PickerValueListener(this@with, items, popupItems, initialIndex))
                        // Set after the values, since wrapping depends on the value range being
                        // known.
                        wrapSelectorWheel = false
                    }

                    val pickerWrapperView = FrameLayout(requireContext()).apply {
                        setPadding(padding, yOffset, padding, yOffset)
                        addView(picker, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }

                    // Measured up front because PopupWindow needs an explicit width and height.
                    pickerWrapperView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    adjustmentPopup = PopupWindow(
                        pickerWrapperView,
                        pickerWrapperView.measuredWidth,
                        pickerWrapperView.measuredHeight
                    ).apply {
                        // A background drawable is set so the outside-touch dismissal below takes
                        // effect.
                        setBackgroundDrawable(getDrawable(R.drawable.bac_settings_section))
                        isOutsideTouchable = true
                        elevation = getDimen(R.dimen.popup_elevation)
                        // The dismiss listener receives the anchor and padding as well as the
                        // fragment.
                        setOnDismissListener(PopupDismissListener(this@with, anchor, padding))
                        showAsDropDown(anchor, 0, padding)
                    }
                    (binding!! as FragmentMevoDetailsBinding).adjustmentValuePopupFade.show()
                } else {
                    // Adjustments without a specific explanation map to an empty string and show
                    // no dialog.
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
                            val feature = adjustment.toUiTitle(requireContext())
                            // These share one generic message naming the setting by its UI title.
                            getString(R.string.cannot_change_setting_message, feature)
                        }
                        else -> ""
                    }

                    if (message.isNotEmpty()) {
                        showDialog(
                            fragment.showAlertDialog(
                                message = message
                            )
                        )
                    }
                }
            }
        }
    /**
     * Long clicks are accepted but do nothing.
     */
    override val onAdjustmentLongClick: ((CameraAdjustment) -> Unit)?
        get() = IgnoreResult
}
