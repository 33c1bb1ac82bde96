// Stand-in for the native side of com.bridalio.mobilecore.RtmpSettings (native-lib jniInitialize):
// fills in the RTMP session's starting tuning values.
package nativelib;

import com.bridalio.mobilecore.RtmpSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(RtmpSettings.class)
public class ShadowRtmpSettings {

    @RealObject
    private RtmpSettings realObject;

    @Implementation
    protected void jniInitialize() {
        realObject.setAntilagMaxBuffer(5.0);
        realObject.setAntilagDropRest(2.0);
        realObject.setReconnectDelay(3.0);
        realObject.setGiveUpTime(60.0);
        realObject.setAdaptiveBitrate(true);
        realObject.setAdaptiveBitrateIncrease(1.1);
        realObject.setAdaptiveBitrateDecrease(0.8);
        realObject.setAdaptiveBitrateSendLatency(0.5);
        realObject.setAdaptiveBitrateSendLag(1.0);
        realObject.setAdaptiveBitrateDropDown(0.5);
        realObject.setAdaptiveBitrateMeasure(2.0);
        realObject.setAdaptiveBitrateAvg(5.0);
        realObject.setSaveLogs(false);
        realObject.setThinDropDuration(1000);
        realObject.setThinDropCount(3);
    }
}
