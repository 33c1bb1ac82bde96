/*
 * Keeps one camera's settings screen in sync and sends the user's changes to that camera. Three
 * coroutines started at construction collect the settings, connection and stats flows for mevoId.
 * Each settings snapshot is turned into a fresh MevoSettingsViewState and published through
 * LiveData. Each user action builds a params object keyed by the same mevoId and launches the
 * matching use case or helper object in viewModelScope, so the action returns at once and no
 * outcome comes back to the caller. checkBeforeFormatSdCard reads the last stored settings, so its
 * answer depends on the settings flow having emitted data.
 */
package com.ralvalix.ce.presentation.mevo_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bridalio.utils.BitMaskUtils
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AnimationColor
import unnamed.AutoTurnOffUseCase
import unnamed.ChangeLedBrightnessLambda
import unnamed.ChangeMevoAnimationColorParams
import unnamed.ChangeMevoPowerButtonActionParams
import unnamed.MevoSettingsSaveJob
import unnamed.MevoSettingsSaveLambda
import unnamed.PowerButtonAction
import unnamed.SaveMevoSettingsLambda
import unnamed.SaveSettingsAction
import unnamed.UpdateMevoSettingsLambda
import unnamed.CameraShutdownUseCase
import unnamed.CeComposite
import unnamed.ChangeMevoAnimationColorUseCase
import unnamed.ChangeMevoPasswordParams
import unnamed.ChangeLedBackBrightnessParams
import unnamed.ChangeMevoAutoTurnOffParams
import unnamed.ChangeMevoAutoWideOnDisconnectParams
import unnamed.ChangeMevoLedBrightnessParams
import unnamed.ChangeMevoPowerExternalUsbDeviceParams
import unnamed.ChangeMevoPowerOnOffWithUsbCableParams
import unnamed.subscribeSafe
import unnamed.ChangePowerOnOffWithUsbCableUseCase
import unnamed.CommandResult
import unnamed.ConnectionSettingsUseCase
import unnamed.DeviceStatus
import unnamed.Logger
import unnamed.MevoConnection
import unnamed.MevoInputFlowUseCase
import unnamed.MevoSettings
import unnamed.MevoSettingsParamsUseCase
import unnamed.MevoSettingsSaveUseCase
import unnamed.MevoSettingsViewState
import unnamed.ConfirmAction
import unnamed.ProductionRepositoryPair
import unnamed.ResetMevoToDefaultsUseCase
import unnamed.ResultWrapper
import unnamed.SaveMevoCredentialsUseCase
import unnamed.SaveMevoSettingsUseCase
import unnamed.SaveSettingUseCase
import unnamed.SdCardDialogState
import unnamed.SdCardFormatter
import unnamed.SetMevoSettingUseCase
import unnamed.SpeakerMode
import unnamed.SpeakerModeParams
import unnamed.UpdateMevoSettingsUseCase
import unnamed.UpdateMevoSettingsUseCase2
import unnamed.castAndSet
import unnamed.dataOrNull

/**
 * mevoId scopes every flow observed here and every params object built here. The use cases are
 * injected once and shared by all calls for the life of the view model.
 */
