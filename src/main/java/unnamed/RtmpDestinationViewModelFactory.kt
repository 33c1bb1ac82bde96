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
         scope.c(RtmpDestinationHolder::class, null, null) as RtmpDestinationHolder,
         scope.c(UrlValidator::class, null, null) as UrlValidator,
         scope.c(GoLiveRepositories::class, null, null) as GoLiveRepositories,
         scope.c(RtmpRepositoryHolder::class, null, null) as RtmpRepositoryHolder,
         scope.c(AppSettingsProvider::class, null, null) as AppSettingsProvider,
         scope.c(SettingsProvider::class, null, null) as SettingsProvider,
         scope.c(GoLiveDestinationSelector::class, null, null) as GoLiveDestinationSelector
      )
}
