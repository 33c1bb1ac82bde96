/*
 * Wraps the record settings repository as one injectable holder.
 */
package unnamed

class RecordSettingsHolder(
    val recordSettingsRepository: ProfileSettings
)
