/*
 * Holds a repository reference as a public property; it has no logic.
 */
package unnamed

class MevoAdjustmentsPresetHolder(val mevoAdjustmentsPresetRepository: LocaleRepository)
