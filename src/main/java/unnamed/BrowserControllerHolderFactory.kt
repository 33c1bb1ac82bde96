package unnamed

// Builds a BrowserControllerHolder from the dependencies of the scope
fun createBrowserControllerHolder(scope: KoinScope, parameters: ParametersHolder)= BrowserControllerHolder(
    scope.get(MevoBrowserConnection::class, null,null)
)
