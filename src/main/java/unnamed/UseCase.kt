package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that observes: execute gives the stream of results as resources, invoke runs it on
 * the provider's dispatcher and turns a failure into a last Resource.Error (as BaseUseCase does).
 */
abstract class UseCase<in P, R : Any>(val dispatcherProvider: DispatcherProvider) {

    abstract fun execute(parameters: P): Flow<Resource<R, Exception>>

    operator fun invoke(parameters: P): Flow<Resource<R, Exception>> {
        return execute(parameters)
            .catch { e -> if (e is Exception) emit(Resource.Error(e)) else throw e }
            .flowOn(dispatcherProvider.dispatcher())
    }

    /**
     * With no argument, Unit is cast to P, so this suits Unit-parameter use cases only.
     */
    @Suppress("UNCHECKED_CAST")
    fun runWithDefaults(): Flow<Resource<R, Exception>> = invoke(Unit as P)
}

/**
 * Runs a use case that takes no parameters.
 */
operator fun <R : Any> UseCase<Unit, R>.invoke(): Flow<Resource<R, Exception>> = invoke(Unit)
