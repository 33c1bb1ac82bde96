/*
 * Gathers capture, stream and recording state for analytics and forwards events to
 * AnalyticsController only while app settings allow it. The observe methods merge repository
 * streams into StreamValues and RecordValues, which the caller feeds to the on* handlers. Each
 * handler is delegated to a helper object given this reporter, so it can reach the public state
 * fields below. Failure reports build names and qualities from the last stored values.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.analytics.model.AnalyticsEvent
import com.ralvalix.multicam.analytics.model.events.StreamStartFailedEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.Unit

class StreamAnalyticsReporter(
    val context: Context,
    val analyticsController: AnalyticsController,
    val streamHealthCalc: ReconnectState,
    private val recordStateUseCase: DependencyBundle,
    private val streamStateUseCase: StreamStateUseCase,
    val captureErrorsUseCase: CaptureErrorStream,
    val reconnectingStateUseCase: ReconnectingStateUseCase,
    private val goLiveSettingsRepository: GoLiveSettingsRepository,
    private val goLivePlatformRepository: GoLivePlatformRepository2,
    private val recordSettingsRepository: RecordSettingsRepository,
    val captureStateRepository: CaptureStateRepository,
    val multicamMixer: MulticamMixer,
    val appSettingsRepository: AppSettingsRepository,
    private val mevoInputRepository: MevoInputRepository,
    private val statisticsRepository: SourceRepository,
    val rateUsHelper: RateUsHelper
) {

    companion object {
        /**
         * Five minutes expressed in seconds, that is 300.
         */
        val TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(5)
    }

    val disposables = CompositeDisposable()

    /**
     * analyticsEnabledFlag is set while a stream is starting (HandleStreamValuesChange);
     * analyticsEnabled follows the user's choice in the app settings (shouldSendAnalytics).
     */
    var analyticsEnabledFlag: Boolean = false
    /**
     * This is set only by onAppSettingsChanged and starts false, so send drops and logs every
     * event until the first settings value arrives.
     */
    private var analyticsEnabled: Boolean = false

    var recState: CaptureState = CaptureState.IDLE
    /**
     * Stays null until something stores record values, and while null reportRecordStartFailure
     * sends an empty name and quality.
     */
    var recordValues: StreamAnalyticsReporter.RecordValues? = null
    var streamState: CaptureState = CaptureState.IDLE
    /**
     * Stays null until something stores stream values, and while null reportStreamStartFailure
     * sends an empty name and quality.
     */
    var streamValues: StreamAnalyticsReporter.StreamValues? = null

    /**
     * Hot subjects keep no history, so only subscribers present at emission time receive a value.
     */
    val streamHealthResults = PublishSubject.create<StreamHealthResult>()
    val signalEvents = PublishSubject.create<Unit>()

    /**
     * This is the single gate for outgoing events, so callers do not check analyticsEnabled
     * themselves.
     */
    fun send(event: AnalyticsEvent) {
        if (analyticsEnabled) {
            analyticsController.trackEvent(event)
        } else {
            Logger.warn("Failed to send event ${event}. Analytics is disabled")
        }
    }

    data class RecordValues(
        val recState: CaptureState,
        val recordSettings: RecordSettings
    )

    data class StreamValues(
        val streamState: CaptureState,
        val platform: GoLivePlatform,
        val streamSettings: GoLiveSettings
    ) {

        /**
         * The name depends on the platform and the first destination only. For example, FACEBOOK
         * with a GROUP destination gives "Facebook Group", while FACEBOOK with no Facebook
         * destination falls to the second when, which lists no FACEBOOK case, and gives "".
         */
        val displayName: String
            get() {
                val destination = streamSettings.destinations.firstOrNull()
                val result = if (platform == GoLivePlatform.FACEBOOK && destination is FacebookDestination) {
                    when (destination.type) {
                        FacebookDestinationType.PROFILE -> "Facebook Profile"
                        FacebookDestinationType.PAGE -> "Facebook Page"
                        FacebookDestinationType.GROUP -> "Facebook Group"
                        else -> "Facebook Page"
                    }
                } else {
                    when (platform) {
                        GoLivePlatform.YOUTUBE -> "YoutubeLive"
                        GoLivePlatform.TWITCH -> "Twitch"
                        GoLivePlatform.RTMP -> "CustomRTMP"
                        // An empty destination list or a destination of another type yields ""
                        // here.
                        GoLivePlatform.PERISCOPE -> {
                            if (destination is PeriscopeDestination) {
                                if (destination.shouldTweet) {
                                    "Periscope&Twitter"
                                } else {
                                    "Periscope"
                                }
                            } else {
                                ""
                            }
                        }
                        GoLivePlatform.VIMEO -> "Vimeo"
                        GoLivePlatform.LINKED_IN -> "LinkedIn"
                        else -> ""
                    }
                }

                return result
            }
    }

    fun resolveString(quality: VideoQuality): String = context.getString(quality.toStringRes())

    // The service's start subscribes these (MulticamService.startWork) and clears disposables at stop.
    fun observeStreamState(): Observable<StreamValues> = Observable.combineLatest(
        captureStateRepository.observeStreamState(),
        goLivePlatformRepository.observePlatform(),
        goLiveSettingsRepository.observeSettings(),
        Function3(::StreamValues)
    )

    /**
     * combineLatest emits nothing until both sources have emitted at least once, then emits on
     * every change of either.
     */
    fun observeRecordState(): Observable<RecordValues> = Observable.combineLatest(
        captureStateRepository.observeState(),
        recordSettingsRepository.observe(),
        BiFunction(::RecordValues)
    )

    /**
     * A new handler object is built on each call, so anything that must survive between calls has
     * to live on this reporter.
     */
    fun onStreamStateChanged(values: StreamValues) = HandleStreamValuesChange(this)(values)

    fun onRecordingChanged(values: RecordValues) = RecordValuesChangeReference(this)(values)

    fun onMixerEvent(event: MulticamMixer.MixerEvent) = MixerEventHandler(this)(event)

    fun onCaptureError(error: CaptureErrorResult) = CaptureErrorHandlerFunction(this)(error)

    // The mixer's RTMP streamer starting to reconnect counts once while the capture is tracked.
    fun onReconnectStateChanged(reconnecting: Boolean) {
        // Only a true value adds to the count, and false changes nothing. The stats object is
        // replaced by a copy, so its other fields keep their values.
        if (reconnecting && streamHealthCalc.isTracking) {
            streamHealthCalc.stats = streamHealthCalc.stats.copy(
                rtmpReconnectCount = streamHealthCalc.stats.rtmpReconnectCount + 1
            )
        }
    }

    fun onAppSettingsChanged(settings: AppSettings) {
        analyticsEnabled = settings.shouldSendAnalytics
    }

    fun reportRecordStartFailure(error: String) {
        // Any stored record values give the fixed name "Record", and none give "". The quality is
        // the string resource of recordToPhoneQuality, or "" when it is missing.
        val recName = recordValues?.run {
            "Record"
        }.orEmpty()
        val quality = recordValues?.recordSettings?.recordToPhoneQuality?.run {
            context.getString(toStringRes())
        }.orEmpty()
        send(StreamStartFailedEvent(recName, quality, error))
    }

    fun reportStreamStartFailure(error: String) {
        // The name uses displayName and the quality uses streamQuality's string resource, with
        // either left empty when no stream values are stored.
        val strName = streamValues?.run { displayName }.orEmpty()
        val quality = streamValues?.streamSettings?.streamQuality?.run {
            context.getString(toStringRes())
        }.orEmpty()
        send(StreamStartFailedEvent(strName, quality, error))
    }
}
