/*
 * Drives setup for one target Wi-Fi network and a set of camera ids. onStart checks whether the
 * phone is already on the target network and, on Android Q and later with non-enterprise security,
 * either asks the screen for a password or starts a connection. connectWifi feeds a
 * WifiConnectSource observable into a MaybeSubject and stores the connection subscription on the
 * shared wifiManagerUtils. From onResume to onPause the camera repository is watched until every
 * requested id is found, and then a MoveOn event goes out on navigation.
 */
package com.ralvalix.mevo_list.presentation.setup_device

import android.content.Context
import android.net.Network
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bridalio.connection.ConnectionUtils
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.MaybeSubject
import unnamed.CameraRepository
import unnamed.ResultWrapper as ConsumableEvent
import unnamed.Logger
import unnamed.MevoCamera as MevoCameraImpl
import unnamed.PreviousDisposer
import unnamed.WifiConnectSource
import unnamed.WifiManagerUtils
import unnamed.ConnectionModels.SecurityType
import unnamed.castAndSetEvent
import unnamed.onIo

class SetupDeviceViewModel(
        private val ssid: String,
        private val security: SecurityType,
        private val password: String?,
        private val mevoIds: List<String>,
        private val context: Context,
        private val cameraRepository: CameraRepository,
        private val wifiManagerUtils: WifiManagerUtils,
) : BaseViewModel() {

    data class ViewState(
            val ssid: String,
    )

    sealed class NavigationEvent {
        data class MoveOn(val mevoIds: List<String>) : NavigationEvent()
        data class RequestWifiPassword(val ssid: String) : NavigationEvent()
    }
    /**
     * Carries only the ssid given at construction; nothing here updates it.
     */
    val state: LiveData<ViewState> = MutableLiveData<ViewState>(ViewState(this.ssid))

    val navigation: LiveData<ConsumableEvent<NavigationEvent>> = MutableLiveData()

    private var subscription: Disposable? = null

    override fun onStart() {
        super.onStart()

        if (wifiManagerUtils.wifiManager.isWifiEnabled) {
            val currentSsid = ConnectionUtils.getCurrentSsid(wifiManagerUtils.context)
            // Starts as true, so an unknown current ssid (null) counts as a different network and
            // leads to a connection attempt.
            var ssidChanged = true

            currentSsid?.let {
                val stripped = wifiManagerUtils.stripQuotes(currentSsid)
                val strippedTarget = wifiManagerUtils.stripQuotes(ssid)

                ssidChanged = !TextUtils.equals(stripped, strippedTarget)
            }
            // On older Android or enterprise security nothing happens here; connectWifi repeats
            // this check, so direct callers are gated as well.
            if (ssidChanged && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && security != SecurityType.WPA_OR_WPA2_ENTERPRISE
            ) {
                if (this.password == null) {
                    navigation.castAndSetEvent(NavigationEvent.RequestWifiPassword(ssid))
                } else {
                    connectWifi(this.password)
                }
            }
        }
    }

    fun connectWifi(password: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && security != SecurityType.WPA_OR_WPA2_ENTERPRISE
        ) {
            // Runs before the new connection subscription replaces wifiManagerUtils.disposable.
            Completable.create(PreviousDisposer(wifiManagerUtils)).subscribe()
            // A MaybeSubject settles once: the first network value ends it, and later emissions
            // from the source are ignored.
            val maybeSubject = MaybeSubject.create<Network>()
            wifiManagerUtils.disposable = Observable.create<Network>(
                    WifiConnectSource(wifiManagerUtils, ssid, password)
            ).subscribe(maybeSubject::onSuccess, maybeSubject::onError,
                    maybeSubject::onComplete)

            // The subject is subscribed with a no-op success handler; a connection error is
            // only logged from here.
            maybeSubject.subscribe({ }, { throwable ->
                Logger.error(throwable)
            })
        }
    }

    override fun onResume() {
        super.onResume()

        // Builds a map with every requested id set to false, then overwrites the entries for
        // matching cameras with isFoundByBonjour; a list passes only if no entry is false.
        // Example: ids [A, B], where A is found and B is missing from the list, gives {A=true,
        // B=false}, so the list is skipped. An empty id list passes at once. A camera that is not
        // a MevoCameraImpl throws in the cast and reaches the error handler.
        subscription = cameraRepository.getCameras().filter { cameras ->
            val isCompleted = mevoIds.map { it to false }.toMap().toMutableMap().also { result ->
                cameras.asSequence()
                        .filter { camera -> mevoIds.contains(camera.id) }
                        .forEach { camera ->
                            result[camera.id] = (camera as MevoCameraImpl).isFoundByBonjour
                        }
            }
                    .values.none {
                        !it
                    }
            isCompleted
        }.firstOrError().onIo().subscribe({
            Logger.debug("all $mevoIds have found ")
            // firstOrError takes only the first list that passes, so each onResume emits MoveOn at
            // most once.
            navigation.castAndSetEvent(NavigationEvent.MoveOn(mevoIds))
        }, { throwable ->
            Logger.error(throwable)
        })
    }

    override fun onPause() {
        // Stops the camera watch so the next onResume starts a fresh one; the Wi-Fi subscription
        // on wifiManagerUtils is not touched here.
        subscription?.dispose()
        super.onPause()
    }
}
