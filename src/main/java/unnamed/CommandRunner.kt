/*
 * Only holds a FirmwareUpdateController, exposed as a read-only property.
 */
package unnamed

class CommandRunner(val updateFwController: FirmwareUpdateController) {
}
