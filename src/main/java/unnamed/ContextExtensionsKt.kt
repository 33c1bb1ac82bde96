/*
 * Context helpers for building and showing Material alert dialogs, making device and app identity
 * strings, looking up resources and dimensions, checking location and permissions, opening a
 * browser and reading package version data. showAlertDialog passes its arguments to
 * createAlertDialog and then shows the result. openUrl falls back to showAlertDialog when no
 * browser can handle the link. versionNameWithCode joins the versionName and versionCode getters.
 * The helpers share no state.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat as ResourceHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralvalix.multicam.R
import java.math.BigInteger
import java.util.Locale
import java.util.UUID

/**
 * Joins the app title, lowercased in the default locale, with the SDK level, manufacturer and
 * model, for example "title(android;33;Maker;Model)".
 */
fun Context.appName() =
    "${getString(R.string.app_title).lowercase(Locale.getDefault())}(android;${Build.VERSION.SDK_INT};${Build.MANUFACTURER};${Build.MODEL})"

/**
 * For every resource parameter, -1 means "not set". A set title or message resource wins over the
 * matching plain string.
 */
fun Context.createAlertDialog(
    @StringRes titleRes: Int = -1,
    @StringRes messageRes: Int = -1,
    title: String? = null,
    message: String? = null,
    @StringRes positiveRes: Int = -1,
    positiveListener: ((dialog: DialogInterface) -> Unit)? = null,
    @StringRes negativeRes: Int = -1,
    negativeListener: ((dialog: DialogInterface) -> Unit)? = null,
    cancelable: Boolean = true,
    cancelListener: (() -> Unit)? = null,
    theme: Int = R.style.ThemeOverlay_App_MaterialAlertDialog,
    customView: View? = null,
    @LayoutRes layoutRes: Int = -1,
): AlertDialog {
    // With titleRes left at -1, the plain title is used and may be null, which gives a dialog with
    // no title. The message follows the same rule.
    val dialogTitle = if (titleRes != -1) getString(titleRes) else title
    val dialogMessage = if (messageRes != -1) getString(messageRes) else message

    val builder = MaterialAlertDialogBuilder(this@createAlertDialog, theme).apply {
        setTitle(dialogTitle)
        setMessage(dialogMessage)
        setCancelable(cancelable)

        // A button is added only when its label resource is set. A null listener still leaves the
        // button in place, and its lambda then does nothing.
        if (positiveRes != -1) {
            setPositiveButton(positiveRes) { dialog, _ ->
                positiveListener?.invoke(dialog)
            }
        }

        if (negativeRes != -1) {
            setNegativeButton(negativeRes) { dialog, _ ->
                negativeListener?.invoke(dialog)
            }
        }

        // The cancel listener is installed only when one is given. It fires on a cancel such as
        // back or an outside touch, which can happen only when cancelable is true.
        if (cancelListener != null) {
            setOnCancelListener { cancelListener() }
        }

        // customView wins over layoutRes. With both unset, the dialog shows only its title,
        // message and buttons.
        if (customView != null) {
            setView(customView)
        } else if (layoutRes != -1) {
            setView(layoutRes)
        }
    }

    Logger.d("createAlertDialog: title=[$dialogTitle] message=[$dialogMessage]")

    // create() builds the dialog without showing it, so callers must call show() themselves or use
    // showAlertDialog.
    return builder.create()
}

/**
 * ANDROID_ID is parsed as hexadecimal, and its BigInteger bytes are hashed into a name-based UUID,
 * so the same ID always gives the same UUID. A value that is not hexadecimal makes the BigInteger
 * constructor throw.
 */
fun Context.deviceUuid() = UUID.nameUUIDFromBytes(
    BigInteger(Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID), 16).toByteArray()
).toString()

/**
 * Converts dp to pixels.
 *
 * @param [dp] dimension size in device independent pixels
 * @return [dp] in real pixels (px)
 */
fun Context.dpToPx(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/** The distance in pixels a touch may move before it counts as a scroll. */
fun touchSlop(context: Context) = ViewConfiguration.get(context).scaledTouchSlop

fun Context.getColorCompat(@ColorRes res: Int) = ResourceHolder.getColor(this, res)

/**
 * getDimension returns pixels as a float, already scaled for the display.
 */
fun Context.getDimen(@DimenRes res: Int) = resources.getDimension(res)

/**
 * toInt() truncates toward zero, so 10.75 px becomes 10.
 */
fun Context.getDimenPx(@DimenRes res: Int) = getDimen(res).toInt()

val Context.isLocationEnabled get() =
    (getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
        // From API 28 onward, the single system location switch is read. Older versions count
        // location as on when either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            it.isLocationEnabled
        } else {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

fun Context.isPermissionGranted(permission: String) = ResourceHolder.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.openUrl(url: String) {
    // The selector intent targets the main activity of any app in the browser category. The link
    // is attached as data so the browser can open it.
    val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
    intent.data = Uri.parse(url)

    // When no activity resolves, an error dialog is shown in place of the activity.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        showAlertDialog(R.string.error, R.string.error_no_browser_found)
    }
}

/**
 * Takes the same arguments as createAlertDialog, except that positiveRes defaults to OK, so a
 * plain call still gets one button. It shows the dialog at once and returns it.
 */
fun Context.showAlertDialog(
    @StringRes titleRes: Int = -1,
    @StringRes messageRes: Int = -1,
    title: String? = null,
    message: String? = null,
    @StringRes positiveRes: Int = R.string.ok,
    positiveListener: ((dialog: DialogInterface) -> Unit)? = null,
    @StringRes negativeRes: Int = -1,
    negativeListener: ((dialog: DialogInterface) -> Unit)? = null,
    cancelable: Boolean = true,
    cancelListener: (() -> Unit)? = null,
    theme: Int = R.style.ThemeOverlay_App_MaterialAlertDialog,
    customView: View? = null,
    @LayoutRes layoutRes: Int = -1,
) = createAlertDialog(
    titleRes,
    messageRes,
    title,
    message,
    positiveRes,
    positiveListener,
    negativeRes,
    negativeListener,
    cancelable,
    cancelListener,
    theme,
    customView,
    layoutRes = layoutRes,
).apply {
    show()
}

val Context.versionCode: Int
    get() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // On API 28 and up, longVersionCode is cut down to an Int, so any bits above 32 are
        // dropped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
    }
val Context.versionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName!!
/**
 * Gives a string such as "1.2.0 (42)".
 */
val Context.versionNameWithCode
    get() = "$versionName ($versionCode)"
