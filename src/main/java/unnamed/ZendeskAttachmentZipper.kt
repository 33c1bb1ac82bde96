/*
 * Zips a support attachment file into a randomly named path in the app cache and maps the result
 * to a string.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import java.io.File
import java.util.UUID

class ZendeskAttachmentZipper(val useCase: SubmitZendeskTicketUseCase) : Mapper<File, Single<String>> {

    override fun apply(file: File): Single<String> {
        // The random UUID name gives each call its own archive path.
        val zipPath = useCase.context.cacheDir.absolutePath + "/" + UUID.randomUUID()
        // zips the file into a password-protected archive when subscribed
        val zipSingle = Single.create(ShellCommandSingle("ZIP_PASSWORD_PLACEHOLDER", zipPath, listOf(file)))
        // The zip result is mapped together with the original file to produce the emitted string.
        return zipSingle.map(ZipResultMapper(file))
    }
}
