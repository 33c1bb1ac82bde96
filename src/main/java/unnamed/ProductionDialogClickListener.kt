package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.ui.production.ProductionFragment
import kotlinx.coroutines.launch

/**
 * Handles a dialog click in [ProductionFragment]. [kind] selects the action:
 * 0 starts the in-app review request and records the yes, 1 launches a job in the fragment's view model.
 */
class ProductionDialogClickListener(
        @JvmField val kind: Int,
        @JvmField val fragment: Any,
) : (DialogInterface) -> Unit {

    /**
     * Both branches cast the stored fragment to ProductionFragment, so any other type fails here
     * with a ClassCastException.
     */
    override fun invoke(dialogInterface: DialogInterface) {
        when (kind) {
            0 -> {
                val productionFragment = fragment as ProductionFragment
                val reviewFlow = productionFragment.inAppReviewManager.requestInAppReview(productionFragment)
                // The review collector is deferred until the fragment's lifecycle reaches started,
                // so the review flow is never collected while the fragment is stopped.
                productionFragment.lifecycleScope.launchWhenStarted { reviewFlow.collectInAppReview(this, true) }
                val viewModel = productionFragment.viewModel
                viewModel.viewModelScope.launch { viewModel.handleRateUsDialogSuccessUseCase.requestRateUs() }
            }
            1 -> {
                val viewModel = (fragment as ProductionFragment).viewModel
                viewModel.viewModelScope.launch { viewModel.handleRateUsDialogSkippedUseCase.requestRating() }
            }
            else -> {
                // Any kind other than 0 or 1 throws, so the constructor argument must be one of
                // those two values.
                throw NullPointerException()
            }
        }
    }
}
