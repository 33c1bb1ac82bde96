/*
 * Lists cameras and turns taps on rows, status badges, the header and the all-cameras row into
 * view-model work: connecting, reconnecting, setup, firmware update requests, disconnect prompts
 * and failure reports. onViewCreated builds the adapter with two callbacks, adds spacing and
 * pull-to-refresh, then observes the view model's camera list, banner state and errorEvents. Many
 * tap paths post a ConnectUiState to errorEvents instead of opening a dialog themselves; that
 * observer then turns each state into an alert, toast, URL or input dialog. Results from the
 * find-by-IP dialog and from navigation also feed back into the view model. Rx subscriptions
 * started here are mostly added to the view model's compositeDisposable.
 */
package com.ralvalix.ce.ui.camera_list

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.ralvalix.ce.common_ui.domain.usecase.mevo.AttemptToAddMevoInputFailedUseCase
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.mevo_list.list.CameraListViewModel
import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpDialogFragment
import com.ralvalix.multicam.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.AddMevoInputFailedConsumer
import unnamed.AutoConnectMapper
import unnamed.CameraConnectionMapper
import unnamed.CameraListAdapter
import unnamed.CameraListBinding
import unnamed.CameraListPasswordCallback
import unnamed.CameraState
import unnamed.CameraState2
import unnamed.ConnectErrorConsumer
import unnamed.ConnectFailureDialogAction
import unnamed.ConnectSuccessConsumer
import unnamed.ConnectToResultListener
import unnamed.ConnectUiState
import unnamed.DisconnectConfirm
import unnamed.DisconnectedStatePredicate
import unnamed.RenameCameraDialogListener
import unnamed.FirmwareChangelogHandler
import unnamed.ConnectCameraOnConfirm
import unnamed.FirstErrorMapper
import unnamed.FragmentTouchListener
import unnamed.LayoutInputFieldBinding
import unnamed.Logger
import unnamed.MevoListItem
import unnamed.MultiTapListener
import unnamed.MevoRemovalTask
import unnamed.NoOpUnitAction
import unnamed.NoOpUnitCallback
import unnamed.PositiveButtonDisabler
import unnamed.InputValidationWatcher
import unnamed.ProductionAction
import unnamed.ProgressAnimatorListener
import unnamed.RefreshAction
import unnamed.RefreshSubscribeConsumer
import unnamed.SavePasswordLambda
import unnamed.SetupErrorPredicate
import unnamed.SpacingItemDecoration2
import unnamed.StartAutoSetupAction
import unnamed.StartAutoSetupErrorConsumer
import unnamed.WifiConnectCancel
import unnamed.WifiConnectConfirm
import unnamed.castAndSetEvent
import unnamed.createAlertDialog
import unnamed.getDimen
import unnamed.getNavigationResult
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.onIo
import unnamed.onIoToMain
import unnamed.openUrl
import unnamed.setupToolbar
import unnamed.showAlertDialog
import unnamed.showPasswordProtectedDialog
import unnamed.subscribeSafe
import unnamed.toMain
import unnamed.valueOrThrow

/**
 * viewModel and binding are not declared here, so they come from BaseFragment, which is given the
 * view model class; layoutId names the layout it inflates.
 */
class CameraListFragment : BaseFragment<CameraListViewModel, CameraListBinding>(CameraListViewModel::class) {

    /**
     * Assigned in onViewCreated before the list observer can call setItems, so it is set before
     * any use.
     */
    private lateinit var adapter: CameraListAdapter
    override val layoutId: Int = R.layout.fragment_camera_list
    /**
     * Loaded again each time the view is created; the bannerState observer starts it on a blocked
     * state and cancels it otherwise.
     */
    private lateinit var progressAnimator: Animator

    companion object {}

    /**
     * The refresh listener and adapter callbacks capture this fragment and its view model, so they
     * are detached from the views here, before the superclass tears the view down.
     */
    override fun onDestroyView() {
        binding.swipeRefreshLayout.setOnRefreshListener(null)
        binding.fragmentCameraList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.connect_mevo)
        binding.root.setOnTouchListener(MultiTapListener(FragmentTouchListener(this)))

