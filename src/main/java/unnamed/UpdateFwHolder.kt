/*
 * Holder exposing a FirmwareUpdateController, with no behavior of its own.
 */
package unnamed


class UpdateFwHolder(
    val updateFwController: FirmwareUpdateController,
)
