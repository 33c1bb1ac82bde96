package unnamed

class LastValidRecordMapper(
        val summaryRepository: VideoSummaryRemote,
        val defaultReportData: VideoSummary
) : Mapper<List<VideoSummary>, Any> {

    /**
     * Takes the first valid summary in list order and derives the next id by subtracting one, e.g.
     * id 10 gives 9; with none valid the id is -1.
     */
    override fun apply(local: List<VideoSummary>): Any {
        val mostRecentValidSummary = local.firstOrNull { it.isValid() }
        // toInt throws if the id is not numeric text.
        val newReportId = (mostRecentValidSummary?.id?.toInt()?.minus(1) ?: -1).toString()
        val reportFromClient = defaultReportData.copy(id = newReportId)

        return summaryRepository.api
                .summaryFor(reportFromClient)
                .recordAt(newReportId)
    }

}
