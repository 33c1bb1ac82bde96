/*
 * Checks that AddAssetViewModel reports its requirements met when location permission is granted,
 * location is enabled and Bluetooth is on. The three conditions are set on Robolectric's shadows
 * before the view model is taken from Koin. A Bluetooth STATE_OFF broadcast must then turn the
 * result false, which the test polls for because the change arrives through the broadcast.
 */
package com.ralvalix.ce.ui.asset

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitValue

@RunWith(RobolectricTestRunner::class)
class AddAssetViewModelTest {

    @Test
    fun requirementsAreMetWithPermissionLocationAndBluetoothAndFollowBluetoothGoingOff() {
        val app = RuntimeEnvironment.getApplication()
        // Grants fine location, the first of the three requirements.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // Turns on the default Bluetooth adapter, the last requirement.
        BluetoothAdapter.getDefaultAdapter().enable()

        val viewModel = GlobalContext.get().get<AddAssetViewModel>()
        // All three are met before the view model is created, so requirementsMet is already true.
        assertTrue(viewModel.requirementsMet)

        // Sends the adapter-state broadcast by hand; the view model must follow Bluetooth through
        // it.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        // Polls until the value is false; the receiver runs after the broadcast is dispatched, not
        // during sendBroadcast.
        assertFalse(awaitValue(false) { viewModel.requirementsMet })
    }
}
