/*
 * Groups the destination repositories, the go-live settings repository and an Android context into
 * one object.
 */
package unnamed

import android.content.Context

class GoLiveSettingsHolder4(
    val platformDestinationUseCase: DestinationRepositories,
    val goLiveSettingsRepository: GoLiveSettingsRepository2,
    val context: Context,
)
