/*
 * Extension helpers for Android screens: they look up resources and theme values, control view
 * visibility and the soft keyboard, set up toolbars and dialogs, read navigation results, add Rx
 * scheduler shortcuts, map domain models to UI values and string resources, and format storage,
 * bitrate and time text. The Fragment helpers that read resources, build dialogs or check
 * permissions go through requireContext() or requireActivity(), so they need an attached fragment.
 * Dialogs pass through layers: showAlertDialog builds through createAlertDialog, which hands every
 * argument to a Context overload, then shows the result. The Rx helpers combine: onIoToMain is
 * onIo followed by toMain.
 */
@file:JvmMultifileClass
@file:JvmName("UiExtensionsKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntegerRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.RequestManager as ImageRequests
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import com.ralvalix.ce.data.Scene
import com.ralvalix.multicam.R

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable {
    // getDrawable returns a nullable Drawable, so an id that resolves to nothing throws
    // NullPointerException here instead of handing null on.
    return requireContext().getDrawable(resId)!!
}
fun Fragment.getDimen(@DimenRes dimenRes: Int): Float {
    return requireContext().getDimen(dimenRes)
}

fun View.getDimenPx(@DimenRes dimenRes: Int): Int {
    return context.getDimenPx(dimenRes)
}

fun Fragment.getDimenPx(@DimenRes dimenRes: Int): Int = requireContext().getDimenPx(dimenRes)

fun Fragment.getInteger(@IntegerRes integerRes: Int): Int {
    return requireContext().resources.getInteger(integerRes)
}

fun Fragment.setupToolbar(
    @IdRes toolbarId: Int = R.id.toolbar,
    @StringRes titleRes: Int = -1,
    title: CharSequence? = null,
    homeAction: () -> Unit = { requireActivity().onBackPressed() }
) {
    // Returns without doing anything before the fragment has a view, or when no Toolbar has this
    // id, so nothing is configured partway.
    val toolbar = view?.findViewById<Toolbar>(toolbarId) ?: return

    val activity = requireActivity()
    // Only an AppCompatActivity gets the toolbar as its support action bar with the up arrow
    // shown; any other activity still gets the navigation click handler and the title.
    if (activity is AppCompatActivity) {
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }
    toolbar.setNavigationOnClickListener {
        homeAction()
    }
    // -1 means no title resource. When both titleRes and title are given, title is applied
    // afterwards, so it is the one left showing.
    if (titleRes != -1) {
        activity.setTitle(titleRes)
    }
    title?.let {
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = title
        } else {
            activity.title = title
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.hideKeyboard() {
    // Focus is cleared before the keyboard is hidden; the window token comes from this view, so it
    // has to be attached to a window for the request to reach the input method.
    clearFocus()

    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showKeyboard() {
    val showKeyboard = Runnable {
        val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
    }
    // Posting runs the request from the view's message queue, after the current work; on a view
    // not yet attached, View.post holds it until attachment.
    post(showKeyboard)
}

fun View.bindActivated(activated: Boolean) {
    isActivated = activated
}

fun View.bindEnabled(enabled: Boolean) {
    isEnabled = enabled
}

fun View.bindSelected(selected: Boolean) {
    isSelected = selected
}

fun View.bindVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.bindVisibleOrInvisible(isVisible: Boolean) {
    // INVISIBLE keeps the view's layout space; bindVisibleOrGone gives it up.
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun Fragment.arePermissionsGranted(vararg permissions: String): Boolean {
    val context = requireContext()
    // all() over an empty permissions array is true, so calling with no permissions reports them
    // as granted.
    return permissions.all {
        context.isPermissionGranted(it)
    }
}

@MainThread
inline fun <reified T> Fragment.getNavigationResult(@IdRes entryId: Int, key: String, crossinline onResult: (T) -> Unit) {
    // getBackStackEntry throws IllegalArgumentException when entryId is not on the navigation back
    // stack.
    val navBackStackEntry = findNavController().getBackStackEntry(entryId)

    val navigationResultObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The result is read only when the entry resumes and the key is present; remove()
            // takes the value out of the SavedStateHandle, so each stored result reaches onResult
            // once, and a stored null is removed without calling onResult.
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(key)) {
                navBackStackEntry.savedStateHandle.remove<T>(key)?.let { onResult(it) }
            }
        }
    }
    navBackStackEntry.lifecycle.addObserver(navigationResultObserver)
    // Stop listening for the result once the fragment's view is destroyed
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(navigationResultObserver)
            }
        }
    })
}

