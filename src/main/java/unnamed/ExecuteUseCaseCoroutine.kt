/*
 * Suspends until the wrapped flow completes, collecting it only for its side effects.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ExecuteUseCaseCoroutine(val completeUseCase: Flow<*>) {
    suspend operator fun invoke() {
        completeUseCase.collect()
    }
}
