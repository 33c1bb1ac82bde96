/*
 * Keeps a MevoFwRepository reference as a public property and adds no logic.
 */
package unnamed

class FwRepositoryHolder (val mevoFwRepository: MevoFwRepository)