fun getSharedViewModel(fragment: Fragment): ImageRequests {
    // Returns the image loader's request manager bound to this fragment, so its loads follow the
    // fragment's lifecycle.
    return ImageLoader.with(fragment)
}

/**
 * The coroutine resumes only through TaskContinuationListener, which the task calls on the main
 * thread when it completes; suspendCoroutine offers no cancellation, so the caller waits until
 * then.
 */
suspend fun <T> Task<T?>.await(): T? = suspendCoroutine { continuation ->
    addOnCompleteListener(TaskExecutors.MAIN_THREAD, TaskContinuationListener(continuation))
}

/**
 * Width, height and both bitrates all come from recordToPhoneQuality; only the duration limit
 * comes from maxFileDuration.
 */
fun RecordSettings.toRecordConfig() = RecordingConfig(
    width = this.recordToPhoneQuality.width,
    height = this.recordToPhoneQuality.height,
    videoBitrateKbps = this.recordToPhoneQuality.bitrate.videoBitrate,
    audioBitrateKbps = this.recordToPhoneQuality.bitrate.audioBitrate,
    maxFileDurationSec = this.maxFileDuration
)

fun Scene.toSceneListItem(
    title: String,
    isProgram: Boolean,
    isPreview: Boolean,
    state: SceneListItem.SceneState,
    disabledCropReason: SceneListItem.DisabledCropReason,
    isCropEnabled: Boolean
): SceneListItem {
    // Only a MevoScene is accepted; any other Scene throws IllegalArgumentException with no
    // message. The smart cast afterwards gives access to inputId, texture and serialNumber.
    if (this !is MevoScene) {
        throw IllegalArgumentException()
    }
    return SceneListItem(
        id, inputId, title, isProgram, isPreview,
        texture, state, serialNumber, disabledCropReason, isCropEnabled
    )
}

fun Scene.toGlScene() = GlScene(id, texture)

fun TransitionTypeEntity.toTransitionType(): VideoTransition {
    // The mapping goes by ordinal, so the entity enum's declaration order must match this list:
    // ordinal 2 gives SLIDE, and ordinal 5 or above throws.
    val type = when (type.ordinal) {
        0 -> VideoTransition.TransitionType.CUT
        1 -> VideoTransition.TransitionType.CROSS_FADE
        2 -> VideoTransition.TransitionType.SLIDE
        3 -> VideoTransition.TransitionType.EDGE_WIPE
        4 -> VideoTransition.TransitionType.DIP_TO_COLOR
        else -> throw NoWhenBranchMatchedException()
    }
    // direction is used as an index into TransitionDirection.values(), so a value outside that
    // range throws ArrayIndexOutOfBoundsException.
    return VideoTransition(
        type, durationMs, color, VideoTransition.TransitionDirection.values()[direction.toInt()],
        reverse, flipflop, featheringWidth
    )
}

fun Fragment.getThemeColor(@AttrRes themeAttr: Int): Int {
    val value = TypedValue()
    // If the attribute doesn't resolve, resolveAttribute returns false and value.data keeps its
    // default of 0, which is returned as the color.
    requireContext().theme.resolveAttribute(themeAttr, value, true)
    return value.data
}

fun Configuration.isLandscape() = orientation == Configuration.ORIENTATION_LANDSCAPE

@StringRes
fun VideoResolution.toNameRes() = when(this) {
    VideoResolution.P1080_HIGH -> R.string.quality_1080p_high
    VideoResolution.P1080 -> R.string.quality_1080p
    VideoResolution.P720 -> R.string.quality_720p
    VideoResolution.P480 -> R.string.quality_480p
    VideoResolution.P360 -> R.string.quality_360p
}

