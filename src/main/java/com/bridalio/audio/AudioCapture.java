/*
 * Records 16-bit PCM audio on its own thread and hands each filled buffer to a DataTarget as a
 * timestamped packet. A caller sets the target and, optionally, an input device. If the device is
 * a Bluetooth SCO headset, the caller may subscribe to prepareBluetoothRecording first. It then
 * calls startProcess with a MediaFormat that carries the sample rate, the channel count and the
 * frames-per-buffer key. run builds the AudioRecord, waits briefly for it to initialize, and reads
 * blocking into one reused direct buffer until interrupted or a read fails. It then stops and
 * releases the recorder and calls the target's stopProcess. Failures reach the target's
 * handleError with this capture as both sender and related object.
 */
package com.bridalio.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.bridalio.LogAndCrash;
import com.bridalio.mediasource.DataTarget;
import com.bridalio.mediasource.MediaSourcePacket;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import unnamed.ReceiverCancellable;
import unnamed.Schedulers2;

public class AudioCapture extends Thread {

    /**
     * MediaFormat key read in run for the number of frames per read, where a frame holds one
     * 16-bit sample per channel.
     */
    public static final String KEY_FRAMES_PER_BUFFER = "framesInBuffer";
    static final String TAG = AudioCapture.class.getSimpleName();

    /**
     * Matches the ENCODING_PCM_16BIT used when building the recorder.
     */
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int DEFAULT_ATTEMPTS = 5;
    private static final long WAIT_DELAY = TimeUnit.MILLISECONDS.toMillis(50);
    private static final int SOURCE = MediaRecorder.AudioSource.DEFAULT;
    /**
     * Granularity the recorder buffer size is rounded up to.
     */
    private static final int BUFFER_BYTES_PLANE = 2 * 1024;

    private DataTarget<AudioCapture> target;
    private AudioDeviceInfo deviceInfo = null;
    private MediaFormat format;

    /**
     * Rounds up to the next multiple of 2048; e.g. 3528 leaves remainder 1480, so 568 is added to
     * give 4096, while exact multiples stay unchanged.
     */
    private int correctAudioBufferSize(int minBufferSize) {
        int newBufferSize = minBufferSize;
        final int modulo = newBufferSize % BUFFER_BYTES_PLANE;
        if (modulo != 0) {
            newBufferSize += BUFFER_BYTES_PLANE - modulo;
        }
        return newBufferSize;
    }

    /**
     * Attempts left while waiting for STATE_INITIALIZED, each a 50 ms sleep, so the wait lasts at
     * most about 250 ms; it is decremented and never reset.
     */
    private int initializationTimeout = DEFAULT_ATTEMPTS;

    /**
     * Stops and releases the recorder before notifying the target, so the recorder must not be
     * used afterwards.
     */
    private void handleStop(AudioRecord record) {
        record.stop();
        record.release();
        if (target != null) {
            target.stopProcess(this);
        }
    }

    /**
     * Errors are dropped when no target has been set.
     */
    private void sendError(Exception e) {
        if (target != null) {
            target.handleError(this, this, e);
        }
    }

