package unnamed

/**
 * Holds four collaborators and declares no members of its own.
 */
class RecordController(
        private val goLiveSettingsRepository: GoLiveSettingsRepository2,
        private val serviceController: CameraSceneController,
        private val observeRecordStateUseCase: PlatformStatusStore,
        private val startRecordUseCase: StreamSessionStore,
)