@StringRes
fun RecordingInfo.toNameRes() = when(this) {
    RecordingInfo.QUALITY_1080p -> R.string.quality_1080p
    RecordingInfo.QUALITY_720p -> R.string.quality_720p
    RecordingInfo.QUALITY_480p -> R.string.quality_480p
    RecordingInfo.QUALITY_360p -> R.string.quality_360p
}

@StringRes
fun VideoPreset.toStringRes() = when (this) {
    VideoPreset.P1080_HIGH -> R.string.quality_1080p_high
    VideoPreset.P1080 -> R.string.quality_1080p
    VideoPreset.P720 -> R.string.quality_720p
    VideoPreset.P480 -> R.string.quality_480p
    VideoPreset.P360 -> R.string.quality_360p
}

fun VideoPreset.toShortDetailStr(context: Context): String {
    // The bitrate is divided by 1000.0 before formatting, so videoBitrate 6000 fills format_mbps
    // with 6.0; the result is the preset name, a space, then that text.
    return "${context.getString(toStringRes())} ${context.getString(
            R.string.format_mbps,
            bitrate.videoBitrate / 1000.0
        )}"
}

/**
 * Ordinals 0, 1 and 2 map to the same number; any later constant throws
 * NoWhenBranchMatchedException.
 */
fun VideoDecoderType.toIndex(): Int = when (ordinal) {
    0 -> 0
    1 -> 1
    2 -> 2
    else -> throw NoWhenBranchMatchedException()
}

fun Throwable.isNoInternetError(): Boolean {
    // Only a DNS lookup failure or a socket timeout counts; any other IOException returns false.
    return this is UnknownHostException || this is SocketTimeoutException
}

fun <T> Single<T>.mapErrorToConnectionStepFailed(step: ConnectionStepFailed): Single<T> =
    this.onErrorResumeNext {
        // The given step object itself is returned as the error after its error field is set to
        // the cause, so chains that share one step instance also share that field.
        Single.error(step.apply { error = it })
    }

/**
 * Only 1 maps to 5 GHz; every other value, 0 and negatives included, maps to 2.4 GHz.
 */
fun Int.toFrequencyBand(): WifiBand = if (this == 1) WifiBand.GHZ_5 else WifiBand.GHZ_2_4

/**
 * Upstream work is subscribed on the io scheduler and results are delivered on the Android main
 * thread.
 */
fun Completable.onIoToMain() = onIo().toMain()
fun <T> Observable<T>.onIoToMain() = onIo().toMain()
fun <T : Any> Single<T>.onIoToMain() = onIo().toMain()

fun Completable.onIo() = subscribeOn(Schedulers.io())
fun <T> Observable<T>.onIo() = subscribeOn(Schedulers.io())
fun <T : Any> Single<T>.onIo() = subscribeOn(Schedulers.io())

fun Completable.toMain() = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.toMain() = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.toMain() = observeOn(AndroidSchedulers.mainThread())
/**
 * Flowable has only the main-thread half; there is no onIo or onIoToMain for it.
 */
fun <T> Flowable<T>.toMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * The empty onError consumes errors, so RxJava does not send them on to its global error handler;
 * failures are dropped without notice.
 */
fun Completable.subscribeSafe(): Disposable = this.subscribeBy(onError = {})

fun <T : Any> Single<T>.subscribeSafe(
    onSuccess: (T) -> Unit
): Disposable {
    return this.subscribeBy(onError = {}, onSuccess = onSuccess)
}

fun Fragment.openUrl(url: String) = requireContext().openUrl(url)

fun <T : Any> Observable<T>.subscribeSafe(
    onNext: (T) -> Unit
): Disposable = this.subscribeBy(onError = {}, onNext = onNext)

fun Fragment.showAlertDialog(
    @StringRes titleRes: Int = -1,
    @StringRes messageRes: Int = -1,
    title: String? = null,
    message: String? = null,
    @StringRes positiveButtonRes: Int = R.string.ok,
    positiveAction: ((dialog: DialogInterface) -> Unit)? = null,
    @StringRes negativeButtonRes: Int = -1,
    negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
    cancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
    @StyleRes themeRes: Int = R.style.ThemeOverlay_App_MaterialAlertDialog,
    customView: View? = null,
    @DrawableRes iconRes: Int = -1
): AlertDialog {
    // Arguments pass in the same order to createAlertDialog; the dialog is shown and returned so
    // the caller can dismiss or change it later.
    val alertDialog = createAlertDialog(
        titleRes, messageRes, title, message,
        positiveButtonRes, positiveAction, negativeButtonRes, negativeAction,
        cancelable, onCancel, themeRes, customView, iconRes
    )
    alertDialog.show()
    return alertDialog
}

