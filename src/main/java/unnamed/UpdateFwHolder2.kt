/*
 * Holds a single FirmwareUpdateController, exposed as a read-only property.
 */
package unnamed

class UpdateFwHolder2(val updateFwController: FirmwareUpdateController)
