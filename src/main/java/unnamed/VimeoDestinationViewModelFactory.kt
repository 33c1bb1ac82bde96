/*
 * Koin view-model definition that builds a VimeoDestinationViewModel. The destination id comes
 * from the first definition parameter, and every other argument is looked up in the scope on each
 * call.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.golive.presentation.vimeo.VimeoDestinationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VimeoDestinationViewModelFactory : Function2<Scope, DefinitionParameters, VimeoDestinationViewModel> {
	override fun invoke(`$this$viewModel`: Scope, it: DefinitionParameters): VimeoDestinationViewModel {
		// The first parameter is destructured as a String, so a missing or non-String first
		// parameter fails here.
		val (destinationId: String) = it
		// The second and fourth arguments come from two separate lookups of
		// VimeoDestinationHolder.
		return VimeoDestinationViewModel(
			destinationId,
			`$this$viewModel`.get(VimeoDestinationHolder::class, null, null),
			`$this$viewModel`.get(GoLiveRepositories3::class, null, null),
			`$this$viewModel`.get(VimeoDestinationHolder::class, null, null),
			`$this$viewModel`.get(GoLiveDestinationSelector::class, null, null),
			`$this$viewModel`.get(Context::class, null, null)
		)
	}
}
