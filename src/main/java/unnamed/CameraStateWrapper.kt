/*
 * Carries a FirmwareUpdateController as a single read-only property.
 */
package unnamed

class CameraStateWrapper(val updateFwController: FirmwareUpdateController)
