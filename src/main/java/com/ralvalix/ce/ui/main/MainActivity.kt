package com.ralvalix.ce.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.multicam.R
import org.koin.android.ext.android.inject
import unnamed.ApplicationRemoteConfig
import unnamed.NavigationEventHandler

/**
 * The host of the app's navigation: the nav host (rootContainer, graph xml/nav_main) starts on the
 * camera list, and the navigation handler routes the production commands to it.
 * MainViewModel's observers and the multicam service's lifecycle observer join here once their
 * classes compile (see the README's start section).
 */
class MainActivity : AppCompatActivity() {

    val configProvider = inject<ApplicationRemoteConfig>()
    private val mevoBrowserControllerWrapper: MevoBrowserControllerWrapper by inject()

    val navigationEventHandler by lazy { NavigationEventHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The camera browser follows this activity's lifecycle.
        lifecycle.addObserver(mevoBrowserControllerWrapper)
    }
}
