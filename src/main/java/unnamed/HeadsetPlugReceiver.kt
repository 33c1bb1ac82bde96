package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Wired headset plug broadcasts: the "state" extra is 1 when plugged, 0 when unplugged.
 */
class HeadsetPlugReceiver(private val monitor: HeadsetPlugMonitor) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val isPlugged = intent.getIntExtra("state", 0) == 1
    Logger.log("Headset is%s", if (isPlugged) "plugged" else "unplugged")
    monitor.onHeadsetStateChanged(isPlugged)
  }
}
