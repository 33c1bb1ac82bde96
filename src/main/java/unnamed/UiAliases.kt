package unnamed

// Short names the UI code uses for library classes.
typealias NavAction = androidx.navigation.NavDirections
typealias NavigateToFragmentAction = androidx.navigation.ActionOnlyNavDirections
typealias NavArgs = androidx.navigation.NavArgs
