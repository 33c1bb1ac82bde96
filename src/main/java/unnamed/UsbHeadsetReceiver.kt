/*
 * Turns USB attach and detach broadcasts into a plugged flag, which is logged and passed to the
 * headset monitor for every broadcast received.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

class UsbHeadsetReceiver(private val controller: HeadsetPlugMonitor) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {

    val isPlugged = when (intent.action) {
      UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
        // The device extra is required, and a missing one throws here. Attached counts as plugged
        // only if some interface has the audio class: HID plus audio gives true, HID alone gives
        // false.
        val device: UsbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)!!
        (0 until device.interfaceCount)
          .map { device.getInterface(it) }
          .any { it.interfaceClass == UsbConstants.USB_CLASS_AUDIO }
      }
      // Any detached USB device, audio or not, is reported as unplugged.
      UsbManager.ACTION_USB_DEVICE_DETACHED -> false
      else -> false
    }
    Logger.log("UsbHeadset is%s", if (isPlugged) "plugged" else "unplugged")
    controller.onHeadsetStateChanged(isPlugged)
  }
}
