/*
 * Each subtype names one connection step that can fail, so callers can match on the step, and
 * error can hold the underlying cause, which is null by default. Class subtypes create a new
 * instance each time.
 */
package com.ralvalix.ce.common_ui.data.source.camera

sealed class ConnectionStepFailed(var error: Throwable? = null) : CameraControllerException() {

    class Tcp : ConnectionStepFailed()

    class Authorize : ConnectionStepFailed()

    class GetBaseSettings : ConnectionStepFailed()

    /**
     * Object subtypes are singletons, so setting error on one changes it for every holder of that
     * object.
     */
    object CheckProtocol : ConnectionStepFailed()

    object CheckFwFeatures : ConnectionStepFailed()

    object CheckNotStreaming : ConnectionStepFailed()

    object CheckNotNdi : ConnectionStepFailed()

    class SetSettingsBeforeStart : ConnectionStepFailed()

    class SetTime : ConnectionStepFailed()

    class StartCompositeSession : ConnectionStepFailed()

    class GetSettings : ConnectionStepFailed()

    object CheckNotUvc : ConnectionStepFailed()

    object CheckNotWifiWebcam : ConnectionStepFailed()

    object WrongCameraOutputFormat : ConnectionStepFailed()
}
