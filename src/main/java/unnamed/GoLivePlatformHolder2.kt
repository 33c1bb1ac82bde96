/*
 * Holds a go-live platform repository as a public property and has no behaviour.
 */
package unnamed

class GoLivePlatformHolder2(val goLivePlatformRepository: GoLivePlatformRepository2)
