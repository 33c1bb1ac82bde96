package unnamed

import com.bridalio.mevo.client.controller.api.ResponseException
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class SetupPasswordErrorMapper(
    private val useCase: GetMevoNetworksUseCase,
    private val serialNumber: String,
    private val passwordRef: Ref.ObjectRef<String?>
) : Mapper<Throwable, SingleSource<Resource<List<WifiNetwork>>>> {
    override fun apply(error: Throwable): SingleSource<Resource<List<WifiNetwork>>> {
        var throwable = error
        // On an unauthorized response the stored password for this serial is dropped, so the next
        // attempt asks the user for a password again instead of reusing the rejected one.
        if (throwable is ResponseException && ResponseException.isUnauthorizedException(throwable)) {
            useCase.passwordsStorage.prefs.edit().remove(serialNumber).apply()
            throwable = GetMevoNetworksUseCase.PasswordRequestedError(serialNumber, passwordRef.element)
        }
        // Errors are turned into a successful Failure item, so the stream keeps going and the
        // caller never sees an onError.
        return Single.just(Resource.Error(error = throwable))
    }
}
