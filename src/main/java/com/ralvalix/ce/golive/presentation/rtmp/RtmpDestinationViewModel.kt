/*
 * Holds the form state for one RTMP destination. On creation it loads the destination by id and
 * reads the app settings, and the two results may arrive in either order. When the uiState flag
 * isTwoLine is true, the URL field holds the URL and key joined. When it is false, the field holds
 * the URL alone. buildFullUrl and splitUrlAndKey convert between these two forms. Subscriptions go
 * into compositeDisposable.
 */
package com.ralvalix.ce.golive.presentation.rtmp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.AppSettingsProvider
import unnamed.GoLiveDestinationSelector
import unnamed.GoLiveRepositories
import unnamed.RtmpDestination
import unnamed.RtmpDestinationHolder
import unnamed.RtmpRepositoryHolder
import unnamed.RtmpUiState
import unnamed.SetOneLineRtmpUrlModeUseCase
import unnamed.StreamFormValidator
import unnamed.castAndSet
import unnamed.onIo
import unnamed.toMain

internal class RtmpDestinationViewModel(
    destinationId: String,
    getRtmpDestination: RtmpDestinationHolder,
    val validateRtmpDestination: StreamFormValidator,
    val addOrUpdateRtmpDestination: GoLiveRepositories,
    val deleteRtmpDestination: RtmpRepositoryHolder,
    getAppSettingsUseCase: AppSettingsProvider,
    val setOneLineRtmpUrlModeUseCase: SetOneLineRtmpUrlModeUseCase,
    destinationSelectionUseCase: GoLiveDestinationSelector
) : BaseViewModel() {

    private val validator = validateRtmpDestination
    private val addOrUpdateUseCase = addOrUpdateRtmpDestination
    private val deleteUseCase = deleteRtmpDestination
    val destinationSelectionUseCase = destinationSelectionUseCase

    /**
     * Set only in handleDestinationLoaded; readers check isInitialized because the load may not
     * have arrived yet.
     */
    private lateinit var rtmpDestination: RtmpDestination

    val uiState: LiveData<RtmpUiState> = MutableLiveData(RtmpUiState())
    val title = MutableLiveData<String>("")
    val rtmpUrl = MutableLiveData<String>("")
    val streamKey = MutableLiveData<String>("")

    init {
        // A failed lookup falls back to a default-constructed destination, so
        // handleDestinationLoaded still runs and fills the form.
        getRtmpDestination.rtmpDestinationRepository.getDestinationById(destinationId)
            .onErrorReturnItem(RtmpDestination())
            .onIo()
            .toMain()
            .subscribeBy(onError = Timber::e, onSuccess = ::handleDestinationLoaded)
            .addTo(compositeDisposable)

        getAppSettingsUseCase.getSettings()
            .onIo()
            .toMain()
            .subscribe({
                // The stored setting is copied into isTwoLine. A URL field already filled by a load
                // is rebuilt when the mode differs from the one it was built with.
                val modeChanged = uiState.value!!.isTwoLine != it.oneLineRtmpUrlMode
                uiState.castAndSet(uiState.value!!.copy(isTwoLine = it.oneLineRtmpUrlMode))
                if (modeChanged && ::rtmpDestination.isInitialized) {
                    rtmpUrl.value = buildFullUrl(it.oneLineRtmpUrlMode, rtmpDestination.rtmpUrl, rtmpDestination.streamKey)
                }
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    private fun handleDestinationLoaded(destination: RtmpDestination) {
        Timber.d("Handle loaded: $destination")
        // Keeps a copy of just these four fields; it supplies the id and the parts used to rebuild
        // the URL when settings arrive later.
        rtmpDestination = destination.run { RtmpDestination(id, title, rtmpUrl, streamKey) }
        Timber.d("Handle loaded: $rtmpDestination")
        title.value = destination.title
        // Built from the flag as it stands when the load arrives; a settings read that completes
        // later with the other mode rebuilds it.
        rtmpUrl.value = buildFullUrl(uiState.value!!.isTwoLine, destination.rtmpUrl, destination.streamKey)
        streamKey.value = destination.streamKey
        // getDestination reads the id stored above, so an empty id marks a new destination and
        // hides the auth button.
        uiState.castAndSet(
            RtmpUiState(
                isAddingDestination = getDestination().id.isEmpty(),
                isAuthBtnVisible = getDestination().id.isNotEmpty(),
                isTwoLine = uiState.value!!.isTwoLine
            )
        )
    }

    /**
     * Rebuilds a destination from the form: URL and key come from splitUrlAndKey, the id is empty
     * until a load arrives, and title must be non-null.
     */
    fun getDestination() = splitUrlAndKey().let { shared ->
        RtmpDestination(
            if (::rtmpDestination.isInitialized) rtmpDestination.id else "",
            title.value!!,
            shared.first,
            shared.second
        )
    }

    fun buildFullUrl(oneLineRtmpUrlMode: Boolean, url: String, key: String) = if (oneLineRtmpUrlMode) {
        // Adds a slash only between a non-empty URL that lacks one and a non-empty key:
        // ("srv/app", "k1") and ("srv/app/", "k1") both give "srv/app/k1", and ("srv/app", "")
        // gives "srv/app".
        url + (if (url.isNotEmpty() && key.isNotEmpty() && !url.endsWith('/')) "/" else "") + key
    } else url

    fun splitUrlAndKey(): Pair<String, String> {
        var url = rtmpUrl.value!!
        var streamKey = streamKey.value!!
        if (uiState.value!!.isTwoLine) {
            // Trailing slashes are dropped before searching, so "srv/app/k1/" still yields URL
            // "srv/app/" and key "k1".
            val trimmedUrl = url.trimEnd('/')
            trimmedUrl.lastIndexOf('/').also {
                when (it) {
                    -1 -> streamKey = ""
                    else -> {
                        url = trimmedUrl.substring(0, it + 1)
                        streamKey = trimmedUrl.substring(it + 1)
                    }
                }
            }
        }
        return url to streamKey
    }
}