        // Hands the view model to the layout binding so its expressions can read view-model state.
        binding.viewModel = viewModel
        // Inflates the animator from the current context; it gets its target only later, when a
        // blocked banner state arrives.
        progressAnimator = AnimatorInflater.loadAnimator(context, R.animator.progress)
        adapter = CameraListAdapter(
            object : CameraListAdapter.CameraListCallbacks {
                // Dispatches on the item type. A device row is matched by id against the current
                // mevoList, and that entry's state, not the row, decides what happens.
                override val onItemClicked: (MevoListItem) -> Unit = { item ->
                    with(viewModel) {
                        when (item) {
                            is MevoListItem.MevoDeviceItem -> {
                                // If no entry has the row's id, the tap does nothing.
                                val u = mevoList.valueOrThrow().firstOrNull { item.id == it.camera.id }
                                if (u != null) {
                                    // A camera in SETUP starts setup for every camera found over
                                    // BLE, not just the tapped one. Each goes through
                                    // AutoConnectMapper; errors accepted by SetupErrorPredicate
                                    // end as completion, and the tapped id goes to both the
                                    // success and the error handler.
                                    if (u.cameraState == CameraState2.SETUP) {
                                        val id = u.camera.id
                                        Observable.fromIterable(mevoList.value!!.filter { it.camera.isFoundByBle })
                                            .flatMapCompletable(AutoConnectMapper(this))
                                            .onErrorComplete(SetupErrorPredicate)
                                            .hide()
                                            .subscribe(StartAutoSetupAction(this, id), StartAutoSetupErrorConsumer(this, id))
                                            .addTo(compositeDisposable)
                                    } else if (!u.isConnected() && !u.isConnecting() && !u.isReconnecting()) {
                                        // An offered update (the row's Update) is requested first:
                                        // its changelog opens. The final true
                                        // argument is passed the same way as in the status-click
                                        // path.
                                        if (u.fwUpdatingStatus == CameraState.UpdateAvailable || u.fwUpdatingStatus == CameraState.UpdateRequired) {
                                            // The id, the camera's current firmware version and
                                            // true are passed; the changelog result comes back
                                            // through the firmwareChangeLogResult handler
                                            // registered at the end of onViewCreated.
                                            requestFwUpdate(u.camera.id, u.camera.firmwareVersion, true)
                                        } else if (u.fwUpdatingStatus.isBusy) {
                                            // A running or finished firmware update (the row's
                                            // Cancel) is cancelled and cleared on the io scheduler. Its disposable joins compositeDisposable
                                            // so it ends with the view model.
                                            Completable.fromAction(MevoRemovalTask(cancelMevoFwUpdatingUseCase, u.camera.id)).onIo().subscribeSafe().addTo(compositeDisposable)
                                        } else {
                                            // This is reached only when no update is offered or
                                            // running. The camera state decides
                                            // whether to report a busy failure, reconnect, or
                                            // connect.
                                            when (u.cameraState) {
                                                // Each of these seven states does two things: it
                                                // posts a matching ConnectFailure for the dialog
                                                // observer, and it records a failed add attempt
                                                // through attemptToAddMevoInputFailedUseCase. For
                                                // example, BUSY_APP posts BusyWithNdi(id), which the
                                                // observer shows as an in-use dialog with its own
                                                // positive action.
                                                CameraState2.UNAUTHORIZED,
                                                CameraState2.WRONG_PASSWORD,
                                                CameraState2.REJECTED,
                                                CameraState2.BUSY_APP,
                                                CameraState2.OFFLINE,
                                                CameraState2.BUSY_USB_WEBCAM,
                                                CameraState2.UNKNOWN_FAILURE -> {
                                                    // Only the seven states from the outer case reach
                                                    // this when, so its else branch is not taken from
                                                    // here; it only makes the when exhaustive.
                                                    errorEvents.castAndSetEvent(
                                                        when (u.cameraState) {
                                                            CameraState2.UNAUTHORIZED -> ConnectUiState.ConnectFailure.AlreadyInUse
                                                            CameraState2.WRONG_PASSWORD -> ConnectUiState.ConnectFailure.Recording
                                                            CameraState2.REJECTED -> ConnectUiState.ConnectFailure.Streaming
                                                            CameraState2.BUSY_APP -> ConnectUiState.ConnectFailure.BusyWithNdi(u.camera.id)
                                                            CameraState2.OFFLINE -> ConnectUiState.ConnectFailure.ConnectedToStudio
                                                            CameraState2.BUSY_USB_WEBCAM -> ConnectUiState.ConnectFailure.BusyWithWiredWebcam(u.camera.id)
                                                            CameraState2.UNKNOWN_FAILURE -> ConnectUiState.ConnectFailure.BusyWithWifiWebcam
                                                            else -> ConnectUiState.ConnectFailure.Reconnecting
                                                        }
                                                    )
                                                    // run builds a Completable on the use case and the
                                                    // second run subscribes it with io-to-main
                                                    // scheduling. The two steps are chained so the state
                                                    // check and the subscription stay together.
                                                    attemptToAddMevoInputFailedUseCase.run {
                                                        // This lists the same seven states as the outer
                                                        // case, so here state is a WrongMevoState carrying
                                                        // the current camera state.
                                                        val state = when (u.cameraState) {
                                                            CameraState2.UNAUTHORIZED,
                                                            CameraState2.WRONG_PASSWORD,
                                                            CameraState2.REJECTED,
                                                            CameraState2.BUSY_APP,
                                                            CameraState2.OFFLINE,
                                                            CameraState2.BUSY_USB_WEBCAM,
                                                            CameraState2.UNKNOWN_FAILURE -> AttemptToAddMevoInputFailedUseCase.WrongMevoState(u.cameraState)
                                                            else -> null
                                                        }
                                                        if (state != null) {
                                                            // The cached camera for this id is handed to
                                                            // AddMevoInputFailedConsumer along with state;
                                                            // ignoreElement drops the value so both branches
                                                            // give a Completable.
                                                            getCachedMevoUseCase(u.camera.id)
                                                                .doOnSuccess(AddMevoInputFailedConsumer(this, state))
                                                                .ignoreElement()
                                                        } else {
                                                            Completable.complete()
                                                        }
                                                    }.run {
                                                        this.onIoToMain().subscribeSafe()
                                                    }
                                                }
                                                // A camera whose connection was lost is reconnected
                                                // by id instead of being added again.
                                                CameraState2.CONNECTION_LOST -> {
                                                    reconnectLostMevo(u.camera.id)
                                                }
                                                else -> {
                                                    // For a password-protected camera, an empty result
                                                    // from the stored-password lookup posts
                                                    // ShowPasswordDialog. The observer then shows the
                                                    // password dialog, whose SavePasswordLambda gets the
                                                    // same id.
                                                    if (u.camera.isPasswordProtected) {
                                                        if (getPasswordBySerialNumberUseCase.getPassword(u.camera.id).isEmpty()) {
                                                            errorEvents.castAndSetEvent(
                                                                ConnectUiState.ShowPasswordDialog(u.camera.id, u.camera.name)
                                                            )
                                                        } else {
                                                            if (u.cameraState == CameraState2.CONNECTION_LOST)
                                                                reconnectLostMevo(u.camera.id)
                                                            else
                                                                addMevo(u.camera.id)
                                                        }
                                                    } else {
                                                        // A camera without password protection is added by
                                                        // id only.
                                                        addMevo(u.camera.id)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Reached for a camera that is connected, connecting or
                                        // reconnecting: a tap asks to disconnect instead, and
                                        // DisconnectConfirm in the observer acts on the id.
                                        errorEvents.castAndSetEvent(ConnectUiState.ShowDisconnectDialog(u.camera.id, u.camera.name))
                                    }
                                }
                            }
                            is MevoListItem.TopHeaderItem -> dispatch(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE))
                            is MevoListItem.EmptyItem -> Unit
                            is MevoListItem.AllMevoActionItem -> {
                                // connect true: every camera that passes
                                // DisconnectedStatePredicate goes through CameraConnectionMapper,
                                // and the outcomes are gathered into one list. FirstErrorMapper
                                // reduces that list to a single result, and the consumers receive
                                // it on main. With no disconnected cameras, fromIterable emits
                                // nothing and toList hands an empty list to FirstErrorMapper.
                                if (item.connect) {
                                    Observable.fromIterable(mevoList.valueOrThrow().asSequence().filter(DisconnectedStatePredicate).toList())
                                        .flatMap(CameraConnectionMapper(this))
                                        .toList()
                                        .flatMap(FirstErrorMapper)
                                        .onIoToMain()
                                        .subscribe(ConnectSuccessConsumer(this), ConnectErrorConsumer(this))
                                        .addTo(compositeDisposable)
                                } else {
                                    // connect false only logs and posts Scanning, which the
                                    // observer answers with a short toast.
                                    Logger.log("isSetupAllAction")
                                    errorEvents.castAndSetEvent(ConnectUiState.Scanning)
                                }
                            }
                        }
                    }
                }

                // The badge status decides three values: whether to clear the stored firmware
                // state, an optional alert message and its title. Each Failed branch sets
                // removeState, so a failure is cleared once it has been shown.
                override val onStatusClicked: (MevoListItem) -> Unit = { item ->
                    if (item is MevoListItem.MevoDeviceItem) {
                        val status = item.fwUpdatingStatus
                        var removeState = false
                        var message: String? = null
                        // A val with no initializer: every branch below must assign it exactly
                        // once, or the later use of title would not compile.
                        val title: Int
                        when {
                            // A wrong password prompts for a new one via
                            // CameraListPasswordCallback for this id. message stays null, so no
                            // extra alert follows.
                            status is CameraState.Failed.WrongPassword -> {
                                showPasswordProtectedDialog(
                                    item.name,
                                    CameraListPasswordCallback(this@CameraListFragment, item.id),
                                    NoOpUnitAction
                                )
                                removeState = true
                                title = R.string.error
                            }
                            // InUse is compared with ==, while the other failures are matched with
                            // is because they are types carrying data such as message.
                            status == CameraState.Failed.InUse -> {
                                message = getString(R.string.already_in_use_message)
                                removeState = true
                                title = R.string.connection_failed
                            }
                            status is CameraState.Failed.DeviceError -> {
                                // DeviceError and TransferError show their own message text rather
                                // than a resource string.
                                message = status.message
                                removeState = true
                                title = R.string.error
                            }
                            status is CameraState.Failed.TransferError -> {
                                message = status.message
                                removeState = true
                                title = R.string.error
                            }
                            // Streaming or recording asks for confirmation in a non-cancelable
                            // dialog; ConnectCameraOnConfirm gets the item and the failure.
                            // message stays null, so this is the only dialog shown.
                            status is CameraState.Failed.StreamingOrRecording -> {
                                showAlertDialog(
                                    titleRes = R.string.confirm_firmware_update,
                                    messageRes = R.string.confirm_firmware_update_message,
                                    positiveButtonRes = R.string.ok,
                                    positiveAction = ConnectCameraOnConfirm(this@CameraListFragment, item, status),
                                    negativeButtonRes = R.string.cancel,
                                    cancelable = false
                                )
                                removeState = true
                                title = R.string.error
                            }
                            status is CameraState.Failed.GeneralError -> {
                                message = getString(R.string.unknown_error)
                                removeState = true
                                title = R.string.error
                            }
                            // An offered update and Stopped both request a firmware update, but only for a
                            // fully disconnected camera. A connected camera instead gets a prompt
                            // to disconnect first. A camera missing from the list is skipped
                            // silently.
                            status == CameraState.UpdateAvailable || status == CameraState.UpdateRequired || status == CameraState.Stopped -> {
                                with(viewModel) {
                                    val id = item.id
                                    mevoList.valueOrThrow().firstOrNull { it.camera.id == id }?.run {
                                        if (!isConnected() && !isConnecting() && !isReconnecting()) {
                                            if (this.fwUpdatingStatus == CameraState.Stopped) {
                                                requestFwUpdate(id, this.camera.firmwareVersion, true)
                                            } else if (this.fwUpdatingStatus == CameraState.UpdateAvailable || this.fwUpdatingStatus == CameraState.UpdateRequired) {
                                                requestFwUpdate(id, this.camera.firmwareVersion, true)
                                            }
                                        } else {
                                            errorEvents.castAndSetEvent(ConnectUiState.DisconnectToUpdateFirmware)
                                        }
                                    }
                                }
                                // title is assigned here only for definite assignment; message is
                                // still null, so no alert uses it.
                                title = R.string.error
                            }
                            else -> {
                                // Any other status shows nothing and leaves the stored firmware
                                // state in place.
                                title = R.string.error
                            }
                        }
                        // Clearing happens as soon as the branch has run, not when the dialog
                        // closes. It runs on the io scheduler, and its disposable joins
                        // compositeDisposable.
                        if (removeState) {
                            with(viewModel) {
                                Completable.fromAction { clearMevoFwStateUseCase.mevoFwRepository.removeState(item.id) }.onIo().subscribeSafe().addTo(compositeDisposable)
                            }
                        }
                        // Only InUse, DeviceError, TransferError and GeneralError set message, so
                        // only they reach this alert.
                        if (message != null) {
                            showAlertDialog(
                                titleRes = title,
                                message = message,
                                positiveButtonRes = R.string.ok,
                                cancelable = false
                            )
                        }
                    }
                }
            }
        )
        // Attached only after both callbacks exist.
        binding.fragmentCameraList.adapter = adapter
        // Offsets come from default_offset for two arguments and camera_list_top_bottom_divider
        // for the other two, converted to whole pixels.
        binding.fragmentCameraList.addItemDecoration(
            SpacingItemDecoration2(
                resources.getDimensionPixelSize(R.dimen.default_offset),
                resources.getDimensionPixelSize(R.dimen.default_offset),
                resources.getDimensionPixelSize(R.dimen.camera_list_top_bottom_divider),
                resources.getDimensionPixelSize(R.dimen.camera_list_top_bottom_divider)
            )
        )
        // RefreshAction(0) runs on io, and RefreshSubscribeConsumer runs at subscription.
        // Completion is held for one second, then moved to main. On completion, doOnTerminate's
        // RefreshAction(2) runs before the subscriber, and doFinally's RefreshAction(1) runs after
        // it. If the subscription is disposed early, only RefreshAction(1) runs.
        binding.swipeRefreshLayout.setOnRefreshListener {
            with(viewModel) {
                Completable.fromAction(RefreshAction(0, this))
                        .doOnSubscribe(RefreshSubscribeConsumer(this))
                        .subscribeOn(Schedulers.io())
                        .delay(1, TimeUnit.SECONDS)
                        .toMain()
                        .doFinally(RefreshAction(1, this))
                        .doOnTerminate(RefreshAction(2, this))
                        .subscribeSafe().addTo(compositeDisposable)
            }
        }

        with(viewModel) {
            // Each non-null camera list replaces the adapter's items.
            uiCameraList.observeNonNull(viewLifecycleOwner) {
                adapter.setItems(it)
            }
            // A blocked state points the animator at progressImageView, adds a
            // ProgressAnimatorListener and starts it. Any other state cancels it, and both cases
            // are logged.
            bannerState.observeNonNull(viewLifecycleOwner) { state ->
                if (state.blocked) {
                    progressAnimator.setTarget(binding.progressImageView)
                    progressAnimator.addListener(ProgressAnimatorListener())
                    progressAnimator.start()
                } else {
                    progressAnimator.cancel()
                }
                Logger.log("Block state ${state.blocked}")
            }
            // Connecting and ConnectIdle need no UI here; every other state maps to exactly one
            // reaction below.
            errorEvents.observeEvent(viewLifecycleOwner) { event ->
                when (event) {
                    is ConnectUiState.ConnectIdle, is ConnectUiState.Connecting -> Unit
                    is ConnectUiState.Scanning -> {
                        Toast.makeText(context, "Hasn't implemented yet", Toast.LENGTH_SHORT).show()
                    }
                    is ConnectUiState.ConnectFailure -> {
                        // Each failure becomes a pair of message and fragment. The three cases
                        // that open their own dialog yield an empty message, so the check below
                        // skips the generic alert for them.
                        with(event) {
                            when (this) {
                                is ConnectUiState.ConnectFailure.FirmwareNotSupported -> getString(R.string.firmware_does_not_support_multicam_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.ConnectionLimitReached ->
                                    getString(R.string.max_connection_reached_message, limit) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.AlreadyInUse -> getString(R.string.already_in_use_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.Recording -> getString(R.string.mevo_recording_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.Streaming -> getString(R.string.mevo_streaming_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.BusyWithNdi -> {
                                    // NDI busy gets its own in-use dialog;
                                    // ConnectFailureDialogAction receives 0, the fragment and this
                                    // failure.
                                    showAlertDialog(
                                        titleRes = R.string.mevo_in_use,
                                        messageRes = R.string.mevo_streaming_via_ndi_message,
                                        positiveButtonRes = R.string.ok,
                                        positiveAction = ConnectFailureDialogAction(0, this@CameraListFragment, this),
                                        negativeButtonRes = R.string.cancel
                                    )
                                    "" to this@CameraListFragment
                                }
                                is ConnectUiState.ConnectFailure.ConnectedToStudio -> getString(R.string.mevo_connected_to_studio_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.BusyWithWiredWebcam -> {
                                    // Same shape as the NDI case, with the UVC message and 1
                                    // passed to ConnectFailureDialogAction.
                                    showAlertDialog(
                                        titleRes = R.string.mevo_in_use,
                                        messageRes = R.string.mevo_streaming_via_uvc_message,
                                        positiveButtonRes = R.string.ok,
                                        positiveAction = ConnectFailureDialogAction(1, this@CameraListFragment, this),
                                        negativeButtonRes = R.string.cancel
                                    )
                                    "" to this@CameraListFragment
                                }
                                is ConnectUiState.ConnectFailure.BusyWithWifiWebcam -> getString(R.string.mevo_streaming_via_wifi_webcam_message) to this@CameraListFragment
                                is ConnectUiState.ConnectFailure.BusyWithAnotherSession -> {
                                    // The title is formatted with the failure's name, and the
                                    // positive button is Stop, with 2 passed to
                                    // ConnectFailureDialogAction.
                                    showAlertDialog(
                                        messageRes = R.string.another_session_is_running,
                                        title = getString(R.string.cant_connect_to_camera_name, name),
                                        positiveButtonRes = R.string.stop,
                                        positiveAction = ConnectFailureDialogAction(2, this@CameraListFragment, this),
                                        negativeButtonRes = R.string.cancel
                                    )
                                    "" to this@CameraListFragment
                                }
                                else -> getString(R.string.connection_failed) to this@CameraListFragment
                            }.let { (m, f) ->
                                if (m != "") {
                                    // f is this fragment in every branch, so the alert is shown
                                    // from here with the shared title.
                                    f.showAlertDialog(
                                        titleRes = R.string.cant_connect_to_camera_title,
                                        message = m
                                    )
                                }
                            }
                        }
                    }
                    is ConnectUiState.ShowFindByIpDialog -> {
                        // Builds the find-by-IP dialog from an input-field layout.
                        // RenameCameraDialogListener gets both the fragment and this binding, and
                        // show() is called on the dialog that the with block returns.
                        with(LayoutInputFieldBinding.inflate(layoutInflater)) {
                            inputField.hint = getString(R.string.ip_address)

                            createAlertDialog(
                                R.string.dialog_find_by_ip_title,
                                R.string.dialog_find_by_ip_message,
                                positiveAction = RenameCameraDialogListener(this@CameraListFragment, this),
                                negativeButtonRes = R.string.cancel
                            ).apply {
                                // getDimen gives a float that toInt truncates; the padding is
                                // applied left and right only.
                                val paddingH = getDimen(R.dimen.default_offset).toInt()
                                this.setView(root, paddingH, 0, paddingH, 0)
                                // The listener must be set before show(), which runs after this
                                // block, or it would miss the first showing.
                                setOnShowListener(PositiveButtonDisabler(this))
                                inputField.addTextChangedListener(InputValidationWatcher(this))
                            }
                        }.show()
                    }
                    is ConnectUiState.CantFindMevo -> openUrl(event.url)
                    is ConnectUiState.ShowPasswordDialog -> {
                        // SavePasswordLambda is bound to the event's camera id; cancelling runs
                        // NoOpUnitCallback.
                        showPasswordProtectedDialog(
                            event.name,
                            SavePasswordLambda(this@CameraListFragment, event.id),
                            NoOpUnitCallback
                        )
                    }
                    is ConnectUiState.ShowDisconnectDialog -> {
                        // The prompt names the camera, and DisconnectConfirm acts on the event's
                        // id.
                        showAlertDialog(
                            message = getString(R.string.want_to_disconnect_message, event.name),
                            positiveButtonRes = R.string.yes,
                            positiveAction = DisconnectConfirm(this@CameraListFragment, event.id),
                            negativeButtonRes = R.string.no
                        )
                    }
                    is ConnectUiState.ShowConnectDialog -> {
                        // Yes hands the id and credentials to WifiConnectConfirm. Cancelling the
                        // dialog runs WifiConnectCancel for the same id.
                        showAlertDialog(
                            message = getString(R.string.want_to_connecttowifi_message, event.credentials.ssid),
                            positiveButtonRes = R.string.yes,
                            positiveAction = WifiConnectConfirm(this@CameraListFragment, event.id, event.credentials),
                            negativeButtonRes = R.string.no,
                            onCancel = WifiConnectCancel(this@CameraListFragment, event.id)
                        )
                    }
                    is ConnectUiState.DisconnectToUpdateFirmware -> {
                        // Posted when a firmware update is requested for a camera that is not
                        // fully disconnected.
                        showAlertDialog(
                            messageRes = R.string.disconnect_camera_to_update_firmware,
                            positiveButtonRes = R.string.ok
                        )
                    }
                }
            }
        }

        // Each camera found by IP is first added to the camera repository. If isFirmwareSupported
        // is true, a firmware update is requested, and isVersionSupported picks the final flag.
        // Otherwise the camera is added directly. For example, supported is true and
        // version-supported is false gives requestFwUpdate(clientId, firmwareVersion, false).
        FindMevoByIpDialogFragment.findMevoByIpData.observeEvent(viewLifecycleOwner) { foundByIpMevo ->
            Logger.log("addCamera ${foundByIpMevo.camera.address} ${foundByIpMevo.camera.networkIntf}")
            with(viewModel) {
                // The camera is known from now on by its address, as a discovered one is.
                attemptToAddMevoInputFailedUseCase.getCachedMevoUseCase.mevoCameraRepository.addCamera(foundByIpMevo.toMevoCamera())
                if (isUpdateRequiredUseCase.isFirmwareSupported(foundByIpMevo.firmwareVersion, foundByIpMevo.clientId)) {
                    if (isForceUpdateRequiredUseCase.isVersionSupported(foundByIpMevo.firmwareVersion, foundByIpMevo.clientId)) {
                        requestFwUpdate(foundByIpMevo.clientId, foundByIpMevo.firmwareVersion, true)
                    } else {
                        requestFwUpdate(foundByIpMevo.clientId, foundByIpMevo.firmwareVersion, false)
                    }
                } else {
                    // A null password is passed as an empty string.
                    addMevo(foundByIpMevo.clientId, foundByIpMevo.password ?: "")
                }
            }
        }

        // When shown inside the production container, back press is handed over to the production navigation
        if (findNavController().currentBackStackEntry?.destination?.id == R.id.productionContainerFragment) {
            // Tied to viewLifecycleOwner, so the callback is removed with the view. It is
            // registered only when the current destination is the production container.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.dispatch(ProductionAction.ProductionNavigation.GoBack)
            }
        }
        // Both results are read from the cameraListFragment entry under their keys, and each
        // handler is given this fragment.
        getNavigationResult(R.id.cameraListFragment, "firmwareChangeLogResult", FirmwareChangelogHandler(this))

        getNavigationResult(R.id.cameraListFragment, "connectTo", ConnectToResultListener(this))
    }

}
