package unnamed

/**
 * Holds the two dependencies used for static shot selection.
 */
class StaticShotSelection(
    val staticShotRepository: StaticShotRepository,
    val observeSelectedMevoIdUseCase: ObserveSelectedMevoIdUseCase
)
