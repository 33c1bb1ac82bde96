package unnamed

import com.ralvalix.ce.golive.presentation.rtmp.RtmpDestinationViewModel

object RtmpDestinationViewModule : (qa6, ka6) -> RtmpDestinationViewModel {

   /**
    * The first parameter, a String, is read at index 0; every other dependency comes from the
    * scope.
    */
   override fun invoke(scope: qa6, parameters: ka6): RtmpDestinationViewModel =
      RtmpDestinationViewModel(
         parameters.a(0, String::class) as String,
         scope.get(RtmpDestinationHolder::class, null, null) as RtmpDestinationHolder,
         scope.get(UrlValidator::class, null, null) as UrlValidator,
         scope.get(GoLiveRepositories::class, null, null) as GoLiveRepositories,
         scope.get(RtmpRepositoryHolder::class, null, null) as RtmpRepositoryHolder,
         scope.get(AppSettingsProvider::class, null, null) as AppSettingsProvider,
         scope.get(SettingsProvider::class, null, null) as SettingsProvider,
         scope.get(GoLiveDestinationSelector::class, null, null) as GoLiveDestinationSelector
      )
}
