/*
 * Connects to a camera at a given IP and publishes the outcome for the dialog. connectToMevo picks
 * ethernet or else Wi-Fi, calls getMevoInfo2 and, on any error, resumes with WifiFallbackRetry.
 * Results are delivered on the main thread. On success the password may be saved by clientId and
 * the camera goes to connectedMevoData. Errors are sorted into three UiState values on
 * uiStateData.
 */
package com.ralvalix.mevo_list.ui.find_by_ip

import android.net.Network
import android.os.Looper
import androidx.lifecycle.LiveData
import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.ResponseException
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.FindMevoByIpHolder as FindMevoByIpUseCase
import unnamed.MevoCameraInfo as FoundMevo
import androidx.lifecycle.MutableLiveData
import unnamed.ResultWrapper
import unnamed.PasswordSaver as SavePasswordUseCase
import unnamed.WifiFallbackRetry
import unnamed.castAndSetEvent
import unnamed.Logger
import unnamed.toMain

class FindMevoByIpViewModel(
    private val findMevoByIpUseCase: FindMevoByIpUseCase,
    private val savePasswordBySerialNumberUseCase: SavePasswordUseCase
) : BaseViewModel() {

    val connectedMevoData: LiveData<ResultWrapper<FoundMevo>> = MutableLiveData()
    val uiStateData: LiveData<ResultWrapper<UiState>> = MutableLiveData()
    /**
     * Set by the fragment. connectToMevo uses its own ipAddress parameter, not this field.
     */
    var ipAddress = ""

    fun connectToMevo(ipAddress: String, password: String, savePassword: Boolean) {
        val controller = findMevoByIpUseCase.controller
        // Tells WifiFallbackRetry whether the first attempt already went over Wi-Fi.
        var usingWifiNetwork = false

        // Prefer the ethernet network, fall back to Wi-Fi when there is none.
        val network: Network? = controller.connectionUtils.ethernetNetwork ?: controller.connectionUtils.wifiNetwork.apply {
            usingWifiNetwork = true
        }
        val looper = Looper.getMainLooper()

        controller.getMevoInfo2(
                looper,
                ipAddress,
                network,
                password
        ).onErrorResumeNext(WifiFallbackRetry(controller, usingWifiNetwork, looper, ipAddress, password))
                .toMain()
                .subscribe({
                    // Saves the password only on success and only when asked. The fragment's first
                    // call passes false.
                    if (savePassword) {
                        savePasswordBySerialNumberUseCase.savePassword(it.clientId, password)
                    }
                    connectedMevoData.castAndSetEvent(it)
                }, {
                    Logger.e(it)
                    // Order matters: unauthorized is checked first, then the another-client code,
                    // and every other error becomes ConnectFailedState.
                    when {
                        ResponseException.isUnauthorizedException(it) -> uiStateData.castAndSetEvent(UiState.UnauthorizedState())
                        ResponseException.isCameramanApiErrorWithCode(it, ApiError.CODE_ANOTHER_CLIENT) -> uiStateData.castAndSetEvent(UiState.AlreadyInUseState())
                        else -> uiStateData.castAndSetEvent(UiState.ConnectFailedState())
                    }
                }).addTo(compositeDisposable)
    }

    /**
     * The states carry no data. A new instance is created for each emission.
     */
    sealed class UiState {
        class UnauthorizedState : UiState()
        class AlreadyInUseState : UiState()
        class ConnectFailedState : UiState()
    }
}
