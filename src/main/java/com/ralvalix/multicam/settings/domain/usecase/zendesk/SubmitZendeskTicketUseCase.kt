package com.ralvalix.multicam.settings.domain.usecase.zendesk

import android.content.Context
import android.util.Base64
import unnamed.LogFileManager as LogFileWriter
import unnamed.MultiCameraController
import unnamed.PrepareCameraLogsUseCase
import unnamed.ZendeskTicketService as UploadLogsToZendeskUseCase

/**
 * Gathers the camera logs, uploads them and submits the ticket to Zendesk.
 */
class SubmitZendeskTicketUseCase(
    val context: Context,
    val multiCameraController: MultiCameraController,
    private val prepareLogsFromMevoUseCase: PrepareCameraLogsUseCase,
    val uploadLogsToZendeskUseCase: UploadLogsToZendeskUseCase,
    val logFileWriter: LogFileWriter
) {
    /**
     * A marker exception with no message, so callers tell failures apart by type.
     */
    class ZendeskException : Exception()

    /**
     * The header is built once, when the companion is first used. NO_WRAP keeps the encoded value
     * on one line, because a line break would corrupt the header.
     */
    companion object {
        // Basic authentication header for the Zendesk API
        val AUTH_HEADER = "Basic " + Base64.encodeToString(
            "admin@helpdesk.example/token:ZENDESK_API_TOKEN".toByteArray(),
            Base64.NO_WRAP
        )
    }
}
