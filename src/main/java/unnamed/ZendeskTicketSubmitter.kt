/*
 * Each call ignores its list and builds a fresh Single: a ZipCleanupRunnable action on the use
 * case's log file writer runs first, then ZipFileListCallable produces a value, which passes
 * through two use-case mappers in order.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import io.reactivex.Single
import io.reactivex.functions.Function

class ZendeskTicketSubmitter(
    private val useCase: SubmitZendeskTicketUseCase
): Function<List<Any>, Single<*>> {
    override fun apply(it: List<Any>): Single<*> {
        val logFileWriter = useCase.logFileWriter
        return ActionCompletable(ZipCleanupRunnable(logFileWriter, false))
            .andThen(
                SingleFromCallable(
                    ZipFileListCallable(
                        logFileWriter
                    )
                )
            )
            .flatMap(ZendeskLogUploader(useCase))
            .flatMap(ZendeskTicketTokenMapper(useCase))
    }
}
