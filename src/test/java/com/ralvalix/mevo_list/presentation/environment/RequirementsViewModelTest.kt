/*
 * Builds RequirementsViewModel through RequirementsViewDefinition on a private Koin graph, then
 * checks its state as the shadowed Bluetooth, location and permission state changes. With both
 * off, the state does not allow moving on, and asking for location emits a permission request.
 * Once permission is granted, location and Bluetooth are on, and refresh() has run, every
 * requirement is met in both realState and userChoice.
 */
package com.ralvalix.mevo_list.presentation.environment

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.ContextDefinition
import unnamed.ContextServiceFactory3
import unnamed.PermissionRequirement.RequirementType
import unnamed.RequirementsViewDefinition

@RunWith(RobolectricTestRunner::class)
class RequirementsViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The view model as the app's definitions build it. */
    @OptIn(KoinInternal::class)
    private fun viewModel(): RequirementsViewModel {
        // A standalone koinApplication, rather than the global context, holds only the Context and
        // the two definitions the view model needs.
        val koin = koinApplication {
            modules(module {
                single<Context> { app }
                single(definition = ContextServiceFactory3)
                single(definition = ContextDefinition)
            })
        }.koin
        // The root scope with empty parameters is passed straight to the definition, the way Koin
        // would call it.
        return RequirementsViewDefinition(koin.scopeRegistry.rootScope, parametersOf())
    }

    @Test
    fun unmetLocationAsksForPermissionAndAllMetLetsMoveOn() {
        // Bluetooth and location both start off, so no requirement is met when the view model is
        // built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val vm = viewModel()
        // Runs main-thread work queued while the view model starts, so state.value is set before
        // it is read.
        ShadowLooper.idleMainLooper()
        assertFalse(vm.state.value!!.canMoveOn)

        vm.updateRequirement(RequirementType.LOCATION, true)
        ShadowLooper.idleMainLooper()
        assertEquals(RequirementsViewModel.RequirementEvent.RequestPermissionEvent, vm.events.value!!.getContentIfNotHandled())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        // The shadow changes above are only asserted after refresh() and an idle, which make the
        // view model read them again.
        vm.refresh()
        ShadowLooper.idleMainLooper()
        assertTrue(vm.state.value!!.canMoveOn)
        assertTrue(vm.state.value!!.requirements.all { it.realState && it.userChoice })
    }
}