fun Fragment.createAlertDialog(
    @StringRes titleRes: Int = -1,
    @StringRes messageRes: Int = -1,
    title: String? = null,
    message: String? = null,
    @StringRes positiveButtonRes: Int = R.string.ok,
    positiveAction: ((dialog: DialogInterface) -> Unit)? = null,
    @StringRes negativeButtonRes: Int = -1,
    negativeAction: ((dialog: DialogInterface) -> Unit)? = null,
    cancelable: Boolean = true,
    onCancel: (() -> Unit)? = null,
    @StyleRes themeRes: Int = R.style.ThemeOverlay_App_MaterialAlertDialog,
    customView: View? = null,
    @DrawableRes iconRes: Int = -1
): AlertDialog {
    // Fills the Context overload with this fragment's context; requireContext() throws if the
    // fragment is detached.
    return requireContext().createAlertDialog(
        titleRes, messageRes, title, message,
        positiveButtonRes, positiveAction, negativeButtonRes, negativeAction,
        cancelable, onCancel, themeRes, customView, iconRes
    )
}

fun Fragment.showPasswordProtectedDialog(
    mevoName: String, positiveAction: (password: String, remember: Boolean) -> Unit,
    cancelAction: () -> Unit
): AlertDialog {

    // Inflate view
    val dialogBinding: DialogPasswordProtectedBinding = DialogPasswordProtectedBinding.inflate(layoutInflater)

    // Create alert dialog
    val alertDialog = createAlertDialog(
        titleRes = R.string.password_protected,
        message = getString(R.string.mevo_has_password_protection_message, mevoName),
        positiveAction = {
            positiveAction(
                dialogBinding.inputEditText.text.toString(),
                dialogBinding.savePasswordCheckBox.isChecked
            )
        },
        negativeButtonRes = R.string.cancel,
        negativeAction = { it.cancel() },
        cancelable = false,
        onCancel = { cancelAction() }
    )

    // Setup password input view and display alert dialog
    alertDialog.setView(dialogBinding.root)
    // The binding's root isn't attached yet, so the posted keyboard request waits until show()
    // below puts the dialog on screen.
    dialogBinding.inputEditText.showKeyboard()
    alertDialog.show()
    return alertDialog
}

fun Fragment.showStoragePermissionsDeniedDialog() {
    // Only an OK button with no action is set, so the dialog is dismissed without a callback.
    MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(R.string.permission_denied_title)
        setMessage(R.string.permission_storage_denied_description)
        setPositiveButton(R.string.ok, null)
    }.show()
}

fun CompoundButton.setCheckedProgram(checked: Boolean, onCheckChange: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
    // The listener is removed first so that setting isChecked from code doesn't report a change;
    // afterwards onCheckChange replaces any earlier listener.
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(onCheckChange)
}

/**
 * Checks the button without telling the group's listener, which is attached again afterwards.
 */
fun MaterialButtonToggleGroup.check(@IdRes id: Int, listener: MaterialButtonToggleGroup.OnButtonCheckedListener) {
    // Every listener added earlier is dropped; only the given one is added back.
    clearOnButtonCheckedListeners()
    check(id)
    addOnButtonCheckedListener(listener)
}

fun Int.withFullAlpha(): Int = withAlphaPercent(100)

/**
 * The color's own alpha is discarded; only its red, green and blue are kept.
 */
fun Int.withAlphaPercent(alphaPercent: Int): Int {
    val alpha = when {
        alphaPercent < 0 -> 0
        alphaPercent > 100 -> 100
        else -> alphaPercent
    }
    // The clamped percentage is scaled to 0..255 and rounded: 50 gives 127.5, which rounds to 128;
    // 150 is clamped to 100 and gives 255.
    return Color.argb(((alpha / 100f) * 255).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))
}

