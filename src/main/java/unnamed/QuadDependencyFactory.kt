package unnamed

object PrestartControllerModule : (qa6, ka6) -> CaptureStarter {

   /**
    * All four dependencies come from the scope by class.
    */
   override fun invoke(scope: qa6, parameters: ka6): CaptureStarter =
      CaptureStarter(
         scope.c(CameraRepository::class, null, null) as CameraRepository,
         scope.c(RecordSettingsProvider::class, null, null) as RecordSettingsProvider,
         scope.c(CaptureFileCache::class, null, null) as CaptureFileCache,
         scope.c(CapturePreparer::class, null, null) as CapturePreparer
      )
}
