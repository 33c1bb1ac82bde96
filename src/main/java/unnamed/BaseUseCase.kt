package unnamed

import kotlinx.coroutines.withContext

// Runs doWork on the provider's dispatcher; a thrown exception is logged and returned as Resource.Error
abstract class BaseUseCase<in P, R : Any>(
    val dispatcherProvider: DispatcherProvider
) {
    /**
     * With no argument, Unit is cast to P, so that default only suits Unit-parameter use cases.
     */
    suspend operator fun invoke(param: P = Unit as P): Resource<R, Exception> {
        return try {
            withContext(dispatcherProvider.dispatcher()) {
                // The false flag is passed with every successful result.
                Resource.Success(doWork(param), false)
            }
        } catch (e: Exception) {
            Logger.logError(e)
            Resource.Error(e)
        }
    }

    abstract suspend fun doWork(param: P): R

    // The name the screens' callbacks call it by.
    suspend fun execute(param: P = Unit as P): Resource<R, Exception> = invoke(param)
}
