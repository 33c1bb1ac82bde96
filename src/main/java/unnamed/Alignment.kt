package unnamed

/** Where a graphics item sits, under the name the lower-third model and the item repository use. */
typealias Alignment = AlignType
