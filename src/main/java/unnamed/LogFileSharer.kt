package unnamed

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.lang.ref.Reference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Shares the app's log file from the given activity.
 */
class LogFileSharer(provider: DispatcherProvider, private val logFileManager: LogFileManager) : FragmentActivityFlowProvider(provider) {

    fun shareLogFile(activity: Reference<Activity>): Flow<Resource<Unit, Exception>> = invoke(activity)

    /**
     * The file being written now is offered through the platform's share chooser, readable by the
     * chosen app through the app's file provider.
     */
    override fun execute(parameters: Reference<Activity>): Flow<Resource<Unit, Exception>> = flow {
        val activity = parameters.get() ?: throw IllegalStateException("Activity is gone")
        val logFile = logFileManager.currentTask?.logFile ?: throw IllegalStateException("No log file")
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".logs", logFile)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, logFile.name))
        emit(Resource.Success(Unit))
    }
}
