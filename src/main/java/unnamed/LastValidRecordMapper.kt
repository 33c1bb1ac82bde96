/*
 * Inserts a copy of the default summary under an id one below the first valid entry's id, and
 * emits that id once the insert completes.
 */
package unnamed

import io.reactivex.Single

class LastValidRecordMapper(
        val summaryRepository: VimeoDestinationHolder,
        val defaultReportData: VideoSummary
) : Mapper<List<VideoSummary>, Single<String>> {

    override fun apply(local: List<VideoSummary>): Single<String> {
        val mostRecentValidSummary = local.firstOrNull { it.isValid() }
        // If the first valid id is "5", the new id is "4". With no valid entry it is "-1". A
        // non-numeric id throws.
        val newReportId = (mostRecentValidSummary?.id?.toInt()?.minus(1) ?: -1).toString()
        val reportFromClient = defaultReportData.copy(id = newReportId)

        return summaryRepository.vimeoDestinationRepository
                .insert(reportFromClient)
                .toSingleDefault(newReportId)
    }

}
