package unnamed

class StateCheckAction(val owner: StreamAnalyticsReporter, val opt: StreamHealthResult) {
    suspend fun run(): Boolean {
        // The ended stream's health feeds the rate-us streak; the result says whether the prompt is due.
        owner.rateUsHelper.onStreamEnded(opt.isStable)
        return owner.rateUsHelper.shouldShowRateUsDialog2()
    }
}
