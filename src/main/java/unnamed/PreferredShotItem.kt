package unnamed

// The auto director's preferred-shot rows under the name its state and adapter use.
typealias PreferredShotItem = PreferredShotUi
