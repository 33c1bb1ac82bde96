/*
 * Wraps a single settings repository so it can be passed as one dependency.
 */
package unnamed

class MevoSettingsRepositoryHolder(
    val mevoSettingsRepository: MevoSettingsRepository
)
