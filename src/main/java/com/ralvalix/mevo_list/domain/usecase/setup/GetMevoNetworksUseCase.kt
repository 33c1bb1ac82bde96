package com.ralvalix.mevo_list.domain.usecase.setup

import unnamed.CameraLookup
import unnamed.MevoNetworkRepository
import unnamed.MevoPasswordStore

class GetMevoNetworksUseCase(
    private val getCachedMevoUseCase: CameraLookup,
    private val repository: MevoNetworkRepository,
    private val passwordsStorage: MevoPasswordStore
) {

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
