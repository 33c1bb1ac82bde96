/*
 * Runs the go-live screen: it keeps one StreamViewState for the chosen streaming platform, merges
 * stored settings, auth states and record state into it, and loads that platform's destinations.
 * Choosing a platform resets the destination fields, runs the once-per-platform YouTube check,
 * reloads destinations and recomputes the go-live button from which destinations are selected.
 * Work for the current platform (destination loads, the restriction check) lives in
 * compositeDisposable, which is cleared on every platform switch or logout; longer work goes in
 * disposables. The chosen platform is saved to SavedStateHandle on pause and chosen again on
 * start, and the stored destination caches are cleared when the model is cleared.
 */
package com.ralvalix.ce.golive.presentation.stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import unnamed.AuthConfigHolder
import unnamed.CacheResultMapper
import unnamed.ClearDestinations
import unnamed.DestinationsFlatMapper
import unnamed.DestinationsIdentity
import unnamed.DestinationsLoadedWrapper
import unnamed.GoLiveSettingsHolder4
import unnamed.GoLiveSettingsHolder6
import unnamed.GoLivePlatformHolder2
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
import unnamed.Resource
import unnamed.ResultToObservableMapper
import unnamed.ResultWrapper
import unnamed.StreamDestinationRepositories
import unnamed.SealedStateTypes
import unnamed.StreamStatusRepository
import unnamed.StreamStateCombiner2
import unnamed.StreamViewState
import unnamed.WrapperHolder
import unnamed.YoutubeAuthDependencies
import unnamed.castAndSet
import unnamed.castAndSetEvent
import unnamed.valueOrThrow
import unnamed.onIoToMain
import unnamed.observeOnMain
import unnamed.subscribeForResult
import unnamed.subscribeOnIo
import unnamed.subscribeSafe
import unnamed.subscribeSafely

/**
 * Each dependency is used only through the repository or method it holds, so a dependency's own
 * logic never runs here.
 */
