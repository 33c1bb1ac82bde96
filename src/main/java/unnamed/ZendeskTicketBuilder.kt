/*
 * Builds a support ticket request from the user's ticket, the connected cameras and device
 * details, then emits it as the single's only value. Camera model, firmware and serial fields are
 * gathered first, then the description body, a subject cut from the issue text, the comment with
 * attachments and the requester.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import com.bridalio.utils.StringUtils
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.Ticket
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.TicketZendesk
import com.ralvalix.multicam.settings.data.model.zendesk.pojo.ZendeskTicketRequest
import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ZendeskTicketBuilder(
    private val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase,
    private val ticket: Ticket,
    private val attachments: ArrayList<String>?
) :
    SingleOnSubscribe<ZendeskTicketRequest> {
    override fun subscribe(emitter: SingleEmitter<ZendeskTicketRequest>) {
        var product = "n/a"
        var serial = "n/a"
        var firmwareVersion = "n/a"
        val hasCameraSettings = !submitZendeskTicketUseCase.multiCameraController.cameras.isEmpty()
        // With any camera, each field starts with a newline and gains one line per camera; e.g.
        // two cameras A and B give serial "\nA\nB\n". Without cameras each stays n/a.
        if (hasCameraSettings) {
            product = "\n"
            firmwareVersion = "\n"
            serial = "\n"
            val iterator: Iterator<*> =
                submitZendeskTicketUseCase.multiCameraController.cameras.entries.iterator()
            while (iterator.hasNext()) {
                val cameraSettings =
                    (iterator.next() as Map.Entry<String?, CameraManager.CameraData?>).value
                product += cameraSettings!!.camera.id.modelName() + "\n"
                firmwareVersion += cameraSettings.camera.firmwareVersion + "\n"
                serial += cameraSettings.camera.id + "\n"
            }
        }
        var phone = ticket.userPhoneNumber
        // An empty or null phone number is shown as n/a.
        if (TextUtils.isEmpty(phone)) phone = "n/a"
        val appVersion = DeviceInfo.getVersionNameWithCode(submitZendeskTicketUseCase.context)
        val deviceVersion = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        // Issue text, a separator, then one labelled line per detail; camera fields begin with
        // their own newline, so their values start on the next line.
        val description = ticket.issueDescription + "\n\n----------------\n\ndevice udid:" +
            DeviceInfo.getDeviceUuid(submitZendeskTicketUseCase.context) + "\nphone number: " + phone +
            "\nsource: acme_multicam_android\nfirmwareVersion: " + firmwareVersion + "\nproduct: " + product +
            "\nserial: " + serial + "\nandroidAppVersion: " + appVersion + "\nandroidDeviceVersion: " +
            deviceVersion + "\nandroidVersion: " + androidVersion + "\n"
        // Subject is the first 40 characters of the issue text; e.g. a 100-character issue yields
        // 40, a 12-character one stays whole, and an empty one gives the bare prefix.
        val subject: String = if (StringUtils.isEmpty(ticket.issueDescription)) {
            ""
        } else {
            ticket.issueDescription.substring(
                0,
                Math.min(ticket.issueDescription.length, 40)
            )
        }
        val ticketZendesk = ZendeskTicketRequest()
        ticketZendesk.ticket = TicketZendesk()
        val ticketz = ticketZendesk.ticket
        ticketz?.subject = "[Multicam] $subject"
        val comment = TicketZendesk.Comment()
        comment.body = description
        comment.uploads = attachments
        ticketZendesk.ticket?.comment = comment
        val requester = TicketZendesk.Requester()
        requester.name = ticket.userName
        requester.email = ticket.userEmail
        ticketZendesk.ticket?.requester = requester
        emitter.onSuccess(ticketZendesk)
    }

}
