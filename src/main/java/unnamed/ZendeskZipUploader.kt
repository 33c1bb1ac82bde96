package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import java.io.File

class ZendeskZipUploader(
    val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase
) : Mapper<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        val outputPath = t as String
        val file = File(outputPath)
        return submitZendeskTicketUseCase.uploadLogsToZendeskUseCase.invoke(
            "multicam_android_" + DeviceInfo.model.replace(" ", "_") + ".zip",
            file
        ).g(ZendeskUploadResultMapper(outputPath))
    }
}
