/*
 * Shows one Mevo camera's network list and turns the view model's one-shot events into dialogs and
 * a popup menu. The camera id from the navigation arguments is handed to the view model when it is
 * created. The view state feeds the list and its loading footer in NetworkAdapter. Events ask for
 * the camera password, a network password, enterprise credentials or a per-network menu, or report
 * a failure. Button actions go back to the view model, either directly or through handler objects
 * that receive this fragment, and each alert dialog built here is passed to autoClosable.
 */
package com.ralvalix.mevo_list.presentation.setup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.navigation.fragment.navArgs
import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.controller.api.ble.error.BleConnectionFailedException
import com.bridalio.mevo.client.controller.api.ble.error.BleError
import com.bridalio.mevo.client.controller.api.ble.error.BleMevoNotReadyForCommandException
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel.Event
import com.ralvalix.multicam.R
import java.util.concurrent.TimeoutException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.getDimen
import unnamed.DestinationListConfig
import unnamed.DialogRequestWifiEnterpriseDataBinding
import unnamed.DialogRequestWifiPasswordBinding
import unnamed.EapMethod
import unnamed.EapOptions.createSpinnerAdapter
import unnamed.EapOptions.eapMethods
import unnamed.EapOptions.phase2ForPeap
import unnamed.EapOptions.phase2ForTtls
import unnamed.ForgetNetworkClickListener
import unnamed.PasswordSubmitHandler
import unnamed.Phase2Method
import unnamed.SetupConfigHandler
import unnamed.WifiConfigBase
import unnamed.FragmentSetupMevoBinding
import unnamed.ListDividerDecoration
import unnamed.NetworkAdapter
import unnamed.ConfirmAction
import unnamed.Resource
import unnamed.SetupMevoItemCallbacks
import unnamed.SetupPasswordHandler
import unnamed.createAlertDialog
import unnamed.SetupMevoFragmentArgs
import unnamed.observeEvent
import unnamed.setupToolbar
import unnamed.showAlertDialog
import unnamed.showKeyboard
import unnamed.showPasswordProtectedDialog

