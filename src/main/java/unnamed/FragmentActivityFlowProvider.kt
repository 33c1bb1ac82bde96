/*
 * Runs the use case with a soft reference to the fragment's host activity, and falls back to a
 * one-item error flow when the fragment has no activity or invoke returns null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.Reference
import java.lang.ref.SoftReference

abstract class FragmentActivityFlowProvider(provider: DispatcherProvider) :
    UseCase<Reference<Activity>, Unit>(provider) {

    fun resultFor(fragment: Fragment): Flow<Resource<Unit, Exception>> {
        val activity = fragment.activity
        if (activity != null) {
            val result = invoke(SoftReference(activity))
            if (result != null) {
                return result
            }
        }
        val error = IllegalStateException("Fragment is not attached to Activity")
        return flowOf(Resource.Error(error))
    }
}