fun View.setRepeatBackground(drawable: Drawable) {
    background = TiledDrawable(drawable, Shader.TileMode.REPEAT)
}

fun Activity.setFullscreen(fullscreen: Boolean = true) {
    val decorView = window.decorView
    if (fullscreen) {
        // Content is laid out behind the status and navigation bars, both bars are hidden, and the
        // sticky immersive flag lets a swipe show them for a moment without clearing these flags.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } else {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set above.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}

fun TextView.bindAvailableRecTime(storageInfo: StorageInfo, quality: Any) {
    // A total of 0 bytes shows the n_a text, before any bitrate or quality is looked at.
    if (storageInfo.totalSpaceBytes == 0L) {
        setText(R.string.n_a)
        return
    }
    // Each accepted quality type carries its bitrate in a different field; any other type throws
    // IllegalArgumentException.
    val bitrate = when (quality) {
        is VideoPreset -> quality.bitrate.videoBitrate
        is RecordingInfo -> quality.bitrate
        is VideoResolution -> quality.videoBitrateKbps
        else -> throw IllegalArgumentException("Unknown quality type")
    }
    // Remaining recording time in milliseconds at the given bitrate (kbps)
    val timeLeftMillis = storageInfo.availableSpaceBytes / (bitrate * 1000 / 8) * 1000
    val detailString = when (quality) {
        is VideoPreset -> quality.toShortDetailStr(context)
        is RecordingInfo -> "${context.getString(quality.toNameRes())} ${context.getString(
            R.string.format_mbps,
            quality.bitrate / 1000.0
        )}"
        is VideoResolution -> "${context.getString(quality.toNameRes())} ${context.getString(
            R.string.format_mbps,
            quality.videoBitrateKbps / 1000.0
        )}"
        else -> throw IllegalArgumentException("Unknown quality type")
    }
    val time = DurationFormatter.formatDuration(timeLeftMillis)
    val string = context.getString(R.string.record_time_left_template, time, detailString)
    val span = ForegroundColorSpan(context.getColor(R.color.white_a50))
    val spannable = SpannableString(string)
    // Text from the first "left" in the formatted string to its end is drawn in the white_a50
    // color.
    spannable.setSpan(span, string.indexOf("left"), string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (text != spannable.toString()) {
        text = spannable
    }
}

fun TextView.bindFreeSpaceFormatted(storageInfo: StorageInfo) {
    if (storageInfo.totalSpaceBytes == 0L) {
        setText(R.string.n_a)
        return
    }
    // Used space is total minus available: 64 GB total with 16 GB free formats as 48 GB used of 64
    // GB, each through bytesToString.
    val string = context.getString(
        R.string.free_space_template_short,
        (storageInfo.totalSpaceBytes - storageInfo.availableSpaceBytes).bytesToString(context),
        storageInfo.totalSpaceBytes.bytesToString(context)
    )
    if (text != string) {
        text = string
    }
}

fun TextInputLayout.bindErrorTextAndState(errorText: String, isError: Boolean) {
    // errorText is shown only while isError is true; setting null clears the error.
    error = if (isError) errorText else null
}

fun TextView.bindGainValue(gain: Double) {
    text = context.getString(R.string.template_gain_db, gain)
}

fun ImageView.bindImageResOrGone(@DrawableRes imageRes: Int) {
    // -1 means no image: the view is hidden and its old drawable is left in place.
    val isVisible = imageRes != -1
    visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) {
        setImageResource(imageRes)
    }
}

fun TextView.bindTextResOrGone(@StringRes textRes: Int) {
    val isVisible = textRes != -1
    visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) {
        setText(textRes)
    }
}

fun TextView.bindTextOrGone(value: String?) {
    // Null and empty strings both hide the view; its previous text stays in place.
    val isVisible = !value.isNullOrEmpty()
    visibility = if (isVisible) View.VISIBLE else View.GONE
    if (isVisible) {
        text = value
    }
}

