package unnamed

/**
 * Builds the controller from the scope's audience settings repository.
 */
object MuxedAudienceViewModelModule : (qa6, ka6) -> MuxedAudienceController {

   override fun invoke(scope: qa6, parameters: ka6): MuxedAudienceController =
      MuxedAudienceController(
         scope.get(AudienceSettingsRepository::class, null, null) as AudienceSettingsRepository
      )
}
