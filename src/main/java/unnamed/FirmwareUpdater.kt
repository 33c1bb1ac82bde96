package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.Reference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Checks for an update from the developer options, run with the fragment's host activity: the
 * in-app update check (InAppUpdateUseCase), each result it gives counted as done.
 */
class FirmwareUpdater(
    provider: DispatcherProvider,
    private val inAppUpdateUseCase: InAppUpdateUseCase,
) : FragmentActivityFlowProvider(provider) {

    fun checkFirmwareUpdate(fragment: Fragment): Flow<Resource<Unit, Exception>> = resultFor(fragment)

    // The use case reads the activity as nullable; the same reference is passed.
    @Suppress("UNCHECKED_CAST")
    override fun execute(parameters: Reference<Activity>): Flow<Resource<Unit, Exception>> =
        inAppUpdateUseCase.requestUpdate(parameters as Reference<Activity?>).map { Resource.Success(Unit) }
}
