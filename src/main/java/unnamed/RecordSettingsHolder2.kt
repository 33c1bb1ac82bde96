/*
 * Plain holder that exposes one RecordSettingsRepository through a read-only property and has no
 * behaviour.
 */
package unnamed

class RecordSettingsHolder2(val recordSettingsRepository: RecordSettingsRepository)
