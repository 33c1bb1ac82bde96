/*
 * Holds the settings menu's navigation as LiveData of wrapped targets. The sealed NavigationTarget
 * has exactly four singleton destinations.
 */
package com.ralvalix.multicam.settings.presentation.main

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import unnamed.ResultWrapper
import androidx.lifecycle.MutableLiveData

class MainSettingsViewModel : BaseViewModel() {

    /**
     * Exposed as read-only LiveData; setting a value needs the MutableLiveData it was created as.
     */
    val states: LiveData<ResultWrapper<NavigationTarget>> =
        MutableLiveData()

    sealed class NavigationTarget {

        object QualityTarget :
            NavigationTarget()

        object LicensesTarget :
            NavigationTarget()

        object ThirdTarget :
            NavigationTarget()

        object FourthTarget :
            NavigationTarget()
    }

}
