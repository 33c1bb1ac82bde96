package unnamed

import java.util.Objects

class ErrorStateMapper<T : Any, R>(
    val upstream: CachedRemoteRepository
) : Mapper<Throwable, Any> {

    override fun apply(
        t: Throwable
    ): Any {
        Objects.requireNonNull(this.upstream)
        val cause = t.cause
        // Only the direct cause is checked, so a no-internet error wrapped two levels deep or
        // thrown itself maps to Generic.
        return if (cause != null && cause.isNoInternetError()) {
            Resource.Error<Nothing>(ErrorState.NoInternet)
        } else {
            Resource.Error<Nothing>(ErrorState.Generic)
        }
    }
}
