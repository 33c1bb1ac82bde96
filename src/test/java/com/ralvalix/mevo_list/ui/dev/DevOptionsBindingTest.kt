package com.ralvalix.mevo_list.ui.dev

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel.ScreenEvent
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testenv.awaitUntil
import unnamed.BaseDevOptionsBinding
import unnamed.DevSettingsSource

/** The dev options screen, bound through the app's mapper to the graph's view model: a switch stores its setting, a row opens its picker. */
@RunWith(RobolectricTestRunner::class)
class DevOptionsBindingTest {

    @Test
    fun aSwitchStoresItsSettingAndTheLatencyRowAsksForThePickerWithTheStoredValue() {
        val koin = GlobalContext.get()
        fun stored() = koin.get<DevSettingsSource>().getSettings().blockingGet()
        assertFalse(stored().showDebugStatistics)

        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val binding = DataBindingUtil.inflate<BaseDevOptionsBinding>(LayoutInflater.from(context), R.layout.fragment_dev_options, null, false)
        val viewModel = koin.get<DevOptionsViewModel>()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        binding.showDebugStatisticsSwitch.performClick()
        awaitUntil { stored().showDebugStatistics }

        // The latency row (binding_5) is the fifth row of the scrolled list.
        val rows = binding.bitrateSeekbar.parent as ViewGroup
        rows.getChildAt(4).performClick()
        assertEquals(ScreenEvent.MvtpSourceLatency(1100), viewModel.screenEvents.value?.getContentIfNotHandled())
    }
}
