/*
 * Decides when to show a rate-us dialog by reading app settings, changing a few fields and saving
 * them back in each suspending handler. onCameraConnected sets the first schedule on the first
 * connection. onStreamEnded keeps a run of successful streams. onRateUsSkipped pushes the show
 * time out and raises the run needed, and onRateUsSuccess zeroes the show time.
 * shouldShowRateUsDialog2 reads all three fields, and each handler awaits the read before awaiting
 * the save.
 */
package unnamed

import com.bridalio.mevo.util.MevoTimeUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await

class EventBus(
    val appSettingsRepository: AppSettingsRepository
) {

    suspend fun onRateUsSkipped() {
        Logger.debug("handleRateUsDialogSkipped()")
        val currentSettings = appSettingsRepository.get().await()

        val now = System.currentTimeMillis()
        var nextSuccessStreamCount = currentSettings.nextSuccessStreamCount
        // The first skip, when the run needed is 2, raises it to 3 with a ten-day wait; any later
        // skip sets 4 with fifteen days. Both reset the current run to zero.
        val nextRateUsDialogShowTime = if (nextSuccessStreamCount == 2) {
            nextSuccessStreamCount = 3
            now + TEN_DAYS_MS

        } else {
            nextSuccessStreamCount = 4
            now + FIFTEEN_DAYS_MS
        }

        val newSettings = currentSettings.copy(
            nextSuccessStreamCount = nextSuccessStreamCount,
            successStreamCountInARow = 0,
            nextRateUsDialogShowTime = nextRateUsDialogShowTime
        )
        appSettingsRepository.save(newSettings).await()
    }

    suspend fun onRateUsSuccess() {
        Logger.debug("handleRateUsDialogSuccess()")
        val currentSettings = appSettingsRepository.get().await()

        val newSettings = currentSettings.copy(nextRateUsDialogShowTime = 0L)
        appSettingsRepository.save(newSettings).await()
    }

    suspend fun onStreamEnded(success: Boolean) {
        Logger.debug("handleStreamEnded() success=$success")
        val currentSettings = appSettingsRepository.get().await()

        var lastFailedStreamTime = currentSettings.lastFailedStreamTime
        var successStreamCountInARow = currentSettings.successStreamCountInARow

        if (success) {
            // A success extends the run only if the last failure was at least a day ago; for
            // example a failure at T and a success at T plus two hours leaves the run at zero.
            if (lastFailedStreamTime + ONE_DAY_MS <= MevoTimeUtils.now()) {
                successStreamCountInARow++

            } else {
                successStreamCountInARow = 0
            }

        } else {
            successStreamCountInARow = 0
            lastFailedStreamTime = MevoTimeUtils.now()
        }

        val newSettings = currentSettings.copy(
            lastFailedStreamTime = lastFailedStreamTime,
            successStreamCountInARow = successStreamCountInARow
        )
        appSettingsRepository.save(newSettings).await()
    }

    suspend fun shouldShowRateUsDialog2(): Boolean {
        val appSettings = appSettingsRepository.get().await()

        val now = System.currentTimeMillis()
        // A show time of zero means never show, and success stores exactly that. Otherwise, after
        // the first connection, the dialog needs 2 successful streams in a row and the five days
        // to have passed.
        val result = (appSettings.nextRateUsDialogShowTime != 0L
                && appSettings.successStreamCountInARow >= appSettings.nextSuccessStreamCount
                && appSettings.nextRateUsDialogShowTime <= now)

        Logger.debug(
            "shouldShowRateUsDialog() result=$result " +
                    "\n            \"now=$now" +
                    "\n            nextRateUsDialogShowTime=${appSettings.nextRateUsDialogShowTime}" +
                    "\n            successStreamCountInARow=${appSettings.successStreamCountInARow} " +
                    "\n            nextSuccessStreamCount=${appSettings.nextSuccessStreamCount}"
        )
        return result
    }

    suspend fun onCameraConnected() {
        Logger.debug("handleSuccessfulCameraConnection()")
        val currentSettings = appSettingsRepository.get().await()

        // A zero timestamp means no connection has been recorded yet, so the schedule is set only
        // once.
        if (currentSettings.firstCameraConnectionTimestamp == 0L) {
            val now = System.currentTimeMillis()
            val nextShowTime = now + FIVE_DAYS_MS

            val newSettings = currentSettings.copy(
                firstCameraConnectionTimestamp = now,
                nextSuccessStreamCount = 2,
                nextRateUsDialogShowTime = nextShowTime
            )
            Logger.debug("handleSuccessfulCameraConnection() first camera connected")
            appSettingsRepository.save(newSettings).await()
        }
    }

    companion object {

        /**
         * Millisecond durations, for example ONE_DAY_MS is 86,400,000.
         */
        val ONE_DAY_MS = TimeUnit.DAYS.toMillis(1)
        val FIVE_DAYS_MS = TimeUnit.DAYS.toMillis(5)
        val TEN_DAYS_MS = TimeUnit.DAYS.toMillis(10)
        val FIFTEEN_DAYS_MS = TimeUnit.DAYS.toMillis(15)
    }
}
