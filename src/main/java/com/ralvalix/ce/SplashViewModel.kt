/*
 * Holds the splash screen's use cases and its two signals. videoEnded is fed by the activity when
 * the video completes, and navigation is exposed only as read-only LiveData. On creation it
 * registers itself with the network holder registrar, updates the launch count through the
 * settings repository, and fetches and refreshes remote config. onCleared clears subscriptions and
 * removes the registration made in init.
 */
package com.ralvalix.ce

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.subjects.PublishSubject
import unnamed.ApplicationRemoteConfig
import unnamed.InternetHolderRegistrar
import unnamed.LatestFwDependencies
import unnamed.LatestFwRepositoryHolder
import unnamed.LaunchCountMapper
import unnamed.ProfileSettingsHolder
import unnamed.RemoveNetworkHolder
import unnamed.SplashNavigation
import androidx.lifecycle.MutableLiveData
import unnamed.onIoToMain
import unnamed.subscribeSafe

class SplashViewModel(
    val fetchLocalLatestFwUseCase: LatestFwRepositoryHolder,
    val fetchRemoteLatestFwUseCase: LatestFwDependencies,
    val addHolderOfNetworkController: InternetHolderRegistrar,
    val removeHolderOfNetworkController: RemoveNetworkHolder,
    val appLaunchCounter: ProfileSettingsHolder,
    val appRemoteConfig: ApplicationRemoteConfig
) : BaseViewModel() {

    /**
     * A PublishSubject does not replay, so a value sent before the zip subscribes is not seen by
     * it.
     */
    val videoEnded = PublishSubject.create<Boolean>()

    val navigation: LiveData<SplashNavigation> = MutableLiveData()

    init {
        addHolderOfNetworkController.registerHolder(this)
        appLaunchCounter.appSettingsRepository
            .get()
            .flatMapCompletable(LaunchCountMapper(appLaunchCounter))
            .onIoToMain()
            .subscribeSafe()
        appRemoteConfig.fetchAndActivate()
        appRemoteConfig.refresh()
    }

    /**
     * Removing the holder here pairs with registerHolder in init, so the registrar does not keep
     * this view model after it is cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        removeHolderOfNetworkController.removeHolder(this)
    }


}
