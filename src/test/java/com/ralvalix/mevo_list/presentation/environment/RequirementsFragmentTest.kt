package com.ralvalix.mevo_list.presentation.environment

import android.bluetooth.BluetoothAdapter
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.awaitUntil
import testenv.markWelcomeSeen
import testenv.serveDiscoveryService
import unnamed.RequirementListAdapter

/** From the start with Bluetooth off, the requirements screen opens; it lists location and Bluetooth; switching Bluetooth on turns the adapter on. */
@RunWith(RobolectricTestRunner::class)
class RequirementsFragmentTest {

    @Test
    fun listsBothRequirementsAndTheBluetoothSwitchTurnsBluetoothOn() {
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        bluetooth.disable()
        serveDiscoveryService()
        markWelcomeSeen()
        // With Bluetooth off, the start's camera list opens the requirements screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is RequirementsFragment }
        val fragment = root.childFragmentManager.primaryNavigationFragment as RequirementsFragment
        awaitUntil { fragment.binding.recyclerView.adapter?.itemCount == 2 }

        val list: RecyclerView = fragment.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // The view model keeps location first and Bluetooth second.
        val bluetoothRow = list.findViewHolderForAdapterPosition(1) as RequirementListAdapter.RequirementViewHolder
        assertFalse(bluetoothRow.binding.toggle.isChecked)

        bluetoothRow.binding.toggle.performClick()
        awaitUntil { bluetooth.isEnabled }
    }

}
