/*
 * Checks when prepareBluetoothRecording reports a device ready. A Bluetooth SCO device is ready
 * only after the SCO link goes from connecting to connected, or at once when SCO is already on. A
 * capture with no device set is ready at once. The helpers count the SCO state receivers the
 * capture registers and deliver state broadcasts to them.
 */
package com.bridalio.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class AudioCaptureTest {

    /**
     * Counts the receivers listening for SCO state updates, which shows whether the capture has
     * registered its receiver and whether it later removed it.
     */
    private static int scoReceivers(Application app) {
        int n = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) n++;
        }
        return n;
    }

    private static void sendScoState(Application app, int state) {
        app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state));
        // Runs the main looper until idle, so the broadcast reaches the receivers before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bluetoothHeadsetIsReadyOnlyAfterConnectingThenConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone whose Bluetooth SCO can be used off call (Robolectric resets this to false between tests).
        shadowOf((AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(true);
        AudioCapture capture = new AudioCapture();
        capture.setDeviceInfo(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build());

        TestObserver<Boolean> result = capture.prepareBluetoothRecording(app).test();
        // Waits up to 200 times 10 ms, two seconds in all, for the receiver to appear, since
        // registration can happen after test() returns.
        for (int i = 0; i < 200 && scoReceivers(app) == 0; i++) Thread.sleep(10);
        assertEquals(1, scoReceivers(app));

        // A CONNECTED with no CONNECTING before it does not count as ready, so the Single emits
        // nothing yet.
        sendScoState(app, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        result.assertNoValues();
        sendScoState(app, AudioManager.SCO_AUDIO_STATE_CONNECTING);
        sendScoState(app, AudioManager.SCO_AUDIO_STATE_CONNECTED);
        result.awaitTerminalEvent();
        result.assertNoErrors();
        result.assertResult(true);
        assertEquals("the receiver is unregistered once the Single ends", 0, scoReceivers(app));
    }

    @Test
    public void bluetoothHeadsetWhoseScoLinkIsAlreadyOnIsReadyAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        shadowOf(audioManager).setIsBluetoothScoAvailableOffCall(true);
        // With SCO already on, the Single ends with true even though no state broadcast is sent.
        audioManager.setBluetoothScoOn(true);
        AudioCapture capture = new AudioCapture();
        capture.setDeviceInfo(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build());

        TestObserver<Boolean> result = capture.prepareBluetoothRecording(app).test();
        assertTrue(result.awaitTerminalEvent(5, java.util.concurrent.TimeUnit.SECONDS));
        result.assertResult(true);
    }

    @Test
    public void otherDevicesNeedNoSetup() {
        // No device info is set here, and the Single still ends with true within the five-second
        // wait.
        TestObserver<Boolean> result = new AudioCapture().prepareBluetoothRecording(RuntimeEnvironment.getApplication()).test();
        assertTrue(result.awaitTerminalEvent(5, java.util.concurrent.TimeUnit.SECONDS));
        result.assertResult(true);
    }
}
