/*
 * Bundles one PreferencesStore, exposed as audioVolumeRepository, into a single holder.
 */
package unnamed

class AudioVolumeDependencies(val audioVolumeRepository: PreferencesStore)
