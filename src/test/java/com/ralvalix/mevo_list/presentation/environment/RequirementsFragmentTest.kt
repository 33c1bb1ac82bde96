package com.ralvalix.mevo_list.presentation.environment

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import unnamed.RequirementListAdapter

/** The requirements screen lists location and Bluetooth; switching Bluetooth on turns the adapter on. */
@RunWith(RobolectricTestRunner::class)
class RequirementsFragmentTest {

    @Test
    fun listsBothRequirementsAndTheBluetoothSwitchTurnsBluetoothOn() {
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        bluetooth.disable()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = RequirementsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list: RecyclerView = fragment.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // The view model keeps location first and Bluetooth second.
        val bluetoothRow = list.findViewHolderForAdapterPosition(1) as RequirementListAdapter.RequirementViewHolder
        assertFalse(bluetoothRow.binding.toggle.isChecked)

        bluetoothRow.binding.toggle.performClick()
        awaitUntil { bluetooth.isEnabled }
    }

}
