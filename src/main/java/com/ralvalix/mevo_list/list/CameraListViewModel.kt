/*
 * Builds the rows of a camera list screen and turns the user's connect, firmware and settings
 * actions into use-case calls or dispatched production commands. A stream of cameras with their
 * connection and firmware state is combined with developer settings through zipWith, and
 * buildUiCameraList rebuilds the whole row list from them. Failed connect attempts go through
 * postConnectError, which turns each exception into a one-shot ConnectUiState event on
 * errorEvents. Every Rx subscription made here is added to compositeDisposable from BaseViewModel.
 * The only state kept across rebuilds is initialCollapsed.
 */
package com.ralvalix.mevo_list.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.common_ui.data.source.camera.AnotherSessionException
import com.ralvalix.ce.common_ui.data.source.camera.BrowserMevoProtectedException
import com.ralvalix.ce.common_ui.data.source.camera.BusyWithAnotherClientException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionLimitException
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.min
import unnamed.ApplicationRemoteConfig
import unnamed.BatteryLevel
import unnamed.BlockState
import unnamed.CameraListDependencies
import unnamed.CameraListState
import unnamed.CameraMode
import unnamed.CameraRequirementsChecker
import unnamed.CameraState
import unnamed.CameraState2
import unnamed.ChatClient
import unnamed.ConnectUiState
import unnamed.ConnectionActions
import unnamed.DevSettings
import unnamed.DevSettingsObserver
import unnamed.FirmwareSupportChecker
import unnamed.FirmwareVersionChecker
import unnamed.FwRepositoryHolder
import unnamed.Generation
import unnamed.HostRepositoryWrapper
import unnamed.LatestFwInfoProvider
import unnamed.Logger
import unnamed.MevoCameraWithState
import unnamed.MevoInputConnector
import unnamed.MevoInputConnector2
import unnamed.MevoListItem
import unnamed.MulticamServiceHolder2
import unnamed.MulticamServiceHolder3
import unnamed.PasswordSaver
import unnamed.PasswordsProvider
import unnamed.ProductionAction
import unnamed.ResultWrapper
import unnamed.castAndSetEvent
import unnamed.onIoToMain
import unnamed.subscribeSafe
import unnamed.toMain
import unnamed.zipWith

/**
 * The first three dependencies are not properties: they are only used while the view model is
 * constructed, to build its streams.
 */
