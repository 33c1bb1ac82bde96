package com.ralvalix.ce.golive.presentation.stream

import androidx.lifecycle.LiveData
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.ApiError
import unnamed.AuthConfigHolder
import unnamed.AuthRepository
import unnamed.CacheResultMapper
import unnamed.ClearDestinations
import unnamed.DestinationsFlatMapper
import unnamed.DestinationsIdentity
import unnamed.DestinationsLoadedWrapper
import unnamed.GetDestinationsUseCase
import unnamed.GoLiveDestinationSelector
import unnamed.GoLivePlatformEvent
import unnamed.GoLiveSettingsHolder
import unnamed.ListIdentity
import unnamed.LoadingStateLambda
import unnamed.Logger
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import unnamed.PlatformStatusStore
import unnamed.ProductionAction.ProductionCommand
import unnamed.RecordController
import unnamed.ResetDirectorStateLambda
import unnamed.ResetStateMapper
import unnamed.Resource
import unnamed.ResultToObservableMapper
import unnamed.ResultWrapper
import unnamed.StreamDestinationRepositories
import unnamed.StreamPlatformsList
import unnamed.StreamStateCombiner2
import unnamed.StreamViewState
import unnamed.UpdateAutoRecordStreamBackupUseCase
import unnamed.UpdateGoLivePlatformUseCase
import unnamed.WrapperHolder
import unnamed.YoutubeAuthDependencies
import unnamed.addTo
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.castAndValue
import unnamed.io
import unnamed.observeOnMain
import unnamed.subscribeBy
import unnamed.subscribeForResult
import unnamed.subscribeOnIo
import unnamed.subscribeOnNext
import unnamed.subscribeOnSuccess
import unnamed.subscribeSafely

/**
 * Screen model for choosing a live-stream platform and its destinations. Work tied to the current
 * platform goes into compositeDisposable, and screen-lifetime work goes into disposables.
 */
