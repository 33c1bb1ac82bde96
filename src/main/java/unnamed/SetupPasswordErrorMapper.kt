/*
 * Turns an error from loading a camera's networks into one Resource.Error item, so the stream
 * emits it instead of failing.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.ResponseException
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class SetupPasswordErrorMapper(
    private val useCase: GetMevoNetworksUseCase,
    private val serialNumber: String,
    private val passwordRef: Ref.ObjectRef<String?>
) : Mapper<Throwable, ObservableSource<Resource<List<StatefulItem>, Throwable>>> {
    override fun apply(error: Throwable): ObservableSource<Resource<List<StatefulItem>, Throwable>> {
        var throwable = error
        // On an unauthorized reply, the saved password for this serial number is removed. The
        // error is then replaced by a password request carrying the last password held, or an
        // empty string. Other errors pass through unchanged.
        if (throwable is ResponseException && ResponseException.isUnauthorizedException(throwable)) {
            useCase.passwordsStorage.prefs.edit().remove(serialNumber).apply()
            throwable = GetMevoNetworksUseCase.PasswordRequestedError(serialNumber, passwordRef.element ?: "")
        }
        return Observable.just(Resource.Error(error = throwable))
    }
}
