package com.ralvalix.mevo_list.domain.usecase.setup

import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import unnamed.CameraLookup
import unnamed.MevoNetworkListMapper
import unnamed.MevoNetworkRepository
import unnamed.MevoPasswordStore
import unnamed.Resource
import unnamed.SetupPasswordErrorMapper
import unnamed.StatefulItem

class GetMevoNetworksUseCase(
    private val getCachedMevoUseCase: CameraLookup,
    val repository: MevoNetworkRepository,
    val passwordsStorage: MevoPasswordStore
) {

    /**
     * The camera's networks as sorted list rows; the given password (else the stored one) opens
     * the camera's network settings. Errors come as Resource.Error, a refused password as
     * PasswordRequestedError carrying the camera's name.
     */
    operator fun invoke(mevoId: String, password: String?, savePassword: Boolean): Observable<Resource<List<StatefulItem>, Throwable>> {
        val mevoName = Ref.ObjectRef<String?>()
        return getCachedMevoUseCase(mevoId)
            .flatMapObservable(MevoNetworkListMapper(this, password, mevoName, savePassword))
            .onErrorResumeNext(SetupPasswordErrorMapper(this, mevoId, mevoName))
    }

    /**
     * Declaration order fixes ordinal and compareTo, so ACTIVE sorts before NET5, then NET4, then
     * OTHER; reordering changes any comparison.
     */
    enum class NetworkCategory {
        ACTIVE,
        NET5,
        NET4,
        OTHER
    }

    // Type-safe exception for when password is needed
    data class PasswordRequestedError(
        val mevoId: String,
        val mevoName: String
    ) : Exception()
}
