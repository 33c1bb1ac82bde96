/*
 * Collects in-app review results and logs each one under the LaunchInAppReviewUseCase tag. Unless
 * skipIfProUser is true, it cancels the given scope on every result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun Flow<Resource<Boolean, Exception>>.collectInAppReview(
    scope: CoroutineScope,
    skipIfProUser: Boolean
): Unit = collect { resource ->
    Logger.tag("LaunchInAppReviewUseCase")
    Logger.d(resource.toString())
    if (!skipIfProUser) {
        scope.cancel()
    }
}
