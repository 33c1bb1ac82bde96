package unnamed

/** The graphics item repository, under the name the logo use cases and mixer settings use. */
typealias GfxRepository2 = GfxItemRepository
