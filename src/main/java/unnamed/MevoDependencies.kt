package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Groups these three dependencies so they can be passed around as one value.
 */
class MevoDependencies constructor(
    val mevoAdjustmentsRepository: MevoSettingsGateway,
    val mevoInputRepository: MevoInputRepository,
    val multicamMixer: MulticamMixer
)
