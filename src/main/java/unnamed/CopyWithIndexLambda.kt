/*
 * Maps a ConfigurationState to state.copy with index set to the value captured when this function
 * object was built.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/**
 * The index is a val fixed at construction, so one instance applies the same index on every call.
 */
class CopyWithIndexLambda(private val index: Int) : Lambda<ConfigurationState>(1),
    Function1<ConfigurationState, ConfigurationState> {
    override fun invoke(state: ConfigurationState): ConfigurationState {
        return state.copy(index = index)
    }
}
