/*
 * Groups input and settings repositories with a gain converter, and has no methods.
 */
package unnamed

class MevoGainConfig(
    val mevoInputRepository: MevoInputRepository,
    val mevoSettingsRepository: MevoSettingsRepository,
    val gainConverter: GainConverter
)
