package unnamed

import android.content.Context

/**
 * Resolves the Context first and then the device list store, matching the constructor order.
 */
object NotifierFactory : Function2<qa6, ka6, GetFacebookCountryListUseCase> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = GetFacebookCountryListUseCase(
        p1.get(Context::class, null, null),
        p1.get(DeviceListStore::class, null, null),
    )
}
