/*
 * Holds one go-live platform repository for code that needs it.
 */
package unnamed

class GoLivePlatformHolder(val goLivePlatformRepository: GoLivePlatformRepository2)
