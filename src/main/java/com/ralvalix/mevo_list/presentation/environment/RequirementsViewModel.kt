/*
 * Tracks whether the location and Bluetooth requirements are met and publishes them as a list with
 * a canMoveOn flag. Each requirement keeps a measured realState and the user's userChoice.
 * refresh() sets both from live device checks. updateRequirement records the user's choice and may
 * trigger the step that fulfils it. Bluetooth and location state streams call refresh() on every
 * change, and each mutation ends in publishState(), so the LiveData always mirrors the map.
 */
package com.ralvalix.mevo_list.presentation.environment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.Logger
import unnamed.ObserveBluetoothStateUseCase
import unnamed.ObserveLocationStateUseCase
import unnamed.PermissionRequirement
import unnamed.PermissionRequirement.RequirementType
import unnamed.RequirementsViewState
import unnamed.ResultWrapper
import unnamed.isLocationEnabled
import unnamed.isPermissionGranted
import unnamed.castAndPost
import unnamed.castAndSetEvent

class RequirementsViewModel(
    private val context: Context,
    observeBluetoothStateUseCase: ObserveBluetoothStateUseCase,
    observeLocationStateUseCase: ObserveLocationStateUseCase
) : BaseViewModel() {

    val state: LiveData<RequirementsViewState> = MutableLiveData(RequirementsViewState())

    val events: LiveData<ResultWrapper<RequirementEvent>> = MutableLiveData()

    /**
     * Starts with both entries measured from the device, with realState and userChoice equal. It
     * must be declared before the init block, because initializers run in order and init publishes
     * from this map.
     */
    private val requirements = mutableMapOf(RequirementType.LOCATION to
            isRequirementMet(RequirementType.LOCATION).let {
                PermissionRequirement(RequirementType.LOCATION, it, it)
            }, RequirementType.BLUETOOTH to
            isRequirementMet(RequirementType.BLUETOOTH).let {
                PermissionRequirement(RequirementType.BLUETOOTH, it, it)
            }
    )

    init {

        // Both subscriptions go into compositeDisposable, and errors are only logged. Each
        // emission first stores the value as userChoice, then calls refresh().
        compositeDisposable.addAll(observeBluetoothStateUseCase().subscribe({ value ->
            requirements[RequirementType.BLUETOOTH]?.let {
                requirements[RequirementType.BLUETOOTH] = it.copy(userChoice = value)
            }
            // refresh() rebuilds this entry from the live check, so the userChoice written just
            // above is replaced by the measured value.
            refresh()
        }, Logger::e), observeLocationStateUseCase().subscribe({ value ->
            requirements[RequirementType.LOCATION]?.let {
                requirements[RequirementType.LOCATION] = it.copy(userChoice = value)
            }
            refresh()
        }, Logger::e)
        )
        publishState()
    }

    /**
     * Rebuilds both entries from scratch. For example, if the location permission is granted but
     * location services are off, LOCATION gets false and false.
     */
    fun refresh() {
        val locationRequirementMet = isRequirementMet(RequirementType.LOCATION)
        requirements[RequirementType.LOCATION] =
            PermissionRequirement(RequirementType.LOCATION, locationRequirementMet, locationRequirementMet)
        val bluetoothRequirementMet = isRequirementMet(RequirementType.BLUETOOTH)
        requirements[RequirementType.BLUETOOTH] =
            PermissionRequirement(RequirementType.BLUETOOTH, bluetoothRequirementMet, bluetoothRequirementMet)
        publishState()
    }

    /**
     * LOCATION needs both the fine-location permission and location services on. BLUETOOTH needs
     * an adapter that exists and is enabled, and a device without one counts as not met.
     */
    private fun isRequirementMet(it: RequirementType): Boolean = when (it) {
        RequirementType.LOCATION -> {
            context.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && context.isLocationEnabled
        }
        RequirementType.BLUETOOTH -> {
            BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
        }
    }

    fun updateRequirement(requirementType: RequirementType, nextUserChoice: Boolean) {
        val requirement = requirements[requirementType]
        if (requirement != null) {
            applyRequirement(requirement, nextUserChoice)
        }
    }

    private fun applyRequirement(requirement: PermissionRequirement, nextUserChoice: Boolean) {
        // Does nothing when the choice has not changed, so repeated toggles do not repeat events.
        if (requirement.userChoice == nextUserChoice) return
        // Turning on an unmet requirement starts the step that fulfils it. LOCATION asks the
        // fragment to request the permission, and BLUETOOTH asks the adapter to enable itself.
        // realState is not changed here; it updates on the next refresh().
        if (nextUserChoice && !isRequirementMet(requirement.type)) {
            when (requirement.type) {
                RequirementType.LOCATION -> {
                    events.castAndSetEvent(RequirementEvent.RequestPermissionEvent)
                }
                RequirementType.BLUETOOTH -> {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    bluetoothAdapter?.enable()
                }
            }
        }
        requirements[requirement.type]?.let {
            requirements[requirement.type] = it.copy(userChoice = nextUserChoice)
        }
        publishState()
    }

    /**
     * canMoveOn is true only when no entry lacks either realState or userChoice. For example, if
     * location is met on both counts but Bluetooth is off, the Bluetooth entry is found, so
     * canMoveOn is false.
     */
    private fun publishState() {
        val nextState = RequirementsViewState(requirements = requirements.values.toList(),
            canMoveOn = requirements.values.asSequence().find {
                !(it.realState && it.userChoice)
            } == null)

        state.castAndPost(nextState)
    }

    sealed class RequirementEvent {
        object RequestPermissionEvent : RequirementEvent()
        object NavigateToSettingsEvent : RequirementEvent()
    }
}