class MevoSettingsViewModel(
    val mevoId: String,
    private val observeMevoSettingsByIdUseCase: MevoSettingsParamsUseCase,
    private val observeMevoConnectionStateUseCase: MevoInputFlowUseCase,
    val changeMevoNameUseCase: SaveMevoCredentialsUseCase,
    private val changeMevoPasswordUseCase: MevoSettingsSaveUseCase,
    val formatMevoSdUseCase: SdCardFormatter,
    val changeMevoPowerButtonActionUseCase: SaveMevoSettingsUseCase,
    private val changeMevoSpeakerModeUseCase: SetMevoSettingUseCase,
    val changeMevoLedModeUseCase: UpdateMevoSettingsUseCase,
    val changeMevoAnimationColorUseCase: ChangeMevoAnimationColorUseCase,
    val changeMevoLedBrightnessUseCase: SaveSettingUseCase,
    val changeMevoLedBackBrightnessUseCase: ConnectionSettingsUseCase,
    val changeMevoAutoTurnOffUseCase: AutoTurnOffUseCase,
    val changeMevoAutoWideOnDisconnectUseCase: UpdateMevoSettingsUseCase2,
    private val resetMevoToDefaultsUseCase: ResetMevoToDefaultsUseCase,
    private val turnOffMevoUseCase: CameraShutdownUseCase,
    private val observeMevoStatsUseCase: CeComposite,
    val changeMevoPowerExternalUsbDeviceUseCase: ProductionRepositoryPair,
    val changeMevoPowerOnOffWithUsbCableUseCase: ChangePowerOnOffWithUsbCableUseCase
) : BaseViewModel() {

    /**
     * Holds the last raw MevoSettings that carried data; it stays null until the first such
     * emission, and checkBeforeFormatSdCard reads it.
     */
    val settings: LiveData<MevoSettings> = MutableLiveData()

    /**
     * Replaced whole on every settings emission rather than patched field by field.
     */
    val viewState: LiveData<MevoSettingsViewState> = MutableLiveData()

    /**
     * Starts as an empty list, so observers get a non-null list before the first stats emission.
     */
    val stats: LiveData<List<DeviceStatus>> = MutableLiveData(emptyList())

    /**
     * Carries the SD card dialog choice; each check wraps it in a new ResultWrapper.
     */
    val commandResult: LiveData<ResultWrapper<CommandResult>> = MutableLiveData()

    init {
        // Separate launches keep the three flows independent: collect suspends for as long as its
        // flow runs, so one long-lived flow cannot hold up the others. Emissions whose dataOrNull
        // is null are skipped, and the previous values stay published.
        viewModelScope.launch {
            observeMevoSettingsByIdUseCase.execute(mevoId)
                .collect { resource ->
                    resource.dataOrNull()?.let { mevo ->
                        settings castAndSet mevo

                        val isMevoStart = mevo.isModel004()
                        val isMevoOneOrPlus = mevo.isFirstOrSecondGen()
                        val username = mevo.getCameraName()
                        // A missing "streaming_interface" key falls back to 0 before it is wrapped
                        // in MevoConnection.
                        val connectionType = mevo.map.getInteger("streaming_interface", 0)
                        val connection = MevoConnection(connectionType)
                        val isSdCardDamaged = mevo.hasDamagedSdCard()
                        // getSdCardInfo is called once for free space and again for total space.
                        val freeSpace = mevo.getSdCardInfo().freeBytes
                        val totalSpace = mevo.getSdCardInfo().totalBytes
                        val isPasswordSet = mevo.hasPassword

                        val powerOnButtonAction = mevo.getPowerButtonAction()

                        // Same test as isMevoStart, so both values always agree.
                        val isMevoStartCe = mevo.isModel004()

                        // On model 004 only the boolean "system_sound_on" counts, and it defaults
                        // to true, so a missing key gives HIGH; the volume key is not read on that
                        // path.
                        val speakerMode = when {
                            isMevoStartCe -> {
                                if (mevo.map.getBoolean("system_sound_on", true))
                                    SpeakerMode.HIGH
                                else
                                    SpeakerMode.MUTED
                            }

                            else -> {
                                // A missing volume defaults to 1.0 and so gives HIGH. Traced
                                // through the else branch, 1.2 gives HIGH, 0.3 gives LOW and -0.1
                                // gives MUTED.
                                val volume =
                                    mevo.map.getDouble("system_sounds_volume", 1.toDouble())
                                // Exact equality on a Double: 1.0, 0.5 and 0.0 map directly to a
                                // mode, and any other stored volume such as 0.75 or 0.49 falls into
                                // the else branch.
                                when (volume) {
                                    1.0 -> {
                                        SpeakerMode.HIGH
                                    }

                                    0.5 -> {
                                        SpeakerMode.LOW
                                    }

                                    0.0 -> {
                                        SpeakerMode.MUTED
                                    }

                                    else -> {
                                        // Any other volume maps to the mode of the range it lies
                                        // in, so the settings collection keeps running.
                                        if (volume <= 0.0) SpeakerMode.MUTED
                                        else if (volume >= 1.0) SpeakerMode.HIGH
                                        else SpeakerMode.LOW
                                    }
                                }
                            }
                        }

                        val ledMode = mevo.getLedMode()

                        val animationColor = mevo.getIdentifyAnimationColor()

                        // Absent brightness defaults to 1.0; values are passed on as stored, with
                        // no clamping here.
                        val ledBrightness =
                            mevo.map.getDouble("led_brightness", 1.toDouble())

                        val ledBrightnessBack =
                            mevo.map.getDouble("led_back_brightness", 1.toDouble())

                        // Absent flags here and below default to false.
                        val autoTurnOff =
                            mevo.map.getBoolean("auto_turn_off", false)

                        val resetCropOnDisconnect =
                            mevo.map.getBoolean("reset_crop_on_disconnect", false)

                        val showPowerExternalUsbDevice =
                            mevo.isModel004()
                        // otg_enable is read for every model, but the row is flagged as shown only
                        // on model 004.
                        val powerExternalUsbDevice =
                            mevo.map.getBoolean("otg_enable", false)

                        val showPowerOnOffUsbCableOption = mevo.isModel004()
                        // Enabled only when both the power-on and the power-off flags are set
                        val powerOnOffWithUsbCable =
                            mevo.map.getInteger("power_options", 0).let {
                                // && short-circuits, so flag 2 is checked only when flag 1 passes.
                                BitMaskUtils.checkFlag(it, 1) &&
                                        BitMaskUtils.checkFlag(
                                            it,
                                            2
                                        )
                            }

                        // autoWide is filled from the reset_crop_on_disconnect key.
                        val newViewState = MevoSettingsViewState(
                            isMevoStart = isMevoStart,
                            isMevoOneOrPlus = isMevoOneOrPlus,
                            cameraName = username,
                            mevoConnection = connection,
                            isSdCardDamaged = isSdCardDamaged,
                            cameraFreeBytes = freeSpace,
                            cameraTotalBytes = totalSpace,
                            hasPassword = isPasswordSet,
                            buttonAction = powerOnButtonAction,
                            speakerMode = speakerMode,
                            ledMode = ledMode,
                            animationColor = animationColor,
                            ledBrightness = ledBrightness,
                            backLedBrightness = ledBrightnessBack,
                            autoTurnOff = autoTurnOff,
                            autoWide = resetCropOnDisconnect,
                            showPowerExternalUsbDevice = showPowerExternalUsbDevice,
                            powerExternalUsbDevice = powerExternalUsbDevice,
                            showPowerOnOffWithUsbCable = showPowerOnOffUsbCableOption,
                            powerOnOffWithUsbCable = powerOnOffWithUsbCable,
                        )

                        // Published only after every field is computed, so observers never see a
                        // half-built state.
                        viewState castAndSet newViewState
                    }
                }
        }
        viewModelScope.launch {
            // Only a false value calls onDisconnected; a reconnection is only logged, and each
            // repeated false dispatches again.
            observeMevoConnectionStateUseCase.execute(mevoId)
                .collect { resource ->
                    resource.dataOrNull()?.let { isConnected ->
                        Logger.log("Connection changed: $isConnected")
                        if (!isConnected) {
                            onDisconnected()
                        }
                    }
                }
        }
        viewModelScope.launch {
            // Each emission replaces the whole stats list.
            observeMevoStatsUseCase.execute(mevoId)
                .collect { resource ->
                    resource.dataOrNull()?.let { statList ->
                        stats castAndSet statList
                    }
                }
        }
    }

    /**
     * params are built on the calling thread; the launched call's result is not sent to
     * commandResult or to any other LiveData.
     */
    fun changePassword(newPassword: String, save: Boolean) {
        val params = ChangeMevoPasswordParams(
            id = mevoId,
            password = newPassword,
            savePassword = save
        )
        viewModelScope.launch {
            changeMevoPasswordUseCase.execute(params)
        }
    }

    fun changeSpeakerMode(mode: SpeakerMode) {
        // Logged before the launch, so the requested mode is recorded even if the use case later
        // fails.
        Logger.log("Mevo speaker mode changed: $mode")
        val params = SpeakerModeParams(
            mevoId = mevoId,
            mode = mode
        )
        viewModelScope.launch {
            changeMevoSpeakerModeUseCase.execute(params)
        }
    }

    /**
     * Formatting is confirmed first; without a card only a notice is shown.
     */
    fun checkBeforeFormatSdCard() {
        // The == true comparison turns a null settings value or null SD info into false, so NoCard
        // is shown until settings with SD info have arrived.
        val hasSdCard = settings.value?.getSdCardInfo()?.hasSdCard == true
        commandResult castAndSet ResultWrapper(if (hasSdCard) SdCardDialogState.ConfirmFormat else SdCardDialogState.NoCard)
    }

    /**
     * The toggle maps only to HIGH or MUTED; LOW is reachable only through changeSpeakerMode.
     */
    fun onSpeakerEnabledChanged(enabled: Boolean) = changeSpeakerMode(if (enabled) SpeakerMode.HIGH else SpeakerMode.MUTED)

    fun setBackLedBrightness(brightness: Double) {
        // This helper and the ones below each receive this view model plus a params object and run
        // inside the launched coroutine, so they are cancelled along with viewModelScope.
        viewModelScope.launch { ChangeLedBrightnessLambda(this@MevoSettingsViewModel, ChangeLedBackBrightnessParams(mevoId, brightness))() }
    }

    fun setPowerOffUsb(enabled: Boolean) {
        // Passes the bare boolean, with no params object or mevoId, unlike the neighbouring
        // setters.
        viewModelScope.launch { UpdateMevoSettingsLambda(this@MevoSettingsViewModel, enabled)() }
    }

    fun onAutoTurnOffChanged(enabled: Boolean) {
        // Runs through run() instead of being invoked like the other helpers.
        viewModelScope.launch { MevoSettingsSaveJob(this@MevoSettingsViewModel, ChangeMevoAutoTurnOffParams(mevoId, enabled)).run() }
    }

    fun onAutoWideChanged(enabled: Boolean) {
        viewModelScope.launch { MevoSettingsSaveLambda(this@MevoSettingsViewModel, ChangeMevoAutoWideOnDisconnectParams(mevoId, enabled))() }
    }

    fun updateMevoButtonAction(action: PowerButtonAction) {
        viewModelScope.launch { SaveSettingsAction(this@MevoSettingsViewModel, ChangeMevoPowerButtonActionParams(mevoId, action))() }
    }

    fun changeAnimationColor(color: AnimationColor) {
        viewModelScope.launch { SaveMevoSettingsLambda(this@MevoSettingsViewModel, ChangeMevoAnimationColorParams(mevoId, color))() }
    }

    /** The "Turn off camera" row: the camera is sent its shutdown command. */
    fun turnOffMevo() {
        // The use case is invoked directly with the id, and its result is not used.
        viewModelScope.launch { turnOffMevoUseCase(mevoId) }
    }

    /**
     * Passed the ConfirmAction object through BaseViewModel's dispatch each time the connection
     * flow reports false.
     */
    private fun onDisconnected() = dispatch(ConfirmAction)
}
