package com.ralvalix.ce.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate
import com.ralvalix.multicam.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.emptyState
import unnamed.ApplicationRemoteConfig
import unnamed.Logger
import unnamed.NavigationEventHandler
import unnamed.observeEvent
import unnamed.observeNonNull

/**
 * The host of the app's navigation: the nav host (rootContainer, graph xml/nav_main) starts on the
 * camera list, and the navigation handler routes the production commands to it.
 */
class MainActivity : AppCompatActivity() {

    // The saved state handle keeps the first-launch flag across process recreation.
    val viewModel: MainViewModel by viewModel(state = emptyState())
    val configProvider = inject<ApplicationRemoteConfig>()
    private val serviceLifecycleDelegate: ServiceLifecycleDelegate by inject()
    private val mevoBrowserControllerWrapper: MevoBrowserControllerWrapper by inject()

    val navigationEventHandler by lazy { NavigationEventHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The view model's onCreate/onStart (first-launch volume reset, no-inputs check) follow
        // this activity's lifecycle, as do the multicam service binding and the camera browser.
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(serviceLifecycleDelegate)
        lifecycle.addObserver(mevoBrowserControllerWrapper)

        viewModel.captureErrors.observeEvent(this) { Logger.e("Capture error: $it") }
        viewModel.startCaptureErrors.observeEvent(this) { Logger.e(it) }
        viewModel.streamStatus.observeEvent(this) { Logger.d("Stream monitor: $it") }
        viewModel.settingsRequested.observeNonNull(this) {
            navigationEventHandler.findRootNavController()?.navigate(R.id.openMainSettingsFragment)
        }
        viewModel.noInputsEvent.observeEvent(this) {
            navigationEventHandler.findRootNavController()?.navigate(R.id.openCameraListFragment)
        }
    }
}
