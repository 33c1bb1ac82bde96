package unnamed

/**
 * Plain holder for these three dependencies, with no behaviour of its own.
 */
class InputGainConfig(
    val mevoSettingsRepository: MevoSettingsRepository,
    val gainConverter: GainConverter,
    val inputRepository: MevoInputRepository
)
