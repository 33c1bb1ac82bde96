package unnamed

/** The record screen's record button: the same start-once-permitted click as the go-live button's. */
typealias ClickHandler = StartButtonClickListener
