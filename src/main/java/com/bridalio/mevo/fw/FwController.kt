/*
 * Decides which firmware a camera should run and moves firmware files to and from the camera. Two
 * LatestFw tables are kept in the two fields: one is read from the app's assets and one is fetched
 * over HTTP. The load methods clear and then fill these fields asynchronously, and each instance
 * getBestFw call merges whatever is loaded at that moment. Version strings are compared
 * numerically, part by part, through checkVersion. Download, upload and SHA-512 hashing are static
 * Rx helpers that share no state with the tables.
 */
package com.bridalio.mevo.fw

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.bridalio.LogAndCrash
import com.bridalio.mevo.client.model.BaseAddress
import com.bridalio.mevo.util.LogUtils
import com.bridalio.utils.StringUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.net.URI
import java.security.MessageDigest
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class FwController {
    /**
     * Table parsed from a bundled asset. It is null until a local load succeeds, and it is set
     * back to null each time a local loader is called.
     */
    var localLatestFw: LatestFw? = null
    /**
     * Table parsed from the remote JSON. It is null until loadRemoteLatestFwConfig succeeds, and
     * it is cleared again whenever that method is called.
     */
    var remoteLatestFw: LatestFw? = null

    /**
     * Converts the protocol level to its decimal string and forwards to the string overload, so
     * level 3 is looked up as "3". The argument order is swapped in that call.
     */
    fun getBestFw(cameraType: String, cameramanProtocolLevel: Int): LatestFw.Info {
        return getBestFw(cameramanProtocolLevel.toString(), cameraType)
    }

    /**
     * True when the reported version is numerically below the merged minFw for this camera type
     * and protocol, for example "1.4" against a minimum of "1.4.2".
     */
    fun isForceUpdateRequired(fwVersion: String?, cameraType: String, cameramanProtocolLevel: Int): Boolean {
        return checkVersion(fwVersion, getBestFw(cameraType, cameramanProtocolLevel).minFw)
    }

    /**
     * Uses the same comparison as the force check, but against the merged latestFw instead of
     * minFw.
     */
    fun isUpdateRequired(fwVersion: String?, cameraType: String, cameramanProtocolLevel: Int): Boolean {
        return checkVersion(fwVersion, getBestFw(cameraType, cameramanProtocolLevel).latestFw) || TextUtils.equals(fwVersion, DEVELOPERS_FW_VERSION)
    }

    @Deprecated("Use loadLocalLatestFwConfigCommonRepo()")
    fun loadLocalLatestFwConfig(context: Context): Single<JSONObject> {
        // Cleared when the method is called, before anyone subscribes, so getBestFw meanwhile sees
        // only the remote table.
        localLatestFw = null
        return Single.fromCallable {
            context.assets.open(LOCAL_LATEST_FW_PATH).bufferedReader().use { it.readText() }
        }.map { JSONObject(it) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Runs on the io thread. An exception thrown by the LatestFw constructor also
                // flows into onErrorReturn below and leaves the field null.
                localLatestFw = LatestFw(it, false)
                LogUtils.debugLongMessage(TAG, "loadLocalLatestFwConfig: $localLatestFw")
            }
            .onErrorReturn {
                // A missing asset or malformed JSON is logged and turned into an empty JSONObject.
                // The Single therefore never errors, and callers can detect failure only by the
                // empty result.
                Log.e(TAG, "loadLocalLatestFwConfig: ${it.message}", it)
                JSONObject()
            }
            .observeOn(AndroidSchedulers.mainThread())

    }

    fun loadLocalLatestFwConfigCommonRepo(context: Context): Single<JSONObject> {
        localLatestFw = null
        return Single.fromCallable {
            context.assets.open(LOCAL_LATEST_COMMON_REPO_FW_PATH).bufferedReader().use { it.readText() }
        }.map { JSONObject(it) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Same pipeline as the deprecated loader, but it reads the other asset and passes
                // addLocalPrefix as true.
                localLatestFw = LatestFw(it, addLocalPrefix = true)
                LogUtils.debugLongMessage(TAG, "loadLocalLatestFwConfig: $localLatestFw")
            }
            .onErrorReturn {
                Log.e(TAG, "loadLocalLatestFwConfig: ${it.message}", it)
                JSONObject()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadRemoteLatestFwConfig(remoteLatestFwPath: String, okHttpClient: OkHttpClient): Single<JSONObject> {
        remoteLatestFw = null
        return Single.fromCallable {
            // execute blocks, and subscribeOn keeps that off the caller's thread by running the
            // callable on the io scheduler. A null body throws and ends in the same empty-object
            // fallback.
            okHttpClient.newCall(
                Request.Builder()
                    .url(remoteLatestFwPath)
                    .get()
                    .build()
            ).execute().body!!.byteStream().bufferedReader().use { it.readText() }
        }.map { JSONObject(it) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                LogUtils.debugLongMessage(TAG, "loadRemoteLatestFwConfig: $it")
                // Parsed with LatestFw's default for the prefix flag, unlike the two local
                // loaders.
                remoteLatestFw = LatestFw(it)
            }
            .onErrorReturn {
                Log.e(TAG, "loadRemoteLatestFwConfig: ${it.message}", it)
                JSONObject()
            }
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Merges whichever of the two tables are loaded right now. A call made during a load uses the
     * field values as they stand.
     */
    fun getBestFw(protocol: String, cameraType: String): LatestFw.Info {
        return getBestFw(localLatestFw, remoteLatestFw, protocol, cameraType)
    }

    companion object {
        val TAG = FwController::class.java.simpleName

        /**
         * Asset paths inside the app package, read by the two local loaders.
         */
        private const val LOCAL_LATEST_FW_PATH = "firmware/latest.json"
        private const val LOCAL_LATEST_COMMON_REPO_FW_PATH = "firmware/firmware.json"

        /** Firmware version of developer builds; a camera reporting it is always offered an update. */
        const val DEVELOPERS_FW_VERSION = "255.255.254"

        const val PATCH_AUDIO_SETTINGS_FW_VERSION = "1.1.9"

        const val SEND_AUTHORIZE_FOR_BLE_CONNECT_FW_VERSION = "1.6.17"

        /** Returns true when [isVersion] is lower than [lessThan]; missing parts count as 0. */
        @JvmStatic
        fun checkVersion(isVersion: String?, lessThan: String): Boolean {
            // Example: "1.2" against "1.2.1" gives [1,2] and [1,2,1]. The shorter array is
            // zero-padded below to [1,2,0], the third part decides, and the result is true.
            var isVersionValue = getVersionValues(isVersion)
            var lessThanValue = getVersionValues(lessThan)
            if (isVersionValue.size != lessThanValue.size) {
                if (isVersionValue.size > lessThanValue.size) {
                    val newLessThanValue = IntArray(isVersionValue.size)
                    System.arraycopy(lessThanValue, 0, newLessThanValue, 0, lessThanValue.size)
                    lessThanValue = newLessThanValue
                } else {
                    val newIsVersionValue = IntArray(lessThanValue.size)
                    System.arraycopy(isVersionValue, 0, newIsVersionValue, 0, isVersionValue.size)
                    isVersionValue = newIsVersionValue
                }
            }
            // The first unequal part decides. If all parts match, the versions are equal and the
            // result is false, so a version never counts as lower than itself.
            for (i in lessThanValue.indices) {
                if (lessThanValue[i] == isVersionValue[i]) {
                    continue
                } else {
                    return lessThanValue[i] > isVersionValue[i]
                }
            }
            return false
        }

        @JvmStatic
        fun getVersionValues(version: String?): IntArray {
            // An empty version becomes [0], so it compares lower than any version that has a
            // nonzero part.
            if (StringUtils.isEmpty(version)) {
                return IntArray(1)
            }
            try {
                // Trailing empty pieces are dropped, so "1.2." parses as [1,2]. Parts compare as
                // numbers: "1.10.3" becomes [1,10,3], so 10 ranks above 9.
                return version?.split("\\.".toRegex())!!.dropLastWhile { it.isEmpty() }.map { s -> Integer.parseInt(s) }.toIntArray()
            } catch (e: NumberFormatException) {
                // A non-numeric part is reported, and the whole version falls back to [0].
                LogAndCrash.reportError(TAG, e)
            }
            return IntArray(1)
        }

        @JvmStatic
        fun getBestFw(localLatestFw: LatestFw?, remoteLatestFw: LatestFw?, protocol: String, cameraType: String): LatestFw.Info {
            // Each table is asked for the entry matching this protocol and camera type; a table
            // that is not loaded counts as having no entry.
            val infoLocal: LatestFw.Info? = localLatestFw?.getInfo(protocol, cameraType)
            val infoRemote: LatestFw.Info? = remoteLatestFw?.getInfo(protocol, cameraType)
            if (infoLocal == null && infoRemote != null) {
                return infoRemote
            }
            if (infoLocal != null && infoRemote == null) {
                return infoLocal
            }
            if (infoLocal == null && infoRemote == null) {
                // When neither table has an entry, a fresh default Info is returned.
                return LatestFw.Info()
            }
            if (infoLocal == infoRemote) {
                return infoLocal!!
            }

            val result = LatestFw.Info()
            // Takes the higher of the two minimums: a local minimum of 1.2.0 and a remote one of
            // 1.3.0 give 1.3.0.
            result.minFw = if (checkVersion(infoLocal!!.minFw, infoRemote!!.minFw))
                infoRemote.minFw
            else
                infoLocal.minFw
            // The higher latest version wins together with its own url and sha512, so the three
            // fields describe the same file. On a tie checkVersion returns false and the local
            // entry is kept. With local 1.6.0 and remote 1.5.0, the result points at the local
            // 1.6.0 file.
            if (checkVersion(infoLocal.latestFw, infoRemote.latestFw)) {
                result.latestFw = infoRemote.latestFw
                result.url = infoRemote.url
                result.sha512 = infoRemote.sha512
            } else {
                result.latestFw = infoLocal.latestFw
                result.url = infoLocal.url
                result.sha512 = infoLocal.sha512
            }

            return result

        }

        /**
         * Downloads [urlToFw] through a temporary file in the cache dir; [localFwFile] is the final file.
         */
        @JvmStatic
        fun loadFwFile(context: Context, okHttpClient: OkHttpClient, urlToFw: String, localFwFile: String): Observable<Pair<Long, Long>> {
            Log.d(TAG, "loadFwFile: $urlToFw")
            // A random UUID name on each call keeps the temporary files of concurrent downloads
            // apart. The flatMap starts the download only when the stream is subscribed.
            return Observable.just(urlToFw)
                    .flatMap { url ->
                        FwRxUtils.downloadFile(
                                context,
                                okHttpClient,
                                url,
                                "${context.getCacheDir().path}/${UUID.randomUUID()}",
                                localFwFile,
                                true)
                    }
        }

        /**
         * Uploads [localFwFile] to [uploadTo], emitting upload progress; the host of [uploadTo]
         * is resolved with [networkInterfaceName].
         */
        @JvmStatic
        fun uploadFwOnMevo(localFwFile: String, uploadTo: String, okHttpClient: OkHttpClient, networkInterfaceName: String, isDebug: Boolean): Observable<Pair<Long, Long>> {
            Log.d(TAG, "uploadFwOnMevo")
            return Flowable.create<Pair<Long, Long>>({ emitter ->
                val uri = try {
                    // An unparsable address ends the stream with onError before any request is
                    // built.
                    URI(uploadTo)
                } catch (e: Exception) {
                    emitter.onError(e)
                    return@create
                }
                // A URI without an explicit port reports -1, and that is mapped to port 80.
                val address = BaseAddress.parse(
                        text = uri.host,
                        defaultPort = if (uri.port == -1) 80 else uri.port,
                        defaultInterface = networkInterfaceName)
                // The base URL carries only the scheme, host and port; the path is passed
                // separately to uploadFirmware.
                val withAddress = FwRetrofitBuilder(okHttpClient)
                        .buildService(
                                "${uri.scheme}://${address.addressWithSquaresAndScopeAndPort}",
                                FirmwareUpdateController::class.java,
                                false)
                val requestBody = ProgressFileRequestBody(File(localFwFile), object : ProgressFileRequestBody.ProgressListener {
                    override fun onProgress(bytesWritten: Long, totalBytes: Long) {
                        // Each progress callback emits (bytesWritten, totalBytes). With the LATEST
                        // strategy, a slow consumer skips intermediate pairs but still receives
                        // the newest one.
                        emitter.onNext(Pair(bytesWritten, totalBytes))
                    }
                }, isDebug, false)
                val uploadFirmwareCall = withAddress.uploadFirmware(uri.path, requestBody)
                // enqueue is asynchronous, so the create lambda returns at once, and the emitter
                // is completed or failed later from these callbacks.
                uploadFirmwareCall.enqueue(object : Callback<Void> {
                    // A response with an error status fails the upload; any other completes it.
                    override fun onResponse(call: Call<Void>?, response: Response<Void>?) {
                        // Progress is posted to the main thread: the end of the upload follows it there.
                        Handler(Looper.getMainLooper()).post {
                            if (response?.isSuccessful == false) emitter.onError(HttpException(response)) else emitter.onComplete()
                        }
                    }

                    override fun onFailure(call: Call<Void>, error: Throwable) {
                        // Network errors and cancellation reach the subscriber directly as
                        // onError.
                        emitter.onError(error)
                    }
                })

                // Disposing the subscription cancels the HTTP call that is in flight.
                emitter.setCancellable { uploadFirmwareCall.cancel() }
            }, BackpressureStrategy.LATEST).toObservable()
        }

        /**
         * Computes the lower-case hex SHA-512 digest of a local file.
         */
        @JvmStatic
        fun checkSha512(localFwFile: File): Single<String> {
            // No scheduler is applied, so the file is read on whichever thread subscribes.
            return Single.fromCallable {
                FileInputStream(localFwFile).use { inputStream ->
                    val digester = MessageDigest.getInstance("SHA-512")
                    // Reads the file in 8 KiB chunks so it is never held in memory whole; read
                    // returns -1 at end of file, which ends the loop.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val len = inputStream.read(buffer)
                        if (len == -1) break
                        digester.update(buffer, 0, len)
                    }
                    StringUtils.encodeHex(digester.digest(), StringUtils.DIGITS_LOWER)
                            .let { String(it) }
                }
            }
        }
    }
}
