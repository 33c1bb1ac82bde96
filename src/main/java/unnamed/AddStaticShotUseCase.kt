package unnamed

/**
 * Holds what adding a static shot for the selected camera needs.
 */
class AddStaticShotUseCase(
    val selectedMevoIdHolder: SelectedMevoIdHolder,
    val staticShotService: StaticShotDataSource
)
