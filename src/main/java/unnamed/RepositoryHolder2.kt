/*
 * Holds one ConfigRepository reference and exposes it as a read-only property.
 */
package unnamed

class RepositoryHolder2(val repository: ConfigRepository)
