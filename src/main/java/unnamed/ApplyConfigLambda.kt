/*
 * State reducer that copies the view state with showDebugStatistics taken from the dev settings
 * and leaves every other field unchanged.
 */
package unnamed

class ApplyConfigLambda(private val config: DevSettings) : (ProductionViewState) -> ProductionViewState {
    override operator fun invoke(state: ProductionViewState): ProductionViewState {
        return state.copy(showDebugStatistics = config.showDebugStatistics)
    }
}
