package unnamed

object PrestartControllerModule : (qa6, ka6) -> CaptureStarter {

   /**
    * All four dependencies come from the scope by class.
    */
   override fun invoke(scope: qa6, parameters: ka6): CaptureStarter =
      CaptureStarter(
         scope.get(CameraRepository::class, null, null) as CameraRepository,
         scope.get(RecordSettingsProvider::class, null, null) as RecordSettingsProvider,
         scope.get(CaptureFileCache::class, null, null) as CaptureFileCache,
         scope.get(CapturePreparer::class, null, null) as CapturePreparer
      )
}
