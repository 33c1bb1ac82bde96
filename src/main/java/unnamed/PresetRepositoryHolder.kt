/*
 * Wraps a LocaleRepository so that calling it loads presets for an ID.
 */
package unnamed

class PresetRepositoryHolder(val mevoAdjustmentsPresetRepository: LocaleRepository) {
    operator fun invoke(mevoId: String) = mevoAdjustmentsPresetRepository.loadPresets(mevoId)
}