class CameraListViewModel(
    observeMevoList: CameraListDependencies,
    observeCameraListRequirementsUseCase: CameraRequirementsChecker,
    observeDevSettingsUseCase: DevSettingsObserver,
    val removeMevoInputUseCase: ChatClient,
    val savePasswordBySerialNumberUseCase: PasswordSaver,
    val getPasswordBySerialNumberUseCase: PasswordsProvider,
    private val getBestFwInfoUseCase: LatestFwInfoProvider,
    val addMevoInputUseCase: MevoInputConnector,
    val isUpdateRequiredUseCase: FirmwareSupportChecker,
    val isForceUpdateRequiredUseCase: FirmwareVersionChecker,
    val connectLostMevoInputUseCase: MevoInputConnector2,
    val attemptToAddMevoInputFailedUseCase: AttemptToAddMevoInputFailedUseCase,
    val autoconnectMevoUseCase: ConnectionActions,
    val getWifiCredentialsUseCase: HostRepositoryWrapper,
    val mevoBrowserControllerWrapper: MevoBrowserControllerWrapper,
    val remoteConfig: ApplicationRemoteConfig,
    private val updateMevoFwUseCase: MulticamServiceHolder2,
    val clearMevoFwStateUseCase: FwRepositoryHolder,
    val cancelMevoFwUpdatingUseCase: MulticamServiceHolder3
) : BaseViewModel() {
    /**
     * Null until the first list is built, then fixed for the life of this view model; it feeds
     * shouldStartStream in the top header.
     */
    private var initialCollapsed: Boolean? = null

    /**
     * observeMevoList is called as a function to get its stream, which is then exposed as
     * LiveData.
     */
    val mevoList: LiveData<List<MevoCameraWithState>> =
        observeMevoList().toLiveData()

    /**
     * Filled only by the init subscription, which posts with setValue on the main thread.
     */
    private val devSettings = MutableLiveData<DevSettings>()

    /**
     * Each combined value of cameras and settings goes through buildUiCameraList to give a fresh
     * list of rows.
     */
    val uiCameraList: LiveData<List<MevoListItem>> =
        mevoList.zipWith(devSettings, ::buildUiCameraList)

    /**
     * Exposed as read-only LiveData but backed by MutableLiveData, so any writer has to cast it.
     */
    val bannerState: LiveData<BlockState> = MutableLiveData(BlockState())

    val uiState: LiveData<CameraListState> = MutableLiveData(CameraListState())

    /**
     * Written through castAndSetEvent by postConnectError and cancelWifiConnect, so failures and
     * the idle state reach observers on one channel.
     */
    val errorEvents: LiveData<ResultWrapper<ConnectUiState>> = MutableLiveData()

    init {
        // distinctUntilChanged stops a repeated false from dispatching ScanWifi again. Settings
        // are moved to the main thread first, because LiveData.setValue must run there.
        compositeDisposable.addAll(
            observeCameraListRequirementsUseCase.observeRequirementsMet()
                .distinctUntilChanged()
                .subscribeSafe(::handleRequirementsChange),
            observeDevSettingsUseCase.observeSettings()
                .onIoToMain()
                .subscribeSafe(devSettings::setValue)
        )
    }

    /**
     * Maps each camera to a device row, splits the rows into two groups, then adds a header, an
     * action row per group and a trailing EmptyItem. An access-point camera with id
     * "ABCDE12345XYZ" gets SSID "Mevo-12345" (characters 5 to 9). A null id gives "Mevo-XXXXX",
     * and an STA camera with no SSID gets "". The connection row shows for modes other than NONE
     * and STA, or whenever an SSID is known.
     */
    private fun buildUiCameraList(
        items: List<MevoCameraWithState>,
        settings: DevSettings
    ): List<MevoListItem> {
        // The first group also holds idle cameras seen over Bonjour; the second holds only idle
        // cameras seen over BLE alone.
        val connected = mutableListOf<MevoListItem>()
        val disconnected = mutableListOf<MevoListItem>()

        var hasConnectedCamera = false

        items.forEach { mevo ->
            val deviceItem = MevoListItem.MevoDeviceItem(
                id = mevo.camera.id,
                name = mevo.camera.name,
                cameraImageRes = when (mevo.camera.generation) {
                    // There is no else branch, so this when must cover every Generation value.
                    Generation.ONE -> R.drawable.img_mevo_one_small
                    Generation.PLUS -> R.drawable.img_mevo_plus_small
                    Generation.START -> R.drawable.img_mevo_start_small
                },
                batteryPercentage = mevo.camera.batteryLevel,
                batteryIconRes = when {
                    // 66 and above is full, below 33 is empty, and 33 to 65 is mid. For example,
                    // 50 gives mid and 32 gives empty.
                    mevo.camera.batteryLevel >= 66 -> R.drawable.ic_battery_full
                    mevo.camera.batteryLevel < 33 -> R.drawable.ic_battery_empty
                    else -> R.drawable.ic_battery_mid
                },
                firmwareVersion = mevo.camera.firmwareVersion,
                buttonTextRes = when {
                    // Firmware status is checked before the connection state. UpdateAvailable is
                    // tested before isBusy, so it wins if a status matches both.
                    mevo.fwUpdatingStatus == CameraState.UpdateAvailable -> R.string.update
                    mevo.fwUpdatingStatus.isBusy -> R.string.cancel
                    else -> when (mevo.cameraState) {
                        CameraState2.DETECTED,
                        CameraState2.UNRESPONSIVE,
                        CameraState2.CONNECTION_REQUEST_DENIED,
                        CameraState2.INCOMING_CONNECTION_REJECTED,
                        CameraState2.WIFI_CREDENTIALS_EXCHANGE_ERROR,
                        CameraState2.DEV_AUTOCONNECT,
                        CameraState2.DEV_RECONNECT,
                        CameraState2.DEV_DISCONNECT -> R.string.connect
                        // A camera that is waiting for connection offers to cancel rather than to
                        // connect.
                        CameraState2.CONNECTION_REQUIRED -> R.string.cancel
                        CameraState2.CONNECTION_INTERNAL_MESSAGING,
                        CameraState2.CONNECTION_CONFIRMATION -> R.string.disconnect
                        CameraState2.CONNECTION_LOST -> R.string.reconnect
                        CameraState2.CONNECTED -> R.string.setup
                        else -> R.string.connect
                    }
                },
                buttonBackgroundRes = when {
                    // Unlike the text, UpdateAvailable gets no background of its own and falls
                    // through to the connection state.
                    mevo.fwUpdatingStatus.isBusy -> R.drawable.selector_widget_button_default
                    else -> when (mevo.cameraState) {
                        CameraState2.DETECTED,
                        CameraState2.UNRESPONSIVE,
                        CameraState2.CONNECTION_LOST,
                        CameraState2.CONNECTION_REQUEST_DENIED,
                        CameraState2.INCOMING_CONNECTION_REJECTED,
                        CameraState2.WIFI_CREDENTIALS_EXCHANGE_ERROR,
                        CameraState2.DEV_AUTOCONNECT,
                        CameraState2.DEV_DISCONNECT,
                        CameraState2.DEV_RECONNECT,
                        CameraState2.CONNECTED -> R.drawable.selector_widget_button_secondary
                        // States where a connection is in progress get the default (primary)
                        // style. Idle, lost and connected states get the secondary style.
                        CameraState2.CONNECTION_REQUIRED,
                        CameraState2.CONNECTION_INTERNAL_MESSAGING,
                        CameraState2.CONNECTION_CONFIRMATION -> R.drawable.selector_widget_button_default
                        else -> R.drawable.selector_widget_button_secondary
                    }
                },
                progressBarVisible = mevo.isConnecting(),
                firmwareUpdateVisible = mevo.fwUpdatingStatus != CameraState.Idle,
                firmwareVersionVisible = settings.showMevoFwVersion,
                connectionIconRes = when (mevo.camera.cameraMode) {
                    // In AP mode the signal strength sets the icon, and an unknown level shows as
                    // low. LTE and STA always show full, and any unlisted mode shows the error
                    // icon.
                    CameraMode.AP -> when (mevo.camera.signal) {
                        BatteryLevel.LOW -> R.drawable.card_icon_signal_low
                        BatteryLevel.MID -> R.drawable.card_icon_signal_mid
                        BatteryLevel.FULL -> R.drawable.card_icon_signal_full
                        else -> R.drawable.card_icon_signal_low
                    }
                    CameraMode.ETHERNET -> R.drawable.card_icon_signal_ethernet
                    CameraMode.LTE -> R.drawable.card_icon_signal_full
                    CameraMode.STA -> R.drawable.card_icon_signal_full
                    else -> R.drawable.card_icon_signal_error
                },
                connection = mevo.camera.cameraMode,
                // Cameras not joined to a network are shown by the name of their own access point
                wifiSsid = if (mevo.camera.cameraMode == CameraMode.STA) mevo.camera.wifiSsid
                    ?: "" else "Mevo-${mevo.camera.id?.let { id ->
                    id.substring(
                        5,
                        min(id.length, 10)
                    )
                } ?: "XXXXX"}",
                connectionVisible = (mevo.camera.cameraMode != CameraMode.NONE && mevo.camera.cameraMode != CameraMode.STA) || mevo.camera.wifiSsid != null,
                fwUpdatingStatus = mevo.fwUpdatingStatus
            )
            // A camera goes to the second group only when it is idle in every sense (not
            // connected, connecting, reconnecting or CONNECTION_LOST, and no busy firmware job)
            // and is seen over BLE but not Bonjour. An idle camera seen by both goes to the first
            // group.
            if ((!mevo.isConnected() && !mevo.isConnecting() && !mevo.isReconnecting() && mevo.cameraState != CameraState2.CONNECTION_LOST) && !mevo.fwUpdatingStatus.isBusy) {
                if (mevo.camera.isFoundByBle && !mevo.camera.isFoundByBonjour) {
                    disconnected.add(deviceItem)
                } else {
                    connected.add(deviceItem)
                }
            } else {
                connected.add(deviceItem)
            }
            // Set to true if any camera in the list is connected.
            hasConnectedCamera = hasConnectedCamera || mevo.isConnected()
        }

        // If the first list has no connected camera, or is empty, this becomes true. A later
        // connection then sets shouldStartStream. If a camera was already connected on the first
        // build, shouldStartStream stays false for this view model.
        if (initialCollapsed == null) {
            initialCollapsed = !hasConnectedCamera
        }

        val finalList = mutableListOf<MevoListItem>()
        // The header counts both groups and is left out when there are no cameras.
        val countedMevos = connected.size + disconnected.size
        if (countedMevos > 0) {
            finalList.add(
                MevoListItem.TopHeaderItem(
                    itemsFound = countedMevos,
                    shouldSetup = false,
                    shouldStartStream = hasConnectedCamera && initialCollapsed == true
                )
            )
        }
        // Only the first group's action row keeps its button. The second group's row is built with
        // showButton = false.
        if (connected.isNotEmpty()) {
            finalList.add(
                MevoListItem.AllMevoActionItem(
                    connect = true
                )
            )
            finalList.addAll(connected)
        }
        if (disconnected.isNotEmpty()) {
            finalList.add(
                MevoListItem.AllMevoActionItem(
                    connect = false,
                    showButton = false
                )
            )
            finalList.addAll(disconnected)
        }
        // Always appended, so an empty camera list still gives one row: [EmptyItem].
        finalList.add(MevoListItem.EmptyItem)
        return finalList
    }

    /**
     * A true value is only logged. Because of distinctUntilChanged upstream, ScanWifi is
     * dispatched once each time the requirements turn to unmet, including when the first value is
     * false.
     */
    private fun handleRequirementsChange(enabled: Boolean) {
        Logger.debug("All Requirements enabled=$enabled")
        if (!enabled) {
            dispatch(ProductionAction.ProductionCommand.ScanWifi)
        }
    }

    /**
     * A password-protected camera opens the password dialog. Every other error maps to a
     * ConnectFailure, and a type not listed falls back to Reconnecting. Callers move to the main
     * thread first, because castAndSetEvent writes LiveData.
     */
    fun postConnectError(serialNumber: String, e: Throwable) {
        Logger.error(e)
        when (e) {
            is BrowserMevoProtectedException -> {
                errorEvents.castAndSetEvent(
                    ConnectUiState.ShowPasswordDialog(
                        id = e.camera.id,
                        name = e.camera.name
                    )
                )
            }
            else -> {
                errorEvents.castAndSetEvent(
                    when (e) {
                        is ConnectionStepFailed.CheckFwFeatures -> ConnectUiState.ConnectFailure.Timeout
                        is ConnectionStepFailed.CheckNotNdi -> ConnectUiState.ConnectFailure.BusyWithNdi(
                            serialNumber
                        )
                        is ConnectionStepFailed.CheckNotWifiWebcam -> ConnectUiState.ConnectFailure.UnknownFailure
                        is ConnectionStepFailed.CheckNotUvc -> ConnectUiState.ConnectFailure.BusyWithWiredWebcam(
                            serialNumber
                        )
                        is ConnectionStepFailed.CheckNotStreaming -> ConnectUiState.ConnectFailure.Rejected
                        is ConnectionLimitException -> ConnectUiState.ConnectFailure.ConnectionLimitReached(
                            limit = e.limit
                        )
                        is BusyWithAnotherClientException -> ConnectUiState.ConnectFailure.Unauthorized
                        is AnotherSessionException -> ConnectUiState.ConnectFailure.BusyWithAnotherSession(
                            cameraId = e.camera.id,
                            name = e.camera.name
                        )
                        else -> ConnectUiState.ConnectFailure.Reconnecting
                    }
                )
            }
        }
    }

    fun addMevo(
        serialNumber: String,
        password: String = "",
        connected: Boolean = false
    ) {
        // The completion log runs on the thread that completes, since doOnComplete comes before
        // toMain. Errors are handled on main by postConnectError. The subscription lives in
        // compositeDisposable with the others.
        addMevoInputUseCase.addAndConnect(serialNumber, password, connected)
            .doOnComplete { Logger.info("$serialNumber connected") }
            .toMain()
            .subscribeBy(onError = { postConnectError(serialNumber, it) })
            .addTo(compositeDisposable)
    }

    /**
     * The camera id stands in as the serial number in the error events, for example in
     * BusyWithNdi.
     */
    fun reconnectLostMevo(mevoId: String) {
        // Errors are moved to main before postConnectError sets LiveData.
        connectLostMevoInputUseCase.connect(mevoId)
            .toMain()
            .subscribeBy(
                onError = {
                    postConnectError(
                        serialNumber = mevoId,
                        e = it
                    )
                },
                onComplete = { Logger.info("$mevoId reconnected") }
            )
            .addTo(compositeDisposable)
    }

    /** The offer to join a saved Wi-Fi was declined: nothing is connecting any more. */
    fun cancelWifiConnect(serialNumber: String) {
        // ConnectIdle is posted on the same channel as failures, so the observer that shows errors
        // also resets the connecting state.
        Logger.info("$serialNumber: Wi-Fi connect cancelled")
        errorEvents.castAndSetEvent(ConnectUiState.ConnectIdle)
    }

    /**
     * Navigation only: the production flow that handles SetupMevo does the setup work.
     */
    fun openMevoSettings(id: String) {
        dispatch(ProductionAction.ProductionCommand.SetupMevo(id))
    }

    /**
     * The latest firmware is looked up synchronously when this is called, and the changelog screen
     * gets both the current and the latest versions.
     */
    fun requestFwUpdate(id: String, fwVersion: String, force: Boolean) {
        dispatch(
            ProductionAction.ProductionCommand.CameraListToFirmwareChangelog(
                serialNumber = id,
                currentFwVersion = fwVersion,
                latestFwVersion = getBestFwInfoUseCase.findLatestFw(serialNumber = id).latestFw,
                isForce = force
            )
        )
    }

    fun startFwUpload(
        mevoId: String,
        password: String = "",
        forceUploadingFw: Boolean = false
    ) {
        // Called directly, with no subscription here, so any outcome has to be observed through
        // the camera stream, for example via fwUpdatingStatus.
        updateMevoFwUseCase.multicamServiceController.updateMevoFwDelegate.updateFw(mevoId, password, forceUploadingFw)
    }

    /**
     * Pairs a camera id with the error it raised. cause overrides Throwable.cause, and no message
     * is set.
     */
    data class MevoIdAndError(
        val mevoId: String,
        override val cause: Throwable
    ) : Throwable()
}
