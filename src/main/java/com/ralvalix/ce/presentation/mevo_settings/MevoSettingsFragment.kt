/*
 * Shows and edits the settings of one camera. Each row, switch, toggle group and seek bar sends
 * the user's choice to the view model, and the whole screen is redrawn from the view model's view
 * state whenever that state changes. The view model is built through Koin with the mevo id taken
 * from the navigation arguments. A stats list and a stream of one-shot command results are
 * observed alongside the state, and the results open the SD card, OTG and no-card dialogs. The
 * password, name and single-choice dialogs are built in this fragment, and the brightness seek
 * bars map steps 0 to 9 onto brightness 0.1 to 1.0.
 */
package com.ralvalix.ce.presentation.mevo_settings

import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.appcompat.app.AlertDialog
import unnamed.AnimationColor
import unnamed.AutoTurnOffToggleRef
import unnamed.AutoWideToggleReference
import unnamed.BrightnessSeekBarListener
import unnamed.DialogConfirmLambda
import unnamed.LayoutInputFieldBinding
import unnamed.LedModeClickListener
import unnamed.ListItem
import unnamed.MevoButtonActionClickListener
import unnamed.MevoRenameDialogListener
import unnamed.MevoSettingsDialogClickHandler
import unnamed.MevoSettingsRefresher
import unnamed.PowerExternalUsbToggleHandler
import unnamed.SoundToggleHandler
import unnamed.StartupSoundToggleListener
import unnamed.PowerButtonAction
import unnamed.FragmentMevoSettingsBinding
import unnamed.InputWatcher
import unnamed.LayoutNewPasswordBinding
import unnamed.LedMode
import unnamed.MevoSettingsFragmentArgs
import unnamed.MevoStatsAdapter as MevoStatsListAdapter
import unnamed.SdCardDialogState
import unnamed.SpacingItemDecoration2
import unnamed.SpeakerMode
import unnamed.check
import unnamed.createAlertDialog
import unnamed.getDimenPx
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setCheckedProgram
import unnamed.setupToolbar
import unnamed.showAlertDialog
import unnamed.showKeyboard
import unnamed.visibleOrGone
import kotlin.math.round

/**
 * The view model class is passed to the base fragment, and the same class is used again below as
 * viewModelClass for the Koin lookup.
 */