    public AudioDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Emits true when recording can go ahead, false when the SCO link reports an error, or an
     * error when SCO is unavailable off-call. Devices that are not SCO, or no device at all,
     * succeed at once.
     */
    public Single<Boolean> prepareBluetoothRecording(final Context context) {
        SingleOnSubscribe<Boolean> source = (emitter) -> {
            try {
                if (deviceInfo != null && deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
                        public boolean connecting = false;

                        @Override
                        public void onReceive(Context context, Intent intent) {
                            int event = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                            switch (event) {
                                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                                    Log.i(TAG, "Bluetooth HFP Headset is connected");
                                    // A CONNECTED event that arrives before this receiver has seen
                                    // CONNECTING is only logged.
                                    if (connecting) {
                                        emitter.onSuccess(true);
                                    }
                                    break;
                                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                                    Log.i(TAG, "Bluetooth HFP Headset is connecting");
                                    connecting = true;
                                    break;
                                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                                    Log.i(TAG, "Bluetooth HFP Headset is disconnected");
                                    break;
                                case AudioManager.SCO_AUDIO_STATE_ERROR:
                                    Log.i(TAG, "Bluetooth HFP Headset is in error state");
                                    emitter.onSuccess(false);
                                    break;
                            }
                        }
                    };
                    // The receiver is registered before startBluetoothSco so it sees the state
                    // changes that call causes. A ReceiverCancellable built from the context and
                    // receiver becomes the emitter's cancellable.
                    context.registerReceiver(bluetoothReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
                    emitter.setCancellable(new ReceiverCancellable(context, bluetoothReceiver));

                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (!audioManager.isBluetoothScoAvailableOffCall()) {
                        emitter.onError(new IllegalStateException("SCO ist not available, recording is not possible"));
                    } else if (!audioManager.isBluetoothScoOn()) {
                        // SCO is off: start it and leave completion to the broadcast receiver.
                        audioManager.startBluetoothSco();
                    } else {
                        emitter.onSuccess(true);
                    }
                } else {
                    emitter.onSuccess(true);
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        };
        return Single.create(source).subscribeOn(Schedulers2.AUDIO_SETUP);
    }

    /**
     * Any channel count other than 1 is recorded as stereo. The builder can throw
     * UnsupportedOperationException for unsupported settings, which run turns into an error for
     * the target.
     */
    public AudioRecord prepareRecorder(MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channelConfig;
        if (channels == 1) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;
        } else {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        }
        int minBufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        minBufferSize = correctAudioBufferSize(minBufferSize);
        AudioRecord.Builder builder = new AudioRecord.Builder();
        builder.setAudioSource(SOURCE);
        AudioFormat.Builder formatBuilder = new AudioFormat.Builder();
        formatBuilder.setSampleRate(rate);
        formatBuilder.setChannelMask(channelConfig);
        formatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
        builder.setAudioFormat(formatBuilder.build());
        builder.setBufferSizeInBytes(minBufferSize);
        return builder.build();
    }

    @Override
    public void run() {
        setProcessPriority();
        AudioRecord record;
        try {
            record = prepareRecorder(format);
        } catch (UnsupportedOperationException e) {
            sendError(new IllegalStateException("AudioRecord not initialized"));
            return;
        }
        int samplesPerFrame = format.getInteger(KEY_FRAMES_PER_BUFFER);
        final int numOfChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // E.g. stereo with 1024 frames per buffer reads 2 * 1024 * 2 = 4096 bytes at a time.
        final int lengthInBytes = numOfChannels * samplesPerFrame * BYTES_PER_SAMPLE;
        ByteBuffer audioBuffer = ByteBuffer.allocateDirect(lengthInBytes);
        record.startRecording();
        // Once the attempts run out, the loop exits and reading goes ahead whatever the state is.
        while (record.getState() != AudioRecord.STATE_INITIALIZED
                && initializationTimeout-- > 0) {
            try {
                Thread.sleep(WAIT_DELAY);
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString(), e);
                sendError(new IllegalStateException("AudioRecorder not started"));
                handleStop(record);
                return;
            }
        }
        if (deviceInfo != null) {
            // The preferred device is applied after recording starts, and its boolean outcome is
            // only logged.
            boolean prefferedDevice = record.setPreferredDevice(deviceInfo);
            Log.d(TAG, "Use preffered device " + deviceInfo.getProductName() + " " + deviceInfo.getType() + " " + prefferedDevice);
        }
        long frame = 0;
        // The same packet and buffer are reused for every read, so a target that keeps them sees
        // them overwritten by the next read.
        MediaSourcePacket packet = new MediaSourcePacket();
        packet.setTimescale(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        try {
            while (!isInterrupted()) {
                int read = record.read(audioBuffer, lengthInBytes, AudioRecord.READ_BLOCKING);
                if (read > 0) {
                    if (target != null) {
                        // Timestamps count frames in the sample-rate timescale; e.g. with 1024
                        // frames per buffer at 44100 Hz, the fourth packet (frame 3) is stamped
                        // 3072, about 69.7 ms.
                        long timeStamp = samplesPerFrame * frame;
                        try {
                            packet.setTimestamp(timeStamp);
                            packet.audio = audioBuffer;
                            target.processPacket(this, packet);
                        } catch (IOException e) {
                            LogAndCrash.reportError(TAG, e);
                        }
                    }
                    ++frame;
                } else {
                    // A read of zero or less ends capture with an error.
                    sendError(new IllegalStateException("AudioRecorder read error"));
                    break;
                }
            }
        } catch (Exception e) {
            // Any other exception ends the loop here, and handleStop still runs below.
            LogAndCrash.reportError(TAG, e);
            sendError(new IllegalStateException("AudioRecorder unknown error"));
        }
        handleStop(record);
    }

    public void setDeviceInfo(AudioDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setProcessPriority() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    public void setTarget(DataTarget<AudioCapture> target) {
        this.target = target;
    }

    /**
     * A format passed while the thread is alive is stored, but the running capture keeps the sizes
     * and rate it read at start. A thread that has finished cannot be started again, because
     * Thread.start throws IllegalThreadStateException.
     */
    public void startProcess(MediaFormat format) {
        this.format = format;
        if (!isAlive()) {
            start();
        }
    }

    /**
     * The loop checks the interrupt flag between reads, so capture ends after the current read
     * returns.
     */
    public void stopProcess() {
        interrupt();
    }

}
