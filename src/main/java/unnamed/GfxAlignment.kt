package unnamed

/** Where a graphics item sits, under the name the graphics mappers use. */
typealias GfxAlignment = AlignType
