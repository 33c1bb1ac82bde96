package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.Reference
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * The store's in-app review (the production screen's rate-us "Yes"): asks the store for a review
 * flow and launches it from the fragment's host activity; true once the flow has run.
 */
class LaunchInAppReviewUseCase(provider: DispatcherProvider) : UseCase<Reference<Activity>, Boolean>(provider) {

    fun requestInAppReview(fragment: Fragment): Flow<Resource<Boolean, Exception>> =
        fragment.activity?.let { invoke(SoftReference(it)) }
            ?: flowOf(Resource.Error(IllegalStateException("Fragment is not attached to Activity")))

    override fun execute(parameters: Reference<Activity>): Flow<Resource<Boolean, Exception>> = flow {
        val activity = parameters.get() ?: error("Activity is not available")
        val manager = ReviewManagerFactory.create(activity)
        // A store without a review flow for this app fails here; the error ends the flow.
        val info = awaitTask(manager.requestReviewFlow())
        awaitTask(manager.launchReviewFlow(activity, info))
        emit(Resource.Success(true))
    }
}
