/*
 * Use case whose whole work is telling the injected event bus that rating succeeded.
 */
package unnamed

class RateUsUseCase2(
    coroutineDispatcherProvider: DispatcherProvider,
    val rateUsHelper: EventBus,
) : BaseUseCase<Unit, Unit>(coroutineDispatcherProvider) {
    override suspend fun doWork(params: Unit) {
        return requestRateUs()
    }

    suspend fun requestRateUs() {
        rateUsHelper.onRateUsSuccess()
    }
}
