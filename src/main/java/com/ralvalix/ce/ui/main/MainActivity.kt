package com.ralvalix.ce.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralvalix.multicam.R

/**
 * The host of the app's navigation: the nav host (rootContainer, graph xml/nav_main) starts on the
 * camera list. MainViewModel's observers, the service/browser lifecycle observers and the
 * NavigationEventHandler join here once their classes compile (see the README's start section).
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
