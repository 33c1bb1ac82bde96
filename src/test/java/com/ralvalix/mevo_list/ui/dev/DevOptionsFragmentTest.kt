package com.ralvalix.mevo_list.ui.dev

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import unnamed.DevSettingsSource

/** The dev options fragment, hosted with its toolbar include: leaving the screen stores the typed firmware URL trimmed. */
@RunWith(RobolectricTestRunner::class)
class DevOptionsFragmentTest {

    @Test
    fun pausingStoresTheTrimmedFirmwareUrl() {
        fun stored() = GlobalContext.get().get<DevSettingsSource>().getSettings().blockingGet()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = DevOptionsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitUntil { fragment.viewModel.devSettings.value != null }

        fragment.binding.latestFwCdnUrlEditText.setText("  http://127.0.0.1:18092/fw/  ")
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { stored().latestFwCdnUrl == "http://127.0.0.1:18092/fw/" }
    }
}