class StreamViewModel(
    private val state: SavedStateHandle,
    private val streamSettingsUseCase: GoLiveSettingsHolder,
    private val platformAuthUseCase: AuthConfigHolder,
    private val platformLogoutUseCase: StreamDestinationRepositories,
    private val getDestinationsUseCase: GoLiveSettingsHolder4,
    val destinationSelectionUseCase: GoLiveDestinationSelector,
    private val startStreamUseCase: RecordController,
    private val clearGoLiveDataUseCase: ClearDestinations,
    private val updateGoLivePlatformUseCase: GoLivePlatformHolder2,
    private val updateAutoRecordStreamBackupUseCase: GoLiveSettingsHolder6,
    private val observeRecordStateUseCase: PlatformStatusStore,
    private val getStreamPlatformsListUseCase: StreamStatusRepository,
    private val youtubeSubscribersRestrictionUseCase: YoutubeAuthDependencies,
    observeInternetConnectionUseCase: WrapperHolder
) : BaseViewModel() {

    /**
     * The first platform comes from the saved "selectedPlatform" ordinal, or FACEBOOK's ordinal if
     * none is saved; a saved 2 picks GoLivePlatform.values()[2]. This matches what onPause writes,
     * so enum order must stay stable.
     */
    val viewState: LiveData<StreamViewState> = MutableLiveValue(
        StreamViewState(
            platform = GoLivePlatform.values()[state.get<Int>("selectedPlatform") ?: GoLivePlatform.FACEBOOK.ordinal]
        )
    )
    /**
     * Exposed read-only, but castAndSetEvent writes to it as the mutable instance it was created
     * as; the same holds for platforms and internetConnected.
     */
    val events: LiveData<ResultWrapper<GoLivePlatformEvent>> = MutableLiveValue()
    val platforms: LiveData<List<GoLivePlatform>> = MutableLiveValue()
    /**
     * Stays false until the connection observable first emits.
     */
    val internetConnected = MutableLiveValue(false)
    /**
     * A platform is added only after its restriction call emits a warning, so a platform whose
     * check never delivered is checked again on the next selection.
     */
    val checkedPlatforms = mutableSetOf<GoLivePlatform>()

    init {
        // combineLatest emits nothing until all three sources have emitted once, then emits again
        // on each change of any of them.
        disposables.addAll(
            Observable.combineLatest(
                streamSettingsUseCase.goLiveSettingsRepository.observeSettings(),
                platformAuthUseCase.authConfigRepository.observeConnectionStates(),
                observeRecordStateUseCase.observeCombinedState(),
                StreamStateCombiner2(this)
            ).onIoToMain()
                .subscribeSafe { new ->
                    val old = viewState.value ?: return@subscribeSafe
                    // Only the combined fields are applied; the rest of the state is the one current
                    // on the main thread. old is kept, so the login check below sees the real transition.
                    val current = old.copy(quality = new.quality, authStates = new.authStates, autoRecord = new.autoRecord, showAutoRecordOption = new.showAutoRecordOption)
                    updateViewState { current }
                    // Destinations reload only on the change from unauthorized to authorized, such
                    // as right after a sign-in. Other settings or record-state changes do not
                    // trigger a reload.
                    if (!old.isPlatformAuthorized() && current.isPlatformAuthorized()) {
                        updateStreamDestinations()
                    }
                },
            getStreamPlatformsListUseCase.platformList()
                .onIoToMain()
                .subscribeSafe(platforms::castAndSet),
            observeInternetConnectionUseCase.wrapper.internetNetworkController.observeInternetConnection()
                .onIoToMain()
                .subscribeSafe(internetConnected::castAndSet)
        )
    }

    /**
     * Both containers are cleared first so no pending callback writes state. The cache clear
     * starts afterwards and is held by neither container. mergeDelayError runs all five clears
     * even if one fails, and onErrorComplete turns the final error into completion.
     */
    override fun onCleared() {
        disposables.clear()
        compositeDisposable.clear()

        // clear everything that's been stored for live
        Completable.mergeDelayError(
            listOf(
                clearGoLiveDataUseCase.clearFacebook.facebookDestinationRepository.clear(),
                clearGoLiveDataUseCase.clearYoutube.youtubeDestinationRepository.clearCache(),
                clearGoLiveDataUseCase.clearVimeo.vimeoDestinationRepository.clearCache(),
                clearGoLiveDataUseCase.clearTwitch.destinationRepository.clearCache(),
                clearGoLiveDataUseCase.clearPeriscope.destinationRepository.clearCache()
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
        // Returns at once for a platform that already got its warning.
        if (platform in checkedPlatforms) return

        // Only YouTube has a check. Other platforms return here without being added to
        // checkedPlatforms.
        if (platform == GoLivePlatform.YOUTUBE) {
            youtubeSubscribersRestrictionUseCase.restriction()
                .onIoToMain()
                .subscribeSafe { warning ->
                    checkedPlatforms.add(platform)
                    events.castAndSetEvent(GoLivePlatformEvent.YoutubeSubscribersWarning(warning))
                }
                .addTo(compositeDisposable)
        }
    }

    /**
     * Only YOUTUBE, VIMEO and RTMP can create destinations; any other shown platform throws.
     * valueOrThrow also throws if no state is set.
     */
    fun createDestination() {
        val state = viewState.valueOrThrow()
        when (state.platform) {
            GoLivePlatform.YOUTUBE -> dispatch(ProductionCommand.YoutubeDestination())
            GoLivePlatform.VIMEO -> dispatch(ProductionCommand.VimeoDestination())
            GoLivePlatform.RTMP -> dispatch(ProductionCommand.RtmpDestination())
            else -> throw IllegalStateException("Creating destinations is not supported for platform ${state.platform}")
        }
    }

    /**
     * Saving the ordinal lets the initializer of viewState restore the same platform after the
     * process is recreated.
     */
    override fun onPause() {
        super.onPause()
        state.set("selectedPlatform", viewState.valueOrThrow().platform.ordinal)
    }

    /**
     * Choosing the current platform again resets its destination fields and reloads them each time
     * the screen starts.
     */
    override fun onStart() {
        super.onStart()
        selectPlatform(viewState.valueOrThrow().platform)
    }

    /**
     * Logs out of a platform by clearing its destination cache and then its auth config.
     */
    fun logoutPlatform(platform: GoLivePlatform) {
        // Cancels any running destination load so it cannot write destinations after the logout.
        compositeDisposable.clear()

        // Platforms without a cache, such as RTMP, go straight to clearing the auth config.
        // Because of andThen, the auth config is cleared only if the cache clear completes.
        val clearPlatform = when (platform) {
            GoLivePlatform.FACEBOOK -> platformLogoutUseCase.facebookDestinationRepository.clear()
            GoLivePlatform.YOUTUBE -> platformLogoutUseCase.youtubeDestinationRepository.clearCache()
            GoLivePlatform.VIMEO -> platformLogoutUseCase.vimeoDestinationRepository.clearCache()
            GoLivePlatform.TWITCH -> platformLogoutUseCase.twitchDestinationRepository.clearCache()
            GoLivePlatform.PERISCOPE -> platformLogoutUseCase.periscopeDestinationRepository.clearCache()
            else -> Completable.complete()
        }.andThen(platformLogoutUseCase.clearAuthConfigUseCase.authConfigRepository.clearAuthConfig(platform))

        // On completion the destinations are emptied, so the button recomputes as disabled. This
        // subscription is held in disposables, so a later platform switch does not cancel it.
        clearPlatform
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(
                onError = { Logger.e(it) },
                onComplete = {
                    Logger.debug("handlePlatformLogout")
                    updateViewState { it.copy(destinations = emptyList()) }
                    updateGoLiveButtonState()
                })
            .addTo(disposables)
    }

    /**
     * Handles a platform change from the screen, from onStart, or after a sign-in.
     */
    fun selectPlatform(platform: GoLivePlatform) {
        Logger.debug("selectPlatform: $platform")

        // Drops the previous platform's load and restriction check so their results cannot land on
        // the new platform.
        compositeDisposable.clear()

        // The state is reset before the calls below, because updateStreamDestinations and
        // updateGoLiveButtonState read the platform and destinations from viewState.
        updateViewState {
            it.copy(
                platform = platform,
                destinations = emptyList(),
                destinationLoading = false,
                destinationError = false
            )
        }

        checkYoutubeRestriction(platform)
        updateStreamDestinations()
        // With the destinations just emptied, this always sets the button to disabled until a load
        // succeeds.
        updateGoLiveButtonState()
        // Saving the platform is held in disposables, so the next selection does not cancel it.
        updateGoLivePlatformUseCase.goLivePlatformRepository.setPlatform(platform)
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onError = { Logger.e(it) })
            .addTo(disposables)
    }

    fun updateGoLiveButtonState() {
        Logger.debug("updateGoLiveButtonState")
        // Enabled when at least one destination is selected. A missing state or null destinations
        // gives false.
        val enabled = viewState.value?.destinations?.any { it.selected } ?: false
        updateViewState { it.copy(goLiveButtonEnabled = enabled) }
    }


    /**
     * Loads destinations for the platform currently in the view state and reports loading, success
     * or error through it.
     */
    fun updateStreamDestinations() {
        val state = viewState.valueOrThrow()
        val platform = state.platform

        Logger.debug("updateStreamDestinationsInternal: $platform")

        // RTMP loads without sign-in. Any other platform that is not authorized returns with the
        // state unchanged.
        if (state.platform != GoLivePlatform.RTMP && !state.isPlatformAuthorized()) {
            Logger.debug("updateStreamDestinationsInternal not logged in to: $platform")
            return
        }

        val platformDestinationUseCase = getDestinationsUseCase.platformDestinationUseCase
        // Facebook and YouTube first run their same-app check and then switch to the observable
        // the mapper returns. Platforms not listed get an immediate empty Success. Each result
        // then goes through flatMap with delayErrors false and unlimited concurrency, so all inner
        // streams run at once and the first error ends the stream.
        when (platform) {
            GoLivePlatform.FACEBOOK -> platformDestinationUseCase.checkIsSameFacebookAppUseCase
                .check()
                .flatMapObservable(ResultToObservableMapper(platformDestinationUseCase))

            GoLivePlatform.YOUTUBE -> platformDestinationUseCase.checkIsSameYoutubeAppUseCase
                .check()
                .flatMapObservable(CacheResultMapper(platformDestinationUseCase))

            GoLivePlatform.TWITCH -> platformDestinationUseCase.twitchDestinationRepository.getAll()

            GoLivePlatform.VIMEO -> platformDestinationUseCase.vimeoDestinationRepository.getAll()

            GoLivePlatform.PERISCOPE -> platformDestinationUseCase.periscopeDestinationRepository.getAll()

            GoLivePlatform.RTMP -> platformDestinationUseCase.rtmpDestinationRepository.getAll()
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
                        // LEFT OUT until the Facebook/Vimeo/Twitch/Periscope token errors and the
                        // YouTube TokenExpired error exist (no error type of the tree has them):
                        // is ApiError.Facebook.TokenExpired,
                        // is ApiError.Facebook.Unauthorized -> logoutPlatform(GoLivePlatform.FACEBOOK)
                        // is ApiError.Youtube.TokenExpired,
                        is SealedStateTypes.Youtube.Unauthorized -> {
                            // logoutPlatform clears compositeDisposable, which disposes this
                            // subscription too. The lines after it in this callback still run,
                            // marking the error and sending an event with the platform shown at
                            // that moment.
                            logoutPlatform(GoLivePlatform.YOUTUBE)
                        }
                        // is ApiError.Vimeo.Unauthorized -> logoutPlatform(
                        //     GoLivePlatform.VIMEO
                        // )
                        // is ApiError.Twitch.Unauthorized -> logoutPlatform(GoLivePlatform.TWITCH)
                        // is ApiError.Periscope.Unauthorized -> logoutPlatform(GoLivePlatform.PERISCOPE)
                        else -> {}
                    }
                    updateViewState { it.copy(destinationLoading = false, destinationError = true) }
                    events.castAndSetEvent(GoLivePlatformEvent.Error(viewState.valueOrThrow().platform, it))
                }).addTo(compositeDisposable)
    }

    /**
     * After a sign-in the screen shows the platform signed in to; its destinations load when the
     * auth state reports it logged in.
     */
    fun handlePlatformAuthSuccess(platform: GoLivePlatform) = selectPlatform(platform)

    /**
     * Saves whether a phone backup is recorded with the stream; the view state follows the stored
     * settings.
     */
    fun updateAutoRecordBackup(enabled: Boolean) {
        // Only the stored setting is written here; autoRecord in the view state changes when the
        // settings observable in init emits.
        updateAutoRecordStreamBackupUseCase.goLiveSettingsRepository.setAutoRecordBackup(enabled)
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onError = { Logger.e(it) })
            .addTo(disposables)
    }

    /**
     * Goes live on the selected destinations; a custom RTMP stream when the RTMP platform is shown.
     */
    fun startStream() {
        // Passes true only when the platform shown is RTMP.
        startStreamUseCase.execute(viewState.valueOrThrow().platform == GoLivePlatform.RTMP)
            .subscribeOnIo()
            .observeOnMain()
            .subscribeBy(onError = { Logger.e(it) })
            .addTo(disposables)
    }

    /**
     * Does nothing while viewState has no value; otherwise it applies update to the current value
     * and sets the result. Callers run on the main thread, so each read-modify-write finishes
     * before the next starts.
     */
    fun updateViewState(update: (StreamViewState) -> StreamViewState) {
        viewState.value?.let {
            val new = update.invoke(it)
            Logger.debug("updateViewState: oldLogin=${it.isPlatformAuthorized()} new=${new.isPlatformAuthorized()}")
            viewState.castAndSet(new)
        }
    }
}
