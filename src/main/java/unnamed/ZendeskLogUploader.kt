package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import java.io.File

/**
 *
 * Upload the log files zipped when there are any. Otherwise, upload one tmp log file.
 *
 */
class ZendeskLogUploader(val useCase: SubmitZendeskTicketUseCase) : Mapper<List<File>, Single<*>> {

    override fun apply(files: List<File>): Single<*> {
        // Log files present are zipped and uploaded; with none, codec info is logged and a logcat
        // temp file is uploaded instead.
        return if (files.isNotEmpty()) {
            Logger.e("uploadLogFromDevice: uploadZipLogsFromDevice")
            SingleFromCallable(ZipLogFilesCallable(files)).flatMap(ZendeskZipUploader(useCase))
        } else {
            Logger.e("uploadLogFromDevice: uploadTmpFileFromDevice")
            CodecInfoRegistry.printCodecsInfo()
            val singleTmpFile = LogcatFileSingle(useCase)
            // Each step's result feeds the next; the first failure ends the chain.
            Single.create(singleTmpFile)
                .flatMap(ZendeskAttachmentZipper(useCase))
                .flatMap(ZendeskZipUploader(useCase))
                // LEFT OUT until ZipUploadMapper's UploadOwner exists: .map(ZipUploadMapper); the uploader already gives the tokens
        }
    }

}