fun TextView.bindSecondsAsText(seconds: Int) {
    // Minutes are truncated: 45 gives 0 and the seconds format; 120 gives 2 with no remainder and
    // the minutes format; 125 gives 2 minutes and 5 seconds.
    val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
    text = if (minutes == 0L) {
        context.getString(R.string.format_d_sec, seconds)
    } else {
        val remainingSeconds = seconds - TimeUnit.MINUTES.toSeconds(minutes)
        if (remainingSeconds == 0L) {
            context.getString(R.string.format_d_min, minutes)
        } else {
            context.getString(R.string.format_d_min_sec, minutes, remainingSeconds)
        }
    }
}

fun formatBitrate(context: Context, bitrateKbps: Double): String {
    // The test is strictly greater than 1000, so 1000 kbps stays in the kbps format while 1500
    // becomes 1.5 Mbps.
    return if (bitrateKbps > 1000) {
        context.getString(R.string.format_mbps, bitrateKbps / 1000.0)
    } else {
        context.getString(R.string.format_kbps, bitrateKbps)
    }
}

fun Long.bytesToString(context: Context): String {
    return Formatter.formatFileSize(context, this)
}

fun Long.bytesToShortString(context: Context): String {
    // Bytes are divided by 10^9 (decimal gigabytes) and rounded: 9.4e9 rounds to 9 and uses the
    // platform short format, while 9.6e9 rounds to 10 and becomes "10 GB".
    val gigabytes = (this.toDouble() / 1000000000L).roundToLong()
    return if (gigabytes < 10) {
        Formatter.formatShortFileSize(context, this)
    } else {
        "$gigabytes GB"
    }
}

@StringRes
fun CaptureError.toMessageRes(): Int = when (this) {
    is CaptureError.Recorder.FailedToCreateWriter -> R.string.error_unable_to_start_record
    is CaptureError.Recorder.OutOfSpace -> R.string.error_not_enough_space_left
    is CaptureError.Recorder.LowWritingSpeed -> R.string.error_low_writing_speed
    is CaptureError.Streamer.Connection -> R.string.error_unable_to_connect_to_rtmp
    is CaptureError.Streamer.Auth -> R.string.error_authentication_failed
    is CaptureError.Streamer.Reconnect -> R.string.error_unable_to_reconnect
    is CaptureError.Streamer.WrongUrl -> R.string.error_invalid_url
    is CaptureError.Streamer.Publish,
    is CaptureError.Streamer.Fatal,
    is CaptureError.Recorder.MaximumAudioFrameAmountReached,
    is CaptureError.Recorder.MaximumVideoFrameAmountReached,
    is CaptureError.Recorder.Fatal -> R.string.error_check_settings_try_again
    is CaptureError.Streamer.Unknown,
    is CaptureError.Streamer.RtmpAntilag,
    is CaptureError.Recorder.Unknown -> R.string.unknown_error
    is CaptureError.Recorder.CriticalLowVideoEncodeSpeed,
    is CaptureError.Streamer.CriticalLowVideoEncodeSpeed -> R.string.critical_low_video_encode_speed_error
    is CaptureError.Recorder.DeadVideoEncoder -> R.string.dead_video_encoder_error_record
    is CaptureError.Streamer.DeadVideoEncoder -> R.string.dead_video_encoder_error_stream
    is CaptureError.Recorder.CriticalLowAudioEncodeSpeed,
    is CaptureError.Streamer.CriticalLowAudioEncodeSpeed -> R.string.critical_low_audio_encode_speed_error
    is CaptureError.Recorder.DeadAudioEncoder,
    is CaptureError.Streamer.DeadAudioEncoder -> R.string.dead_audio_encoder_error
    is CaptureError.Streamer.NotFatalRtmpReconnectAttemptFailed -> R.string.unknown_error
    is CaptureError.Streamer.RtmpSlowConnection -> R.string.error_slow_internet_connection
    is CaptureError.SlowCameraConnection -> R.string.error_slow_camera_connection
    is CaptureError.HighCpuLoad -> R.string.error_high_cpu_load
    else -> throw NoWhenBranchMatchedException()
}

@StringRes
fun SealedItemState.toMessageStringRes(): Int = when (this) {
    SealedItemState.Idle -> R.string.error_stream_stopped_limit
    SealedItemState.Cancelled -> R.string.youtube_stream_revoked
    else -> R.string.error_stream_stopped_issue
}
