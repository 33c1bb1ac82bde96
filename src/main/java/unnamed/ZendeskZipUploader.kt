/*
 * Uploads the file at the given path as a support ticket attachment and maps the upload result
 * together with that same path.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import java.io.File

class ZendeskZipUploader(
    val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase
) : Mapper<String, Single<List<String>>> {

    override fun apply(outputPath: String): Single<List<String>> {
        val file = File(outputPath)
        // The attachment name contains the device model with spaces replaced by underscores.
        return submitZendeskTicketUseCase.uploadLogsToZendeskUseCase.submitTicket(
            "multicam_android_" + DeviceInfo.model.replace(" ", "_") + ".zip",
            file
        ).map(ZendeskUploadResultMapper(outputPath))
    }
}
