/*
 * Starts an upload chain from a file map: only the keys are used, each file goes through
 * AttachmentUploadMapper, and the string values are ignored.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Observable
import java.io.File

class ZendeskAttachmentsSubmitter(
    val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase,
) : Mapper<Map<File, String?>, Any> {

    override fun apply(map: Map<File, String?>): Any {
        return Observable.fromIterable(map.keys)
            .flatMap(AttachmentUploadMapper(this))
            .P(AttachmentUploadResultMapper)
            .z(AttachmentTokenMapper)
            .d0()
    }
}
