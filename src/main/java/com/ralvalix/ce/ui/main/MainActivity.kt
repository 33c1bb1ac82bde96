package com.ralvalix.ce.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate
import com.ralvalix.multicam.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState
import unnamed.AppSettingsRepository
import unnamed.ApplicationRemoteConfig
import unnamed.DialogChoiceHandler
import unnamed.Logger
import unnamed.NavigationEventHandler
import unnamed.ProductionAction
import unnamed.onIoToMain
import unnamed.observeActionEvent
import unnamed.observeEvent
import unnamed.showAlertDialog
import unnamed.subscribeSafe

/**
 * The host of the app's navigation: the nav host (rootContainer, graph xml/nav_main) starts on the
 * camera list, and the navigation handler routes the production commands to it.
 */
class MainActivity : AppCompatActivity() {

    // The saved state handle keeps the first-launch flag across process recreation.
    val viewModel: MainViewModel by viewModel(state = emptyState())
    val configProvider = inject<ApplicationRemoteConfig>()
    private val mevoBrowserControllerWrapper: MevoBrowserControllerWrapper by inject()
    private val appSettingsRepository: AppSettingsRepository by inject()

    val navigationEventHandler by lazy { NavigationEventHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The view model's onCreate/onStart (first-launch volume reset, no-inputs check) follow
        // this activity's lifecycle, as do the camera browser and the production service.
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(mevoBrowserControllerWrapper)
        lifecycle.addObserver(get<ServiceLifecycleDelegate>())

        viewModel.captureErrors.observeEvent(this) { Logger.e("Capture error: $it") }
        viewModel.startCaptureErrors.observeEvent(this) { Logger.e(it) }
        viewModel.streamStatus.observeEvent(this) { Logger.d("Stream monitor: $it") }
        // The app asks once whether it may send analytics; the answer goes back to the view model.
        viewModel.settingsRequested.observeActionEvent(this) {
            showAlertDialog(
                messageRes = R.string.send_analytics_message,
                positiveRes = R.string.yes,
                positiveListener = DialogChoiceHandler(0, this),
                negativeRes = R.string.no,
                negativeListener = DialogChoiceHandler(1, this),
                cancelable = false
            )
        }
        // Until the welcome's last step saves that it was shown (isWelcomeOnboardingShowed), the app opens with the welcome cards.
        if (savedInstanceState == null) {
            appSettingsRepository.get().onIoToMain().subscribeSafe { settings ->
                if (!settings.isWelcomeOnboardingShowed) navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.OpenAddDestination)
            }
        }
        // No production without camera inputs: the production screen gives way to the camera list, where cameras are
        // connected (the screens opened from the list, such as requirements or setup, stay).
        viewModel.noInputsEvent.observeEvent(this) {
            val navController = navigationEventHandler.findRootNavController()
            if (navController != null && navController.currentDestination?.id == R.id.productionContainerFragment) {
                navController.navigate(R.id.openCameraListFragment)
            }
        }
    }
}
