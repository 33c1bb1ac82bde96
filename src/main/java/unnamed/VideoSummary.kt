package unnamed

/** The Vimeo destination under the name the Vimeo repository's interface gives it. */
typealias VideoSummary = VimeoDestination
