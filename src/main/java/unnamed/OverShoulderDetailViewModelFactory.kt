package unnamed

import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel

object OverShoulderDetailViewModelModule : (qa6, ka6) -> OverShoulderDetailViewModel {

   /**
    * Parameter order matters: index 0 must be a Boolean and index 1 a String, or the casts throw.
    */
   override fun invoke(scope: qa6, parameters: ka6): OverShoulderDetailViewModel =
      OverShoulderDetailViewModel(
         parameters.elementAt<Boolean>(0, Boolean::class) as Boolean,
         parameters.elementAt<String>(1, String::class) as String,
         scope.get(LogoRepository::class, null, null) as LogoRepository,
         scope.get(LogoUploader::class, null, null) as LogoUploader,
         scope.get(OverShoulderPreviewUseCase::class, null, null) as OverShoulderPreviewUseCase
      )
}