class MevoSettingsFragment :
    BaseFragment<MevoSettingsViewModel, FragmentMevoSettingsBinding>(MevoSettingsViewModel::class) {

    private val args: MevoSettingsFragmentArgs by navArgs()
    /**
     * This is lateinit and is set in onViewCreated before the stats observer is registered, so the
     * observer never reads it unset.
     */
    private lateinit var mevoStatsListAdapter: MevoStatsListAdapter

    override val layoutId = R.layout.fragment_mevo_settings
    /**
     * parametersOf hands args.mevoId to the view model's Koin definition, so each camera gets a
     * view model bound to its own id.
     */
    override val viewModel: MevoSettingsViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(args.mevoId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        setupToolbar(titleRes = R.string.mevo_settings_screen_title)

        with(binding) {
            nameItemView.setOnClickListener { openNameDialog() }

            // The same method reference is passed again in the state observer, so the switch keeps
            // one handler whether the user flips it or the state sets it.
            passwordSwitch.setOnCheckedChangeListener(this@MevoSettingsFragment::onPasswordCheckedChange)

            quickActionItemView.setOnClickListener { openQuickActionMenu() }

            startupSoundToggleGroup.addOnButtonCheckedListener(StartupSoundToggleListener(this@MevoSettingsFragment))

            startupSoundToggle.setOnCheckedChangeListener(SoundToggleHandler(this@MevoSettingsFragment))

            lightRingModeItemView.setOnClickListener { openLightRingModeDialog() }
            lightRingColor.setOnClickListener { openLightRingColorDialog() }

            // The front brightness listener is built with the fragment. The back LED uses an
            // inline listener that only reacts when a drag ends.
            lightRingBrightnessSeekBar.setOnSeekBarChangeListener(BrightnessSeekBarListener(this@MevoSettingsFragment))
            backLedBrightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                // The value is sent once the touch ends, not on every progress change, so dragging
                // across several steps makes one view model call.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    this@MevoSettingsFragment.viewModel.setBackLedBrightness(brightnessFromProgress(seekBar.progress))
                }
            })

            powerOnOffUsbSwitch.setOnCheckedChangeListener { _, isChecked ->
                this@MevoSettingsFragment.viewModel.setPowerOffUsb(isChecked)
            }

            powerExternalUsbSwitch.setOnCheckedChangeListener(PowerExternalUsbToggleHandler(this@MevoSettingsFragment))

            autoTurnOffToggle.setOnCheckedChangeListener(AutoTurnOffToggleRef(this@MevoSettingsFragment))

            autoWideToggle.setOnCheckedChangeListener(AutoWideToggleReference(this@MevoSettingsFragment))

            emptyCardItemView.setOnClickListener { this@MevoSettingsFragment.viewModel.checkBeforeFormatSdCard() }

            turnOffMevoButton.setOnClickListener { this@MevoSettingsFragment.viewModel.turnOffMevo() }

            // LEFT OUT until the layout and view model have them: the binding has no discoverNewMevoItemView and
            // discoverNewMevo() exists nowhere.
            // discoverNewMevoItemView.setOnClickListener { this@MevoSettingsFragment.viewModel.discoverNewMevo() }
        }

        // The same small offset is used for both spacing values of the stats list decoration.
        val spacing = getDimenPx(R.dimen.default_offset_small)
        val listDividerItemDecorator = SpacingItemDecoration2(spacing, spacing)
        mevoStatsListAdapter = MevoStatsListAdapter()
        binding.mevoStatsListView.adapter = mevoStatsListAdapter
        binding.mevoStatsListView.addItemDecoration(listDividerItemDecorator)

        viewModel.viewState.observeNonNull(viewLifecycleOwner) { state ->
            with(binding) {
                // This observer runs on every view state emission and rewrites every control. Each
                // switch and toggle group is given its listener again together with its value.
                nameItemView.setSubtitle(state.cameraName)

                passwordSwitch.setCheckedProgram(
                    checked = state.hasPassword,
                    onCheckChange = this@MevoSettingsFragment::onPasswordCheckedChange
                )

                quickActionItemView.setSubtitle(getString(quickActionTitleRes(state.buttonAction)))

                startupSound.visibleOrGone(state.isMevoOneOrPlus)
                startupSoundToggleGroup.visibleOrGone(state.isMevoOneOrPlus)

                startupSoundToggle.visibleOrGone(state.isMevoStart)
                // For a Mevo Start the switch is on only at HIGH. For a One or Plus it is on for
                // any mode except MUTED. For any other model it is off. For example, LOW on a
                // Start gives off, and LOW on a Plus gives on.
                startupSoundToggle.setCheckedProgram(
                    checked = if (state.isMevoStart) {
                        state.speakerMode == SpeakerMode.HIGH
                    } else {
                        state.isMevoOneOrPlus && state.speakerMode != SpeakerMode.MUTED
                    },
                    onCheckChange = SoundToggleHandler(this@MevoSettingsFragment)
                )

                startupSoundHint.visibleOrGone(state.isMevoStart)
                // The toggle group always gets a button id, since the when covers all three
                // SpeakerMode values. It is given its listener along with that id.
                startupSoundToggleGroup.check(
                    when (state.speakerMode) {
                        SpeakerMode.MUTED -> R.id.startupSoundMuted
                        SpeakerMode.LOW -> R.id.startupSoundLow
                        SpeakerMode.HIGH -> R.id.startupSoundHigh
                    },
                    StartupSoundToggleListener(this@MevoSettingsFragment)
                )

                lightRingModeItemView.setSubtitle(getString(ledModeTitleRes(state.ledMode)))

                // The colour row and its divider are hidden on a Start, while the back LED rows
                // are shown only on a Start.
                lightRingColor.visibleOrGone(!state.isMevoStart)
                lightRingColorDivider.root.visibleOrGone(!state.isMevoStart)
                lightRingColor.setSubtitle(getString(animationColorTitleRes(state.animationColor)))

                lightRingBrightnessLabelTextView.setTitleRes(
                    if (state.isMevoStart) R.string.mevo_settings_light_front_brightness
                    else R.string.mevo_settings_light_brightness
                )
                backLedBrightness.visibleOrGone(state.isMevoStart)
                backLedBrightnessControlsFlow.visibleOrGone(state.isMevoStart)
                backLedBrightnessDivider.root.visibleOrGone(state.isMevoStart)
                // A max of 9 gives ten steps, 0 to 9, which match brightness 0.1 to 1.0 in
                // brightnessFromProgress.
                lightRingBrightnessSeekBar.max = 9
                backLedBrightnessSeekBar.max = 9

                // This is the inverse of brightnessFromProgress. The rounding absorbs
                // floating-point error: 0.3 gives (0.3 - 0.1) / 0.1 = 1.9999999999999998, which
                // round turns into step 2.
                lightRingBrightnessSeekBar.progress =
                    round((state.ledBrightness - 0.1) / 0.1).toInt()
                backLedBrightnessSeekBar.progress = round((state.backLedBrightness - 0.1) / 0.1).toInt()

                autoTurnOffToggle.setCheckedProgram(
                    checked = state.autoTurnOff,
                    onCheckChange = AutoTurnOffToggleRef(this@MevoSettingsFragment)
                )

                autoWideToggle.setCheckedProgram(
                    checked = state.autoWide,
                    onCheckChange = AutoWideToggleReference(this@MevoSettingsFragment)
                )
            }
        }

        // Each stats emission replaces the adapter's items in full.
        viewModel.stats.observeNonNull(viewLifecycleOwner) { stats ->
            mevoStatsListAdapter.setItems(stats)
        }

        // Each command result is an event, and each of the three SdCardDialogState cases opens its
        // own alert.
        viewModel.commandResult.observeEvent(viewLifecycleOwner) { eventState ->
            when (eventState) {
                SdCardDialogState.ConfirmFormat -> {
                    // Only the ConfirmFormat dialog has a positive action. The OTG conflict and
                    // no-card dialogs just show a message with an OK button.
                    showDialogIfNeeded(
                        showAlertDialog(
                            titleRes = R.string.mevo_settings_format_sd_card,
                            messageRes = R.string.mevo_settings_format_sd_card_info,
                            positiveButtonRes = R.string.mevo_settings_format,
                            positiveAction = MevoSettingsDialogClickHandler(this@MevoSettingsFragment),
                            negativeButtonRes = R.string.cancel
                        )
                    )
                }
                SdCardDialogState.OtgConflict -> {
                    showDialogIfNeeded(
                        showAlertDialog(
                            titleRes = R.string.warning,
                            messageRes = R.string.power_external_otg_conflict,
                            positiveButtonRes = R.string.ok,
                        )
                    )
                }
                SdCardDialogState.NoCard -> {
                    showDialogIfNeeded(
                        showAlertDialog(
                            messageRes = R.string.no_sd_card_present,
                            positiveButtonRes = R.string.ok
                        )
                    )
                }
            }
        }
    }

    /**
     * A password needs at least 8 characters. For example, "abcdefg" is rejected and "abcdefgh" is
     * accepted.
     */
    fun isPasswordValid(password: String): Boolean {
        return password.isNotEmpty() && password.length >= 8
    }

    // Enables saving only when both entries match and the password is valid.
    fun validatePasswords(dialogBinding: LayoutNewPasswordBinding, dialog: AlertDialog) {
        // Validity is checked on the repeated entry. Since the button also needs both entries to
        // match, this is the same as checking the new one.
        val repeatPassword = dialogBinding.repeatPassword.text.toString()
        val passwordsMatch = dialogBinding.newPassword.text.toString() == repeatPassword
        dialog.getButton(BUTTON_POSITIVE).isEnabled = passwordsMatch && isPasswordValid(repeatPassword)
        if (!passwordsMatch) {
            // The mismatch error sits on the repeat field only. Two matching entries that are too
            // short, such as "abc" twice, clear the error here but leave Save disabled.
            dialogBinding.repeatPasswordLayout.error = getString(R.string.password_match_error)
        } else {
            dialogBinding.repeatPasswordLayout.error = null
        }
    }

    /**
     * Turning the switch on opens a dialog to set a new password. Turning it off asks for
     * confirmation before the password is reset.
     */
    fun onPasswordCheckedChange(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val dialogBinding = LayoutNewPasswordBinding.inflate(layoutInflater)
            // Cancel and dismissing the dialog both set the switch back to off, passing this same
            // handler, so the switch does not stay on when no password was saved.
            val dialog = createAlertDialog(
                titleRes = R.string.mevo_settings_change_password_dialog_title,
                positiveButtonRes = R.string.save,
                positiveAction = {
                    viewModel.changePassword(
                        dialogBinding.newPassword.text.toString(),
                        dialogBinding.savePasswordCheckBox.isChecked
                    )
                },
                negativeButtonRes = R.string.cancel,
                negativeAction = {
                    binding.passwordSwitch.setCheckedProgram(
                        checked = false,
                        onCheckChange = this::onPasswordCheckedChange
                    )
                },
                onCancel = {
                    binding.passwordSwitch.setCheckedProgram(
                        checked = false,
                        onCheckChange = this::onPasswordCheckedChange
                    )
                }
            )
            dialog.setView(dialogBinding.root)
            // Save starts disabled. The button can only be reached once the dialog is shown, so it
            // is switched off in the show listener, and only validatePasswords turns it back on.
            dialog.setOnShowListener { dialog.getButton(BUTTON_POSITIVE).isEnabled = false }
            // Both fields trigger validation, so changing either entry rechecks whether they match
            // and are long enough.
            dialogBinding.newPassword.doAfterTextChanged { validatePasswords(dialogBinding, dialog) }
            dialogBinding.repeatPassword.doAfterTextChanged { validatePasswords(dialogBinding, dialog) }
            dialogBinding.newPassword.showKeyboard()
            // The length error on the new password field is enabled only when the field loses
            // focus with an invalid value, so it does not show while the user is still typing.
            dialogBinding.newPassword.setOnFocusChangeListener { _, hasFocus ->
                dialogBinding.newPasswordLayout.isErrorEnabled =
                    !hasFocus && !isPasswordValid(dialogBinding.newPassword.text.toString())
            }
            showDialogIfNeeded(dialog)
            // setView and all listeners are attached before show, so the dialog opens with its
            // custom content and Save disabled.
            dialog.show()
            return
        }
        // This is the switch-off path. Cancel has an empty action, and dismissing the dialog calls
        // a refresher built with the fragment.
        showDialogIfNeeded(
            showAlertDialog(
                titleRes = R.string.mevo_settings_reset_password,
                messageRes = R.string.mevo_settings_reset_password_confirmation,
                positiveButtonRes = R.string.yes,
                positiveAction = DialogConfirmLambda(this),
                negativeButtonRes = R.string.cancel,
                negativeAction = {},
                onCancel = { MevoSettingsRefresher(this)() }
            )
        )
    }

    fun onSpeakerCheckedChange(button: CompoundButton, isChecked: Boolean) {
        viewModel.onSpeakerEnabledChanged(isChecked)
    }

    fun onStartupSoundButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // MaterialButtonToggleGroup also reports the button that loses its check. Only the newly
        // checked button is turned into a mode, so one tap sends one change.
        if (isChecked) {
            val soundMode = when (checkedId) {
                R.id.startupSoundHigh -> SpeakerMode.HIGH
                R.id.startupSoundLow -> SpeakerMode.LOW
                R.id.startupSoundMuted -> SpeakerMode.MUTED
                else -> throw IllegalArgumentException("Wrong button id.")
            }
            viewModel.changeSpeakerMode(soundMode)
        }
    }

    fun onAutoTurnOffCheckedChange(button: CompoundButton, isChecked: Boolean) {
        viewModel.onAutoTurnOffChanged(isChecked)
    }

    fun onAutoWideCheckedChange(button: CompoundButton, isChecked: Boolean) {
        viewModel.onAutoWideChanged(isChecked)
    }

    private fun quickActionTitleRes(action: PowerButtonAction) = when (action) {
        PowerButtonAction.RECORD -> R.string.mevo_settings_quick_action_record
        PowerButtonAction.STREAM -> R.string.mevo_settings_quick_action_stream
        PowerButtonAction.NONE -> R.string.mevo_settings_quick_action_none
    }

    private fun ledModeTitleRes(mode: LedMode) = when (mode) {
        LedMode.ON -> R.string.mevo_settings_light_ring_mode_on
        LedMode.HIDE_CROP -> R.string.mevo_settings_light_ring_mode_hide_crop
        LedMode.STEALTH_MODE -> R.string.mevo_settings_light_ring_mode_stealth
        LedMode.OFF -> R.string.mevo_settings_light_ring_mode_off
    }

    private fun animationColorTitleRes(color: AnimationColor) = when (color) {
        AnimationColor.WHITE -> R.string.mevo_settings_light_ring_color_white
        AnimationColor.RED -> R.string.mevo_settings_light_ring_color_red
        AnimationColor.GREEN -> R.string.mevo_settings_light_ring_color_green
        AnimationColor.BLUE -> R.string.mevo_settings_light_ring_color_blue
    }

    private fun openNameDialog() {
        val dialogBinding = LayoutInputFieldBinding.inflate(layoutInflater)
        // The field starts with the name the row currently shows, which comes from the last view
        // state.
        dialogBinding.inputField.setText(binding.nameItemView.subtitleText)
        val dialog = createAlertDialog(
            titleRes = R.string.mevo_settings_edit_name_dialog_title,
            positiveButtonRes = R.string.save,
            positiveAction = MevoRenameDialogListener(this, dialogBinding),
            negativeButtonRes = R.string.cancel
        )
        dialog.setView(dialogBinding.root)
        // The watcher is built with the dialog, so it can react to edits in the name field while
        // the dialog is open.
        dialogBinding.inputField.addTextChangedListener(InputWatcher(dialog))
        showDialogIfNeeded(dialog)
        dialog.show()
    }

    // Row ids are the options' ordinals; the listener maps the tapped row back to its option.
    private fun showChoiceDialog(titleRes: Int, items: List<ListItem>, listener: DialogInterface.OnClickListener) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setSingleChoiceItems(items.map { it.title }.toTypedArray(), items.indexOfFirst { it.isSelected }, listener)
            .create()
        showDialogIfNeeded(dialog)
        dialog.show()
    }

    private fun openQuickActionMenu() {
        // Each item's id is the enum ordinal as a string. Its selected flag compares against the
        // current view state, which is false for every item when the state is null.
        val items = PowerButtonAction.values().map {
            ListItem(it.ordinal.toString(), getString(quickActionTitleRes(it)), "", it == viewModel.viewState.value?.buttonAction)
        }
        showChoiceDialog(R.string.mevo_settings_quick_action, items, MevoButtonActionClickListener(this, items))
    }

    private fun openLightRingModeDialog() {
        val items = LedMode.values().map {
            ListItem(it.ordinal.toString(), getString(ledModeTitleRes(it)), "", it == viewModel.viewState.value?.ledMode)
        }
        showChoiceDialog(R.string.mevo_settings_light_ring_mode, items, LedModeClickListener(this, items))
    }

    private fun openLightRingColorDialog() {
        val items = AnimationColor.values().map {
            ListItem(it.ordinal.toString(), getString(animationColorTitleRes(it)), "", it == viewModel.viewState.value?.animationColor)
        }
        showChoiceDialog(R.string.mevo_settings_light_ring_animation_color, items) { dialog, which ->
            viewModel.changeAnimationColor(AnimationColor.values()[items[which].id.toInt()])
            dialog.dismiss()
        }
    }

    // Each seek bar step is 0.1 of brightness, starting at 0.1, rounded to one decimal.
    fun brightnessFromProgress(progress: Int): Double {
        // Multiplying by 10, rounding and dividing again removes floating-point noise. For
        // example, progress 2 gives 0.30000000000000004, then 3.0000000000000004, which rounds to
        // 3.0 and divides to 0.3. Progress 9 gives 1.0.
        return round((progress * 0.1 + 0.1) * 10.0) / 10.0
    }
}
