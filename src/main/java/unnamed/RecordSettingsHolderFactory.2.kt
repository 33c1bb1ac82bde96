package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Koin definition for RecordSettingsHolder, built from ProfileSettings.
 */
object RecordSettingsHolderFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val profileSettings = scopeInstance.get<ProfileSettings>(null, null)
        return RecordSettingsHolder(profileSettings)
    }
}
