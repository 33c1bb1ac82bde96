/*
 * Groups the context, camera controller and log upload service that support logs need.
 */
package unnamed

import android.content.Context

class SupportLogsDependencies(
    val context: Context,
    val multiCameraController: MultiCameraController,
    val uploadLogsToZendeskUseCase: ZendeskTicketService
)
