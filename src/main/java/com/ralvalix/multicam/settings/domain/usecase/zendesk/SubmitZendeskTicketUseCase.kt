/*
 * Submits a support ticket as one RxJava Single. The camera logs are uploaded first, then the
 * phone's logs, and the phone's tokens are appended after the camera tokens. The combined list
 * goes to ZendeskSubmitMapper along with the ticket, and the resulting ZendeskTicketRequest is
 * posted through createTicket, whose Boolean the Single emits. An error at any step skips the
 * remaining steps and goes straight to the subscriber.
 */
package com.ralvalix.multicam.settings.domain.usecase.zendesk

import android.content.Context
import android.util.Base64
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.ZendeskTicketRequest
import io.reactivex.Single
import unnamed.LogFileManager as LogFileWriter
import unnamed.MultiCameraController
import unnamed.PrepareCameraLogsUseCase
import unnamed.SupportLogsDependencies
import unnamed.ZendeskSubmitMapper
import unnamed.ZendeskTicketSubmitter
import unnamed.ZendeskTicketService as UploadLogsToZendeskUseCase

/**
 * The context, controller and upload service are also handed to the camera log step, and the class
 * passes itself to the submitter and the mapper.
 */
class SubmitZendeskTicketUseCase(
    val context: Context,
    val multiCameraController: MultiCameraController,
    private val prepareLogsFromMevoUseCase: PrepareCameraLogsUseCase,
    val uploadLogsToZendeskUseCase: UploadLogsToZendeskUseCase,
    val logFileWriter: LogFileWriter
) {
    class ZendeskException : Exception()

    /**
     * The cameras' own logs are uploaded (PrepareCameraLogsUseCase), then the phone's
     * (ZendeskTicketSubmitter), then the ticket is posted with all their tokens.
     */
    operator fun invoke(ticket: Ticket): Single<Boolean> =
        prepareLogsFromMevoUseCase(SupportLogsDependencies(context, multiCameraController, uploadLogsToZendeskUseCase))
            .flatMap { cameraTokens -> ZendeskTicketSubmitter(this).apply(cameraTokens).map { cameraTokens + (it as List<String>) } }
            .flatMap { tokens -> ZendeskSubmitMapper(this, ticket, ArrayList(tokens)).apply(tokens) }
            .flatMap { uploadLogsToZendeskUseCase.createTicket(it as ZendeskTicketRequest) }

    /**
     * AUTH_HEADER is built once, when the companion is first used; NO_WRAP keeps the Base64 text
     * on a single line, as an HTTP header value requires.
     */
    companion object {
        // Basic authentication header for the Zendesk API
        val AUTH_HEADER = "Basic " + Base64.encodeToString(
            "admin@helpdesk.example/token:ZENDESK_API_TOKEN".toByteArray(),
            Base64.NO_WRAP
        )
    }
}
