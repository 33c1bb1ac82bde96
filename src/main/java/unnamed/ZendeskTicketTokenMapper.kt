/*
 * Maps a token list to a Single that runs the log writer's swapAndLog with suspiciousEvent set to
 * true.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase

import io.reactivex.Completable
import io.reactivex.Single

class ZendeskTicketTokenMapper(
    private val submitZendeskTicketUseCase: SubmitZendeskTicketUseCase,
) : Mapper<Any, Single<List<String>>> {
    override fun apply(tokens: Any): Single<List<String>> {
        val tokenList = tokens as List<String>
        val completable: Completable = submitZendeskTicketUseCase.logFileWriter.swapAndLog(
            suspiciousEvent =
                true
        )
        // Emits the unchanged token list once the Completable completes, and an error from it
        // fails the Single instead.
        return completable.toSingleDefault(tokenList)
    }
}
