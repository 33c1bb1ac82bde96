package unnamed

import android.content.Context

@Suppress("FunctionName")
object RecordingServiceProvider : Function2<qa6, @ParameterName(name = "it") ka6, GoLiveSettingsHolder4> {
    /**
     * The container's Context is passed in, alongside both destination and settings repositories.
     */
    override fun invoke(p1: qa6, p2: ka6) = GoLiveSettingsHolder4(
        p1.get(DestinationRepositories::class, null, null) as DestinationRepositories,
        p1.get(GoLiveSettingsRepository2::class, null, null) as GoLiveSettingsRepository2,
        p1.get(Context::class, null, null) as Context
    )
}