class StreamViewModel(
    private val state: AuthRepository,
    private val streamSettingsUseCase: GoLiveSettingsHolder,
    private val platformAuthUseCase: AuthConfigHolder,
    private val platformLogoutUseCase: StreamDestinationRepositories,
    private val getDestinationsUseCase: GetDestinationsUseCase,
    private val destinationSelectionUseCase: GoLiveDestinationSelector,
    private val startStreamUseCase: RecordController,
    private val clearGoLiveDataUseCase: ClearDestinations,
    private val updateGoLivePlatformUseCase: UpdateGoLivePlatformUseCase,
    private val updateAutoRecordStreamBackupUseCase: UpdateAutoRecordStreamBackupUseCase,
    private val observeRecordStateUseCase: PlatformStatusStore,
    private val getStreamPlatformsListUseCase: StreamPlatformsList,
    private val youtubeSubscribersRestrictionUseCase: YoutubeAuthDependencies,
    observeInternetConnectionUseCase: WrapperHolder
) : BaseViewModel() {

    /**
     * Cleared on every platform switch and logout, so a late result from the previous platform
     * cannot overwrite the new one's state.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The saved platform is stored as an enum ordinal, so reordering GoLivePlatform changes which
     * platform is restored. With nothing saved, it starts on FACEBOOK.
     */
    val viewState: LiveData<StreamViewState> = MutableLiveValue(
        StreamViewState(
            platform = GoLivePlatform.values()[state.get<Int>("selectedPlatform") ?: GoLivePlatform.FACEBOOK.ordinal]
        )
    )
    val events: LiveData<ResultWrapper<GoLivePlatformEvent>> = MutableLiveValue()
    val platforms: LiveData<List<GoLivePlatform>> = MutableLiveValue()
    val internetConnected = MutableLiveValue(false)
    private val checkedPlatforms = mutableSetOf<GoLivePlatform>()

    /**
     * combineLatest emits only after settings, auth and record state have each emitted once. After
     * that, any of them re-emitting yields a new state.
     */
    init {
        disposables.addAll(
            Observable.combineLatest(
                streamSettingsUseCase.settingsRepository.observeSettings(),
                platformAuthUseCase.authRepository.observeAuthState(),
                observeRecordStateUseCase.load(),
                StreamStateCombiner2(this)
            ).io()
                .subscribeOnNext { new ->
                    val old = viewState.value ?: return@subscribeOnNext
                    // old is captured before the update, so the login check below sees the real
                    // transition.
                    updateViewState { new }
                    // Destinations are reloaded only on a logged-out to logged-in change, not on
                    // every emission.
                    if (!old.isLoggedIn && new.isLoggedIn) {
                        updateStreamDestinations()
                    }
                },
            getStreamPlatformsListUseCase.platformList()
                .io()
                .subscribeOnSuccess(platforms::castAndSet),
            observeInternetConnectionUseCase.repository.dataSource.observeInternetConnection()
                .io()
                .subscribeOnNext(internetConnected::castAndSet)
        )
    }

    /**
     * Subscriptions are dropped first, so no stream writes to the view state while the stored live
     * data is being cleared.
     */
    override fun onCleared() {
        disposables.clear()
        compositeDisposable.clear()

        // clear everything that's been stored for live
        Completable.mergeDelayError(
            listOf(
                clearGoLiveDataUseCase.clearFacebook.repository.clear(),
                clearGoLiveDataUseCase.clearYoutube.repository.clear(),
                clearGoLiveDataUseCase.clearVimeo.repository.clear(),
                clearGoLiveDataUseCase.clearTwitch.repository.clear(),
                clearGoLiveDataUseCase.clearPeriscope.repository.clear()
            )
        )
            .onErrorComplete()
            .subscribeOnIo()
            .observeOnMain()
            .subscribeSafely()
    }

    /**
     * Checks the YouTube subscribers restriction and shows a warning, once per platform.
     */
    fun checkYoutubeRestriction(platform: GoLivePlatform) {
        // A platform is marked as checked only after the restriction call succeeds, so a failed
        // check runs again on the next call.
        if (platform in checkedPlatforms) return

        if (platform == GoLivePlatform.YOUTUBE) {
            youtubeSubscribersRestrictionUseCase.restriction()
                .io()
                .subscribeOnSuccess { warning ->
                    checkedPlatforms.add(platform)
                    castAndSetEvent(events, GoLivePlatformEvent.YoutubeSubscribersWarning(warning))
                }
                .addTo(compositeDisposable)
        }
    }

    /**
     * Only YouTube, Vimeo and RTMP let the user create a destination. Any other platform throws,
     * so callers must offer this action only for those three.
     */
    fun createDestination() {
        val state = viewState.castAndValue()
        when (state.platform) {
            GoLivePlatform.YOUTUBE -> navigate(ProductionCommand.YoutubeDestination())
            GoLivePlatform.VIMEO -> navigate(ProductionCommand.VimeoDestination())
            GoLivePlatform.RTMP -> navigate(ProductionCommand.RtmpDestination())
            else -> throw IllegalStateException("Creating destinations is not supported for platform ${state.platform}")
        }
    }

    /**
     * The platform is saved on pause so it survives process recreation and is read back in the
     * initializer.
     */
    override fun onPause() {
        super.onPause()
        state.set("selectedPlatform", viewState.castAndValue().platform.ordinal)
    }

    override fun onStart() {
        super.onStart()
        // Re-selecting the current platform reloads its destinations each time the screen starts.
        selectPlatform(viewState.castAndValue().platform)
    }

    fun logoutPlatform(platform: GoLivePlatform) {
        // Cancels in-flight destination loads, including the one whose error may have called this
        // method.
        compositeDisposable.clear()

        val clearPlatform = when (platform) {
            GoLivePlatform.FACEBOOK -> platformLogoutUseCase.clearFacebook.logout()
            GoLivePlatform.YOUTUBE -> platformLogoutUseCase.clearYoutube.clear()
            GoLivePlatform.VIMEO -> platformLogoutUseCase.clearVimeo.clear()
            GoLivePlatform.TWITCH -> platformLogoutUseCase.clearTwitch.clear()
            GoLivePlatform.PERISCOPE -> platformLogoutUseCase.clearPeriscope.clear()
            else -> Completable.complete()
        }.andThen(platformLogoutUseCase.clearDestinations.repository.clearAuthConfig(platform))

        // This is added to disposables, not compositeDisposable, so a later platform switch does
        // not cancel a logout already in progress.
        clearPlatform
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(
                onError = { Logger.e(it) },
                onComplete = {
                    Logger.debug("handlePlatformLogout")
                    updateViewState(ResetDirectorStateLambda)
                })
            .addTo(disposables)
    }

    fun selectPlatform(platform: GoLivePlatform) {
        Logger.debug("selectPlatform: $platform")

        // Cancels the previous platform's loads before its state is replaced below.
        compositeDisposable.clear()

        // The list is emptied before the reload, so the old platform's destinations are never
        // shown under the new one.
        updateViewState {
            it.copy(
                platform = platform,
                destinations = emptyList(),
                isLoading = false,
                isError = false
            )
        }

        checkYoutubeRestriction(platform)
        updateStreamDestinations()
        // Right after the reset the list is empty, so this disables Go Live until destinations
        // load.
        updateGoLiveButtonState()
        updateGoLivePlatformUseCase.update(platform)
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onError = { Logger.e(it) })
            .addTo(disposables)
    }

    fun updateGoLiveButtonState() {
        Logger.debug("updateGoLiveButtonState")
        // If there is no state, no destinations, or none selected, the button is disabled.
        val enabled = viewState.value?.destinations?.any { it.selected } ?: false
        updateViewState { it.copy(canGoLive = enabled) }
    }


    /**
     * flatMap keeps errors non-delayed and has no concurrency limit, so every inner load runs at
     * once. Loading, success and error results all update the view state.
     */
    fun updateStreamDestinations() {
        val state = viewState.castAndValue()
        val platform = state.platform

        Logger.debug("updateStreamDestinationsInternal: $platform")

        // RTMP destinations are stored locally and need no login. Other platforms need one, or
        // nothing is loaded.
        if (state.platform != GoLivePlatform.RTMP && !state.isLoggedIn) {
            Logger.debug("updateStreamDestinationsInternal not logged in to: $platform")
            return
        }

        val platformDestinationUseCase = getDestinationsUseCase.platformDestinationUseCase
        when (platform) {
            GoLivePlatform.FACEBOOK -> platformDestinationUseCase.facebookAppIdCheck
                .check()
                .flatMapObservable(ResultToObservableMapper(platformDestinationUseCase))

            GoLivePlatform.YOUTUBE -> platformDestinationUseCase.youtubeAppIdCheck
                .check()
                .flatMapObservable(CacheResultMapper(platformDestinationUseCase))

            GoLivePlatform.TWITCH -> platformDestinationUseCase.getTwitchStreamsUseCase.getAll()

            GoLivePlatform.VIMEO -> platformDestinationUseCase.getVimeoStreamsUseCase.getAll()

            GoLivePlatform.PERISCOPE -> platformDestinationUseCase.getPeriscopeStreamsUseCase.getAll()

            GoLivePlatform.RTMP -> platformDestinationUseCase.getRtmpDestinationsUseCase.observeAll()
                .toObservable()
                .map(DestinationsIdentity)

            else -> Observable.just(Resource.Success(emptyList(), false))
        }
            .map(ListIdentity)
            .flatMap(DestinationsFlatMapper(getDestinationsUseCase), false, Int.MAX_VALUE)
            .subscribeOnIo()
            .observeOnMain()
            .subscribeForResult(
                onLoading = {
                    Logger.debug("Streaming destinations loading...")
                    updateViewState(LoadingStateLambda)
                },
                onSuccess = {
                    Logger.debug("Streaming destinations: $it")
                    updateViewState(DestinationsLoadedWrapper(it))
                    updateGoLiveButtonState()
                },
                onError = {
                    Logger.error("Streaming destinations error: $it")

                    when (it) {
                        is ApiError.Facebook.TokenExpired,
                        is ApiError.Facebook.Unauthorized -> logoutPlatform(GoLivePlatform.FACEBOOK)
                        is ApiError.Youtube.TokenExpired,
                        is ApiError.Youtube.Unauthorized -> {
                            // Logging out clears compositeDisposable, which also ends this
                            // subscription. The state reset and error event below still run
                            // because they follow in the same callback.
                            logoutPlatform(GoLivePlatform.YOUTUBE)
                        }
                        is ApiError.Vimeo.Unauthorized -> logoutPlatform(
                            GoLivePlatform.VIMEO
                        )
                        is ApiError.Twitch.Unauthorized -> logoutPlatform(GoLivePlatform.TWITCH)
                        is ApiError.Periscope.Unauthorized -> logoutPlatform(GoLivePlatform.PERISCOPE)
                    }
                    updateViewState(ResetStateMapper)
                    castAndSetEvent(events, GoLivePlatformEvent.Error(viewState.castAndValue().platform, it))
                }).addTo(compositeDisposable)
    }

    /**
     * This does nothing while the view state has no value. Callers cannot rely on the update being
     * applied.
     */
    fun updateViewState(update: (StreamViewState) -> StreamViewState) {
        viewState.value?.let {
            val new = update.invoke(it)
            Logger.debug("updateViewState: oldLogin=${it.isLoggedIn} new=${new.isLoggedIn}")
            viewState.castAndSet(new)
        }
    }
}
