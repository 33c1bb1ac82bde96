/*
 * Turns a failure into an error Resource for a broadcast list, choosing NoInternet or General from
 * the failure's cause.
 */
package unnamed

import java.util.Objects

class ErrorStateMapper(
    val upstream: CachedRemoteRepository
) : Mapper<Throwable, Resource<List<LiveBroadcast>, SealedStateTypes>> {

    override fun apply(
        t: Throwable
    ): Resource<List<LiveBroadcast>, SealedStateTypes> {
        // Throws NullPointerException if upstream is null; nothing else here reads it.
        Objects.requireNonNull(this.upstream)
        val cause = t.cause
        // Only the wrapped cause is checked, never t itself, so a throwable with no cause always
        // maps to General.
        return if (cause != null && cause.isNoInternetError()) {
            Resource.Error(SealedStateTypes.Remote.NoInternet)
        } else {
            Resource.Error(SealedStateTypes.Remote.General)
        }
    }
}
