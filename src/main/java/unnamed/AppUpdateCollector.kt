/*
 * Collects a flow of update results and logs each one under the launchInAppUpdate tag. For an
 * optional update, the first result cancels the given scope. A mandatory update keeps collecting
 * until the flow ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectAppUpdates(
        scope:  CoroutineScope,
        updates: Flow<Resource<*, *>>,
        isMandatory: Boolean
) = updates.collect(object : FlowCollector<Resource<*, *>> {
    override suspend fun emit(value: Resource<*, *>) {
        Logger.tag("launchInAppUpdate")
        Logger.d(value.toString())
        // A mandatory update returns before the cancel, so every later result is also logged.
        if(isMandatory)
            return
        // Optional updates stop the surrounding scope once an update result arrives
        scope.cancel()
    }
})
