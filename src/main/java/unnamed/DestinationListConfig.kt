package unnamed

/**
 * State of a list's footer row: shown while the list loads or after loading failed
 * (NetworkStateAdapter.hasFooter).
 */
data class DestinationListConfig(
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
