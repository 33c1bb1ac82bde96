package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow

/**
 * Checks for an update from the developer options, run with the fragment's host activity.
 */
abstract class FirmwareUpdater(provider: DispatcherProvider) : FragmentActivityFlowProvider(provider) {

    fun checkFirmwareUpdate(fragment: Fragment): Flow<Resource<Unit, Exception>> = resultFor(fragment)
}
