package unnamed

/**
 * A one-shot action without content: set it on a LiveData and read it with observeActionEvent,
 * which hands it to the observer once.
 */
class SplashNavigation : ResultWrapper<Unit>(Unit)
