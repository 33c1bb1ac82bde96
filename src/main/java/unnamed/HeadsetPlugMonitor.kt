/*
 * Turns headset plug events into an Rx stream of plugged state. Subscribing registers a
 * wired-headset receiver and a USB attach/detach receiver, each given this monitor. Disposing
 * unregisters both. State reaches subscribers through onHeadsetStateChanged, which feeds a
 * PublishSubject. Because a PublishSubject keeps no value, a new subscriber sees nothing until the
 * next change. distinctUntilChanged drops repeated values, so plugging in twice emits true once.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.media.AudioManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HeadsetPlugMonitor(private val context: Context) {
    private val pluggedStateSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isWiredHeadsetOn
    }

    private var plugReceiver: BroadcastReceiver? = null
    private var usbReceiver: BroadcastReceiver? = null

    /**
     * Each call emits only to observers subscribed at that moment. A call made while nobody is
     * subscribed is lost.
     */
    fun onHeadsetStateChanged(isPlugged: Boolean) = pluggedStateSubject.onNext(isPlugged)

    fun observePluggedState(): Observable<Boolean> {
        return pluggedStateSubject
            .doOnSubscribe(object : RxConsumer<Any?> {
                override fun accept(value: Any?) {
                    val plugReceiver = HeadsetPlugReceiver(this@HeadsetPlugMonitor)
                    this@HeadsetPlugMonitor.plugReceiver = plugReceiver
                    val plugFilter = IntentFilter()
                    plugFilter.addAction(Intent.ACTION_HEADSET_PLUG)
                    context.registerReceiver(plugReceiver, plugFilter)

                    val usbReceiver = UsbHeadsetReceiver(this@HeadsetPlugMonitor)
                    this@HeadsetPlugMonitor.usbReceiver = usbReceiver
                    val usbFilter = IntentFilter()
                    usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    context.registerReceiver(usbReceiver, usbFilter)
                }
            })
            .doOnDispose(object : RxAction {
                // Each receiver is unregistered and its field cleared, so a repeated dispose finds
                // null and does not unregister it twice.
                override fun run() {
                    plugReceiver?.let {
                        context.unregisterReceiver(it)
                        plugReceiver = null
                    }

                    usbReceiver?.let {
                        context.unregisterReceiver(it)
                        usbReceiver = null
                    }
                }
            })
            .distinctUntilChanged()
    }
}
