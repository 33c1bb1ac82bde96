/*
 * Opens dev options from the start with write-storage permission granted and the logs folder
 * created, then waits for LogFileManager to have a current task. The test clicks the row bound as
 * captureVideoConfig. The activity's next started intent must be a chooser wrapping an ACTION_SEND
 * whose stream URI ends in the current log file's name.
 */
package com.ralvalix.mevo_list.ui.dev

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.main.MainSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.LogFileManager
import unnamed.ProductionAction

/** The dev options' "share log file" row, reached from the start through the settings menu, offers the log being written in the share chooser. */
@RunWith(RobolectricTestRunner::class)
class ShareLogFileFromDevOptionsTest {

    @Test
    fun theShareLogFileRowStartsTheShareChooserWithTheCurrentLog() {
        // The capture the app starts writes once it may write to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The folder exists before the activity starts, so the log task has a place to write.
        GlobalContext.get().get<LogFileManager>().logsFolder.mkdirs()
        val (activity, devOptions) = openDevOptionsFromTheStart()
        // The log file is taken before the click, so the check ties the shared URI to the log
        // already being written.
        val logFile = GlobalContext.get().get<LogFileManager>().let { logs -> awaitUntil { logs.currentTask != null }; logs.currentTask!!.logFile }

        devOptions.binding.captureVideoConfig.performClick()
        var chooser: Intent? = null
        // nextStartedActivity hands each started intent out once, so it is kept in chooser inside
        // the wait.
        awaitUntil { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(logFile.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
