package unnamed

object DevSettingsSourceModule : (qa6, ka6) -> DevSettingsSource {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this


   /**
    * Built from the scope's camera connection.
    */
   override fun invoke(scope: qa6, parameters: ka6): DevSettingsSource =
      DevSettingsSource(
         scope.get(CameraConnection::class, null, null) as CameraConnection
      )
}
