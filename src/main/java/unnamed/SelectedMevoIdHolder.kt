/*
 * Keeps an ObserveSelectedMevoIdUseCase given at construction and declares no members.
 */
package unnamed

class SelectedMevoIdHolder(
    private val observeSelectedMevoIdUseCase: ObserveSelectedMevoIdUseCase,
)
