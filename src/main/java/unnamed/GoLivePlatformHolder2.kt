package unnamed

/**
 * Only holds a reference to the go-live platform repository.
 */
class GoLivePlatformHolder2(private val goLivePlatformRepository: GoLivePlatformRepository2)
