package unnamed

/** The YouTube and Vimeo destination screens' name for the destination selector. */
typealias DestinationSelectionUseCase = GoLiveDestinationSelector
