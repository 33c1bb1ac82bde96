package unnamed

// The module table's name for the splash view model's factory.
typealias SplashViewModelDefinition = SplashViewModelFactory
