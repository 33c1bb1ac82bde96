/*
 * Use case whose work calls onRateUsSkipped on the injected bus; requestRating makes the same call
 * directly.
 */
package unnamed

class RateUsUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val rateUsHelper: EventBus
) : BaseUseCase<Unit, Unit>(coroutineDispatcherProvider) {

    override suspend fun doWork(params: Unit) {
        requestRating()
    }

    suspend fun requestRating() {
        rateUsHelper.onRateUsSkipped()
    }

}
