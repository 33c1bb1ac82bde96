package unnamed

object StreamSessionModule : (qa6, ka6) -> StreamSessionStore {

   /**
    * Both dependencies are looked up in the scope by class.
    */
   override fun invoke(scope: qa6, parameters: ka6): StreamSessionStore =
      StreamSessionStore(
         scope.get(StreamSettings::class, null, null) as StreamSettings,
         scope.get(CameraSceneController::class, null, null) as CameraSceneController
      )
}
