/*
 * Plain holder for two constructor-supplied dependencies, with no behavior of its own.
 */
package unnamed

class LatestFwRepositoryHolder(val localLatestFwDataSource: AppContextHolder2, val mevoFwRepository: MevoFwRepository)
