/*
 * Maps each camera notification that arrives during a firmware update to a follow-up Observable. A
 * successful update-finished notice sends a reboot command. A failed one, or a camera error,
 * publishes a message to the device and ends statusSubject with false. A shutdown notice forgets
 * the camera in the settings, wifi and BLE repositories, unless firmwareUpdated was set earlier.
 * That flag is a Ref shared with the caller, so the state persists across calls to apply.
 */
package unnamed

import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandReboot
import com.ralvalix.cameraman.notification.NotificationCameraError
import com.ralvalix.cameraman.notification.NotificationCameraWillShutdown
import com.ralvalix.cameraman.notification.NotificationFirmwareUpdateFinished
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref

class NotificationHandler(private val controller : MevoFwUpdater,
                          private val firmwareUpdated: Ref.BooleanRef,
                          private val device : MevoFwUpdater.UpdateTask,
                          val statusSubject: BehaviorSubject<Boolean>)
:Mapper<Response, Observable<Response>>{


    override fun apply(value: Response) : Observable<Response>{
        return if (value is NotificationFirmwareUpdateFinished) {
            // Set before the success check, so a shutdown after either outcome of the update skips
            // the forget path.
            firmwareUpdated.element = true
            if (value.isSuccess) {
                Logger.debug(
                    "subscribeOnNotifications: " +
                            "mevoId[" + device.mevoId + "] " +
                            "NotificationFirmwareUpdateFinished.isSuccess"
                )
                // The reboot Single goes to RebootResultHandler on success and becomes the
                // returned Observable through RebootErrorMapper.
                controller.rebootMevoUseCase.updateFwController
                    .sendCommand<Response>(device.apiController, CommandReboot())
                    .doOnSuccess(RebootResultHandler(this)).flatMapObservable(RebootErrorMapper)

            } else {
                Logger.debug(
                    "subscribeOnNotifications: " +
                            "mevoId[" + device.mevoId + "] " +
                            "NotificationFirmwareUpdateFinished.isFailed"
                )
                device.publishStatus(CameraState.Message.MevoNotificationFwUpdateFinished(
                    value.errorDescription))
                // Emitting false and then completing means subscribers see the final failure and
                // no further values.
                statusSubject.onNext(false)
                statusSubject.onComplete()
                Observable.empty()
            }
        } else if (value is NotificationCameraWillShutdown) {
            Logger.debug(
                "subscribeOnNotifications: " +
                        "mevoId[" + device.mevoId + "] " +
                        "NotificationCameraWillShutdown"
            )

            // forget the camera unless it shuts down for a firmware update
            if (!firmwareUpdated.element) {
                // Completes the device's own status stream before its stored records are removed.
                device.statusSubject.onComplete()
                controller.mevoSettingsRepository.remove(device.mevoId)
                val serialNumber = device.mevoId
                val ipAddress = device.address!!.address
                // An empty serial number falls back to deleting the wifi entry by IP address
                // instead.
                if (serialNumber.length > 0) {
                    controller.deleteMevoFromWifiTableUseCase.deleteBySerialNumberUseCase.wifiMevoRepository
                        .deleteBySerialNumber(serialNumber)
                } else {
                    controller.deleteMevoFromWifiTableUseCase.deleteByIpAddressUseCase.wifiMevoRepository
                        .deleteByIpAddress(ipAddress)
                }
                // The BLE record is removed by mevoId whichever wifi branch ran.
                controller.bleMevoRepository.deleteBySerialNumber(device.mevoId)
                statusSubject.onNext(false)
                statusSubject.onComplete()
            }
            // Empty in both cases. When firmwareUpdated is set, statusSubject and the repositories
            // are left untouched.
            Observable.empty()
        } else if (value is NotificationCameraError) {
            Logger.debug(
                "subscribeOnNotifications: " +
                        "mevoId[" + device.mevoId + "] " +
                        "NotificationCameraError"
            )
            device.publishStatus(CameraState.Message.MevoNotificationCameraError(value.errorDescription))
            statusSubject.onNext(false)
            statusSubject.onComplete()
            Observable.empty()
        } else {
            // Any other notification is only logged.
            Logger.debug("subscribeOnNotifications: mevoId[" + device.mevoId + "] $value")
            Observable.empty()
        }
    }
}
