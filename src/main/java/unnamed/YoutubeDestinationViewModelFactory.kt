/*
 * Builds a YoutubeDestinationViewModel from one caller-supplied String parameter and five scope
 * lookups, ending with the Android Context. YoutubeDestinationRepositoryHolder is looked up twice,
 * once for the second argument and once for the fourth.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object YoutubeDestinationViewModule : (Scope, DefinitionParameters) -> YoutubeDestinationViewModel {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): YoutubeDestinationViewModel =
      YoutubeDestinationViewModel(
         parameters.get<String>(0),
         scope.get(YoutubeDestinationRepositoryHolder::class, null, null) as YoutubeDestinationRepositoryHolder,
         scope.get(GoLiveRepositories2::class, null, null) as GoLiveRepositories2,
         scope.get(YoutubeDestinationRepositoryHolder::class, null, null) as YoutubeDestinationRepositoryHolder,
         scope.get(GoLiveDestinationSelector::class, null, null) as GoLiveDestinationSelector,
         scope.get(Context::class, null, null) as Context
      )
}