class SetupMevoFragment :
        BaseFragment<SetupMevoViewModel, FragmentSetupMevoBinding>(SetupMevoViewModel::class) {

    override val layoutId: Int get() {
        return R.layout.fragment_setup_mevo
    }

    /**
     * Read lazily from the fragment arguments, so the arguments must hold mevoId by the time
     * viewModel is first touched.
     */
    private val state by navArgs<SetupMevoFragmentArgs>()
    /**
     * Koin builds the view model with the camera id as its parameter, so each fragment instance is
     * bound to the camera it was opened for.
     */
    override val viewModel: SetupMevoViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(state.mevoId)
    }

    /**
     * Assigned again in every onViewCreated; reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: NetworkAdapter

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView drop the adapter, whose item callbacks hold
        // this fragment; binding is read here before super runs.
        binding.networkRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The view model follows the fragment's own lifecycle, not the view's; a LifecycleRegistry
        // ignores a second addObserver of the same observer when the view is recreated.
        lifecycle.addObserver(viewModel)
        setupToolbar(titleRes = R.string.setup_mevo)

        adapter = NetworkAdapter(SetupMevoItemCallbacks(this))
        binding.networkRecyclerView.addItemDecoration(ListDividerDecoration(
                requireContext(), drawableRes = R.drawable.shape_divider_with_padding_dark))
        binding.networkRecyclerView.adapter = adapter

        // Events are bound to the view lifecycle, so a dialog is only built while a view exists.
        viewModel.events.observeEvent(viewLifecycleOwner, ::handleEvents)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            // A successful result may still be refreshing in the background
            val isLoading = state.list is Resource.Loading ||
                    state.list is Resource.Success && state.list.hasMore
            // Loading shows the footer; Success with hasMore = true shows it and also replaces the
            // items; Success with hasMore = false hides it; any other Resource hides it and leaves
            // the last items in place.
            adapter.setNetworkState(DestinationListConfig(isLoading))
            if (state.list is Resource.Success) {
                adapter.setItems(state.list.data)
            }
        }
    }

    /**
     * Every branch only builds UI or forwards a choice to the view model; no state is kept between
     * events.
     */
    private fun handleEvents(event: Event) {
        when (event) {
            Event.Reset -> {
                // The same error dialog is used when a Mevo connection failure gets no specific
                // message.
                showNetworkSettingsError()
            }
            // LEFT OUT until the view model has Event.RequestConfirmation, confirm() and cancelConfirmation()
            // (nothing in the tree posts such an event):
            // is Event.RequestConfirmation -> {
            //     // Confirm and cancel are both forwarded to the view model so it can resume or drop
            //     // the pending step.
            //     autoClosable(showConfirmationDialog(event.message,
            //             { viewModel.confirm() },
            //             { viewModel.cancelConfirmation() }))
            // }
            // The camera asks for its password: the view model loads the networks again with it.
            is Event.RequestMevoPassword -> {
                // Dismissing the dialog does nothing, so only a submitted password moves the flow
                // on.
                autoClosable(showPasswordProtectedDialog(event.mevoName,
                        PasswordSubmitHandler(this), {}))
            }
            is Event.RequestWifiPassword -> {
                val networkName = event.item.name
                // The handler gets both the fragment and the event, so it knows which network the
                // password belongs to.
                val positiveAction: (String) -> Unit = SetupPasswordHandler(this, event)
                val cancelAction: () -> Unit = {}
                val customViewBinding = DialogRequestWifiPasswordBinding.inflate(layoutInflater)
                // The password is read when Join is tapped, not when the dialog is built; Cancel
                // calls cancel(), which goes through onCancel to the empty cancelAction.
                val dialog = createAlertDialog(
                        title = getString(R.string.enter_password_for, networkName),
                        positiveButtonRes = R.string.join,
                        positiveAction = {
                            positiveAction(customViewBinding.inputEditText.text.toString())
                        },
                        negativeButtonRes = R.string.cancel,
                        negativeAction = { it.cancel() },
                        onCancel = { cancelAction() })
                // The custom view has to be set before show() to appear in the dialog.
                dialog.setView(customViewBinding.root)
                customViewBinding.inputEditText.showKeyboard()
                dialog.show()
                autoClosable(dialog)
            }
            is Event.RequestWifiEnterpriseData -> {
                val networkSpec = event.item
                // EAP and phase 2 choices are passed on as their enum names, with the typed user
                // name and password as identity and password.
                val positiveAction: (EapMethod, Phase2Method, String, String) -> Unit =
                        { eapMethod, phase2Method, userName, password ->
                            SetupConfigHandler(this, event)(WifiConfigBase.Wifi(1, identity = userName, password = password, phase2 = phase2Method.name, eap = eapMethod.name))
                        }
                val cancelAction: () -> Unit = {}

                // Each options list pairs an enum value (first) with a string resource (second);
                // the adapters show the labels in list order, so a spinner position indexes the
                // matching list.
                val eapMethodsAdapter = createSpinnerAdapter(this, eapMethods.map { getString(it.second) })
                val phase2ForPeapAdapter = createSpinnerAdapter(this, phase2ForPeap.map { getString(it.second) })
                val phase2ForTtlsAdapter = createSpinnerAdapter(this, phase2ForTtls.map { getString(it.second) })

                val customViewBinding = DialogRequestWifiEnterpriseDataBinding.inflate(layoutInflater)

                // These hold the current choices, changed by the spinner listeners and read only
                // when Join is tapped.
                var enterpriseMode: EapMethod = EapMethod.PEAP
                var enterprisePhase2Mode: Phase2Method = Phase2Method.NONE

                customViewBinding.enterpriseModeSpinner.setAdapter(eapMethodsAdapter)
                // Shows the label of the first EAP entry without changing enterpriseMode.
                customViewBinding.enterpriseModeSpinner.setText(eapMethods.first().second)
                // Changing the EAP method resets phase 2 to the first option of the matching list.
                // For example, picking TTLS swaps in phase2ForTtlsAdapter, sets
                // enterprisePhase2Mode to phase2ForTtls.first().first and shows its label.
                customViewBinding.enterpriseModeSpinner.setOnItemClickListener { _, _, position, _ ->
                    enterpriseMode = eapMethods[position].first
                    // Each EAP method offers its own set of phase 2 methods
                    val phase2Options = if (enterpriseMode == EapMethod.PEAP) phase2ForPeap else phase2ForTtls
                    val phase2Adapter =
                            if (enterpriseMode == EapMethod.PEAP) phase2ForPeapAdapter else phase2ForTtlsAdapter
                    enterprisePhase2Mode = phase2Options.first().first
                    customViewBinding.enterprisePhase2Spinner.setAdapter(phase2Adapter)
                    customViewBinding.enterprisePhase2Spinner.setText(phase2Options.first().second)
                }
                customViewBinding.enterprisePhase2Spinner.setAdapter(phase2ForPeapAdapter)
                customViewBinding.enterprisePhase2Spinner.setText(phase2ForPeap.first().second)
                // The position is looked up in the list that matches the current EAP method, which
                // is the same list whose adapter is shown.
                customViewBinding.enterprisePhase2Spinner.setOnItemClickListener { _, _, position, _ ->
                    val phase2Options = if (enterpriseMode == EapMethod.PEAP) phase2ForPeap else phase2ForTtls
                    enterprisePhase2Mode = phase2Options[position].first
                }

                // The title names the network by networkId, not by name.
                val dialog = createAlertDialog(
                        title = getString(R.string.enter_data_for_network, networkSpec.networkId),
                        positiveButtonRes = R.string.join,
                        positiveAction = {
                            positiveAction(enterpriseMode,
                                    enterprisePhase2Mode,
                                    customViewBinding.userEditText.text.toString(),
                                    customViewBinding.passwordEditText.text.toString())
                        },
                        negativeButtonRes = R.string.cancel,
                        negativeAction = { it.cancel() },
                        onCancel = { cancelAction() })
                dialog.setView(customViewBinding.root)
                dialog.show()
                autoClosable(dialog)
            }

            is Event.ShowWifiNetworkMenu -> {
                val networkSpec = event.item
                val anchorView = event.anchor

                // Inside apply, this is the PopupWindow, so the forget listener receives the
                // fragment, the network and the popup itself.
                val wifiNetworkListMenu = PopupWindow(requireContext()).apply {
                    contentView = LayoutInflater.from(requireContext())
                            .inflate(R.layout.popup_wifi_network_settings, null)
                    setBackgroundDrawable(null)
                    // The !! throws if the inflated layout has no forgetNetwork view.
                    contentView.findViewById<View>(R.id.forgetNetwork)!!.setOnClickListener(
                            ForgetNetworkClickListener(this@SetupMevoFragment, networkSpec, this))
                    isOutsideTouchable = true
                    // A null background together with isOutsideTouchable lets an outside tap close
                    // the menu while the layout draws its own background and the elevation adds
                    // the shadow.
                    elevation = getDimen(R.dimen.popup_elevation).toFloat()
                }
                wifiNetworkListMenu.showAsDropDown(anchorView)
            }

            is Event.ConnectToNetworkError -> {
                // Defaults used when nothing matches: title and unknown_error with only OK. Only
                // ResponseException with CODE_NETWORK_CONFIGURATION changes them.
                var errorTitle = R.string.unable_to_join_wifi_network
                var errorDescription = R.string.unknown_error
                var hasActionPositive = false
                var hasActionNegative = false

                val error = event.error
                when (error) {
                    is ResponseException -> {
                        val apiError: ApiError = error.error
                        when (apiError.code) {
                            ApiError.CODE_NETWORK_CONFIGURATION -> {
                                hasActionNegative = true
                                // An empty description counts as a connect failure. For example,
                                // code CODE_NETWORK_CONFIGURATION with description "" gives the
                                // message about connecting to another known network, sets
                                // hasActionPositive and offers Try again.
                                when (
                                        val networkError: String =
                                                if (TextUtils.isEmpty(apiError.description))
                                                    ApiError.DESC_NETWORK_CONFIGURATION_CONNECT_FAILED
                                                else
                                                    apiError.description) {
                                    ApiError.DESC_NETWORK_CONFIGURATION_OUT_OF_RANGE -> {
                                        errorDescription = R.string.move_closer_to_your_wifi_router_message
                                        hasActionPositive = true
                                    }
                                    ApiError.DESC_NETWORK_CONFIGURATION_DHCP_FAILED -> {
                                        errorDescription = R.string.check_your_router_dhcp_settings_message
                                        hasActionPositive = true
                                    }
                                    ApiError.DESC_NETWORK_CONFIGURATION_CONNECT_FAILED -> {
                                        errorDescription = R.string.mevo_will_connect_to_another_known_network_message
                                        hasActionPositive = true
                                    }
                                    // Key, PIN, login and auth failures all share one message
                                    // asking to check the password and network settings.
                                    ApiError.DESC_NETWORK_CONFIGURATION_INVALID_KEY,
                                    ApiError.DESC_NETWORK_CONFIGURATION_PIN_MISSING,
                                    ApiError.DESC_NETWORK_CONFIGURATION_LOGIN_FAILED,
                                    ApiError.DESC_NETWORK_CONFIGURATION_AUTH_FAILED -> {
                                        errorDescription = R.string.check_your_password_and_network_settings_message
                                        hasActionPositive = true
                                    }
                                }
                            }
                        }
                    }
                }

                // Try again is only offered for network configuration errors and sends the same
                // item and password to connectToWifiWithPassword; OK only closes the dialog.
                autoClosable(showAlertDialog(errorTitle,
                        errorDescription,
                        positiveButtonRes = R.string.ok,
                        positiveAction = {},
                        negativeButtonRes = if (hasActionNegative) R.string.try_again else -1,
                        negativeAction = {
                            if (hasActionNegative) {
                                viewModel.connectToWifiWithPassword(event.item, event.password)
                            }
                        }))

                // Unexplained failures while the Mevo is busy or unreachable point to the network settings
                if (!hasActionPositive) {
                    // && binds tighter than ||, so BUSY only matters for
                    // BleConnectionFailedException. These errors never set hasActionPositive, so
                    // they get both the generic dialog and the network settings dialog.
                    if (error is BleConnectionFailedException && error.bleError == BleError.ERROR_STATE_BUSY ||
                            error is TimeoutException ||
                            error is BleMevoNotReadyForCommandException) {
                        showNetworkSettingsError()
                    }
                }
            }
        }
    }

    /**
     * Retry asks the view model to connect again, while Cancel dispatches ConfirmAction.
     */
    private fun showNetworkSettingsError() {
        autoClosable(showAlertDialog(
                R.string.unable_to_load_network_settings_title,
                R.string.unable_to_open_network_settings_message,
                positiveButtonRes = R.string.retry,
                positiveAction = { viewModel.connect() },
                negativeButtonRes = R.string.cancel,
                negativeAction = { viewModel.dispatch(ConfirmAction) }))
    }

}
