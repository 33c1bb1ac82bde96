package unnamed

/**
 * The capture quality list's use case: CaptureSettingsUseCases holds the context and the three settings sources
 * BitrateOptionsCombiner reads (ContextDefinition2 builds it from four dependencies).
 */
typealias AndroidContextWrapper = CaptureSettingsUseCases
