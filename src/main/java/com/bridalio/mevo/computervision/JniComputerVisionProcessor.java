/*
 * Wraps a native computer-vision tracking engine whose handle lives in the inherited
 * nativeInstance field, and keeps Java copies of the three configs and the switch type it was
 * created with. Rectangles cross the JNI boundary in work-region units: rects going in are
 * multiplied by workRegionSize, and rects coming back are divided by it, so callers deal only in
 * fractions of the work region. The constructor first loads the static switch-type and tracker-id
 * constants, then builds the configs and creates the native instance. updateConfigs compares new
 * settings with the stored copies and pushes only the parts that changed. Tracker updates from
 * native code arrive in onTrackersUpdated, are converted, and are handed to the Listener through
 * the main-thread Handler.
 */
package com.bridalio.mevo.computervision;

import android.os.Handler;
import android.util.Pair;
import android.util.SizeF;

import com.bridalio.jni.JniBaseObject;
import com.bridalio.mevo.StreamSizes;
import com.bridalio.mevo.computervision.model.CameraOperatorConfig;
import com.bridalio.mevo.computervision.model.SwitchSettings;
import com.bridalio.mevo.computervision.model.TrackingManagerConfig;
import com.bridalio.utils.NormalizedRect;

import java.nio.ByteBuffer;
import java.util.Map;

public class JniComputerVisionProcessor extends JniBaseObject {

    /**
     * Holds the active-tracker result unpacked from a four-slot native Object array (id, rect,
     * time message, debug message); this class divides the rect by workRegionSize before filling
     * it in.
     */
    public static class ActiveTracker {
        public Integer id;
        public TrackerRect rect;
        public String timeMessage;
        public String debugMessage;

        public String getDebugMessage() {
            return debugMessage;
        }

        public Integer getId() {
            return id;
        }

        public TrackerRect getRect() {
            return rect;
        }

        public String getTimeMessage() {
            return timeMessage;
        }
    }

    /**
     * These statics are assigned from native getters in initNativeConstants and read 0 until the
     * first instance is constructed.
     */
    public static int MAX_MANUAL_TRACKERS_COUNT = 0;

    public static int SWITCH_TYPE_NONE = 0;
    public static int SWITCH_TYPE_MANUAL = 0;
    public static int SWITCH_TYPE_AUTO = 0;
    public static int SWITCH_TYPE_RANDOM = 0;

    public static int WIDE_TRACKER_ID = 0;

    public static int ON_AIR_TRACKER_ID = 0;

    /**
     * Receives tracker rects, camera crops and the active tracker after all of them have been
     * converted to work-region fractions, on the thread of mainThreadHandler.
     */
    public interface Listener {
        void onTrackersUpdated(Map<Integer, TrackerRect> trackers, Map<Integer, NormalizedRect> cameraCrops, ActiveTracker activeTracker);
    }

    /**
     * Read inside the posted runnable rather than when posting, so a listener set or cleared
     * before the runnable runs is the one that counts.
     */
    private Listener listener;

    /**
     * Java-side copies let updateConfigs compare incoming values with what was last sent and skip
     * native updates that would change nothing.
     */
    private CameraOperatorConfig cameraOperatorConfig;
    private SwitchSettings switchSettings;
    private TrackingManagerConfig trackingManagerConfig;
    /**
     * Last switch type sent to native through the constructor or updateConfigs.
     */
    private int switchType;
    /**
     * Conversion size between caller fractions and native coordinates; it is set once in the
     * constructor and never changes.
     */
    private SizeF workRegionSize;
    private Handler mainThreadHandler;


    /**
     * initNativeConstants must run first because getCurrentSwitchType below reads SWITCH_TYPE_AUTO
     * and SWITCH_TYPE_MANUAL, which are 0 until assigned.
     */
    public JniComputerVisionProcessor(boolean detectPeople, boolean android_demo_face_tracking, boolean mode_auto, double speedK, double opticalZoom, SizeF workRegionSize, Handler mainThreadHandler) {
        initNativeConstants();

        this.mainThreadHandler = mainThreadHandler;

        // setup CameraOperatorConfig
        cameraOperatorConfig = CameraOperatorConfig.getDefault();
        cameraOperatorConfig.follow_tracker = android_demo_face_tracking;
        // The minimum surface ratio is 1/zoom², so an opticalZoom of 2.0 gives 0.25.
        cameraOperatorConfig.min_surface_ratio = convertOpticalZoomToMinSurfaceRatio(opticalZoom);

        // setup SwitchSettings
        switchSettings = SwitchSettings.getDefault();
        // The face-tracking flag drives both crop_follows_tracker fields and the operator's
        // follow_tracker; updateConfigs changes all three together to keep them equal.
        switchSettings.shore.crop_follows_tracker = android_demo_face_tracking;
        switchSettings.manual.crop_follows_tracker = android_demo_face_tracking;
        switchSettings.shore.speed_multiplier = speedK;

        // setup TrackingManagerConfig
        trackingManagerConfig = TrackingManagerConfig.getDefault();
        trackingManagerConfig.detectPeople = detectPeople;

        // setup SwitchType
        switchType = getCurrentSwitchType(mode_auto, false);

        this.workRegionSize = workRegionSize;

        // The native instance is created last, from the fully populated configs and the chosen
        // switch type.
        nativeInstance = nativeCreateInstance(cameraOperatorConfig, switchSettings, trackingManagerConfig, switchType);
    }

    /**
     * Uses StreamSizes.computerVisionFrameSizeF as the work region.
     */
    public JniComputerVisionProcessor(boolean detectPeople, boolean android_demo_face_tracking, boolean mode_auto, double speedK, double opticalZoom, Handler mainThreadHandler) {
        this(detectPeople, android_demo_face_tracking, mode_auto, speedK, opticalZoom, StreamSizes.computerVisionFrameSizeF, mainThreadHandler);
    }

    /**
     * Auto only when auto mode is on and manual tracking is off: (true, false) gives AUTO, while
     * (true, true) and (false, either) give MANUAL.
     */
    private int getCurrentSwitchType(boolean isAutoModeEnabled, boolean isManualTracking) {
        return isAutoModeEnabled && !isManualTracking ? JniComputerVisionProcessor.SWITCH_TYPE_AUTO : JniComputerVisionProcessor.SWITCH_TYPE_MANUAL;
    }

    /**
     * The statics are overwritten with the native values each time an instance is constructed.
     */
    private static void initNativeConstants() {
        SWITCH_TYPE_NONE = nativeGetSwitchTypeNone();
        SWITCH_TYPE_MANUAL = nativeGetSwitchTypeManual();
        SWITCH_TYPE_RANDOM = nativeGetSwitchTypeRandom();
        SWITCH_TYPE_AUTO = nativeGetSwitchTypeAuto();

        WIDE_TRACKER_ID = nativeGetWideTrackerId();
        ON_AIR_TRACKER_ID = nativeGetOnAirTrackerId();

        MAX_MANUAL_TRACKERS_COUNT = nativeGetMaxManualTrackersCount();
    }

    /**
     * Scales the rect up, lets native create the tracker, then divides the returned rect in place,
     * so the Pair's second is in the same fractions as the input.
     */
    public Pair<Integer, TrackerRect> addManualTracker(NormalizedRect rect) {
        NormalizedRect targetNormRect = rect.multiply(workRegionSize);

        Pair<Integer, TrackerRect> resPair = nativeAddManualTracker(nativeInstance, targetNormRect);
        TrackerRect trackerRect = resPair.second;
        trackerRect.divideSelf(workRegionSize);

        return resPair;
    }

    public Pair<Integer, TrackerRect> addManualTracker(NormalizedRect rect, float offset) {

        NormalizedRect targetNormRect = rect.multiply(workRegionSize);
        // The offset is applied after multiplying, so it is measured in work-region units rather
        // than fractions.
        targetNormRect.inset(-offset, -offset);

        Pair<Integer, TrackerRect> resPair = nativeAddManualTracker(nativeInstance, targetNormRect);
        TrackerRect trackerRect = resPair.second;
        trackerRect.divideSelf(workRegionSize);

        return resPair;
    }

    /**
     * The casts assume the native array order id, rect, timeMessage, debugMessage, and the rect is
     * converted in place.
     */
    public ActiveTracker getActiveTracker(long timestampMs) {
        ActiveTracker res = new ActiveTracker();
        Object[] tmp = nativeGetActiveTracker(nativeInstance, timestampMs);
        res.id = (Integer)tmp[0];
        res.rect = ((TrackerRect)tmp[1]).divideSelf(workRegionSize);
        res.timeMessage = (String) tmp[2];
        res.debugMessage = (String) tmp[3];
        return res;
    }

    /**
     * Converts each crop in place, so the returned map holds fractions.
     */
    public Map<Integer, NormalizedRect> getCameraCrops() {
        Map<Integer, NormalizedRect> res = nativeGetCameraCrops(nativeInstance);

        for (NormalizedRect value: res.values()) {
            value.divideSelf(workRegionSize);
        }

        return res;
    }

    /**
     * Makes no native call; it runs the same multiply, inset by -offset, divide sequence that
     * addManualTracker(rect, offset) sends, and returns the result in fractions.
     */
    public NormalizedRect getCvTrackerRect(NormalizedRect newNormRect, float offset) {

        NormalizedRect newRect = newNormRect.multiply(workRegionSize);

        newRect.inset(-offset, -offset);
        newRect.divideSelf(workRegionSize);

        return newRect;
    }

    public Pair<Integer, TrackerRect> getTrackerAtPoint(NormalizedRect point) {
        NormalizedRect normPoint = point.multiply(workRegionSize);

        // Only the scaled left and top are used as the point, truncated to ints for the native
        // lookup.
        Pair<Integer, TrackerRect> pair = nativeGetTrackerAtPoint(nativeInstance, (int)normPoint.getLeft(), (int)normPoint.getTop());
        TrackerRect trackerRect = pair.second;
        trackerRect.divideSelf(workRegionSize);

        return pair;
    }

    /**
     * Follows the same scale-in, divide-out pattern as addManualTracker; rectType is passed
     * through unchanged.
     */
    public Pair<Integer, TrackerRect> getTrackerInRect(NormalizedRect rect, int rectType) {
        NormalizedRect normRect = rect.multiply(workRegionSize);

        Pair<Integer, TrackerRect> pair = nativeGetTrackerInRect(nativeInstance, normRect, rectType);
        TrackerRect trackerRect = pair.second;
        trackerRect.divideSelf(workRegionSize);

        return pair;
    }

    /**
     * Uses divide rather than divideSelf, so it returns a new TrackerRect with the same rectType
     * instead of converting the native result in place.
     */
    public TrackerRect getTrackerRectById(int trackerId) {
        TrackerRect res = nativeGetTrackerRectById(nativeInstance, trackerId);
        return res.divide(workRegionSize);
    }

    public Map<Integer, TrackerRect> getTrackersMap() {
        Map<Integer, TrackerRect> res = nativeGetTrackers(nativeInstance);

        for (TrackerRect rect: res.values()) {
            rect.divideSelf(workRegionSize);
        }

        return res;
    }

    /**
     * Both rects are scaled first, so the native comparison works in work-region units.
     */
    public boolean isTrackerAdjustmentSnappedOut(NormalizedRect prevValue, NormalizedRect newValue) {
        return nativeIsTrackerAdjustmentSnappedOut(nativeInstance, prevValue.multiply(workRegionSize), newValue.multiply(workRegionSize));
    }

    /**
     * Returns the native result directly; the rect is scaled, but no offset is applied.
     */
    public boolean moveTracker(int trackerId, NormalizedRect rect) {
        return nativeMoveTracker(nativeInstance, trackerId, rect.multiply(workRegionSize));
    }

    /**
     * Called from native code with unconverted rects; it converts everything on the calling
     * thread, then posts the delivery so the listener runs through mainThreadHandler.
     */
    public void onTrackersUpdated(Map<Integer, TrackerRect> cv_trackers, Map<Integer, NormalizedRect> crops, Object[] tmp) {
        // in scope of jni callback native instance could be already deleted
        if (nativeInstance == 0) {
            return;
        }

        // tmp has the same four-slot layout as the nativeGetActiveTracker result.
        ActiveTracker activeTracker = new ActiveTracker();
        activeTracker.id = (Integer)tmp[0];
        activeTracker.rect = ((TrackerRect)tmp[1]).divideSelf(workRegionSize);
        activeTracker.timeMessage = (String) tmp[2];
        activeTracker.debugMessage = (String) tmp[3];

        for(TrackerRect rect : cv_trackers.values()) {
            rect.divideSelf(workRegionSize);
        }

        for (NormalizedRect rect : crops.values()) {
            rect.divideSelf(workRegionSize);
        }


        // Capturing the already-converted collections means the listener sees fractions, not the
        // native coordinates.
        runInHandler(mainThreadHandler, () -> {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onTrackersUpdated(cv_trackers, crops, activeTracker);
            }
        });
    }

    public void removeTracker(int trackerId) {
        nativeRemoveTracker(nativeInstance, trackerId);
    }

    public void requestUpdateCallback() {
        nativeForceUpdate(nativeInstance);
    }

    public void resetAdjustment(int trackerId) {
        nativeResetAdjustment(nativeInstance, trackerId);
    }

    /**
     * A null map sends an empty id array and null rects; otherwise ids and scaled rects are packed
     * into parallel arrays in the map's key iteration order, so index i of both arrays refers to
     * the same tracker.
     */
    public void setAllowedTrackers(Map<Integer, TrackerRect> trackers) {
        int    allowedTrackerIds[];
        TrackerRect allowedRects[];

        if (trackers == null)
        {
            allowedTrackerIds = new int[0];
            nativeSetAllowedTrackers(nativeInstance, allowedTrackerIds, null);
            return;
        }

        allowedTrackerIds = new int[trackers.size()];
        allowedRects = new TrackerRect[trackers.size()];

        int i = 0;
        for (Integer trackerId : trackers.keySet()) {
            allowedTrackerIds[i] = trackerId;
            // Uses multiply rather than multiplySelf, so the caller's map entries are not scaled
            // in place here.
            allowedRects[i] = trackers.get(trackerId).multiply(workRegionSize);
            i++;
        }

        nativeSetAllowedTrackers(nativeInstance, allowedTrackerIds, allowedRects);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the target in the shared switchSettings and pushes it with the manual switch type,
     * but leaves the switchType field as it was, so a later updateConfigs still compares against
     * the earlier type.
     */
    public void updateActiveTracker(int target_id) {
        switchSettings.manual.target_id = target_id;
        updateSwitchSettings(switchSettings, JniComputerVisionProcessor.SWITCH_TYPE_MANUAL);
    }

    public void updateAdjustment(int tracker_id, NormalizedRect new_value, NormalizedRect prev_value) {
        // Argument order is new value before previous, the reverse of
        // isTrackerAdjustmentSnappedOut.
        nativeUpdateAdjustment(nativeInstance, tracker_id, new_value.multiply(workRegionSize), prev_value.multiply(workRegionSize));
    }

    public void updateCameraOperatorConfig(CameraOperatorConfig cameraOperatorConfig) {
        nativeUpdateCameraOperatorConfig(nativeInstance, cameraOperatorConfig);
    }

    /**
     * Sends native updates only for the parts that changed, in this order: camera operator config,
     * then switch settings, then tracking manager config.
     */
    public void updateConfigs(boolean detectPeople, boolean android_demo_face_tracking, boolean mode_auto, boolean isManualTracking, double speedK, double opticalZoom, boolean wideBoy) {

        boolean isDirty;
        boolean isSwitchSettingsDirty;

        isDirty = false;
        isSwitchSettingsDirty = false;

        // wideBoy overrides the passed flags, forcing manual tracking with people detection and
        // face tracking off.
        if (wideBoy) {
            isManualTracking = true;
            detectPeople = false;
            android_demo_face_tracking = false;
        }

        // A change here dirties both the operator config and the switch settings, because
        // follow_tracker and both crop_follows_tracker flags are kept equal.
        if (android_demo_face_tracking != switchSettings.shore.crop_follows_tracker) {
            switchSettings.shore.crop_follows_tracker = android_demo_face_tracking;
            switchSettings.manual.crop_follows_tracker = android_demo_face_tracking;
            cameraOperatorConfig.follow_tracker = android_demo_face_tracking;
            isDirty = true;
            isSwitchSettingsDirty = true;
        }

        double surfaceRatio = convertOpticalZoomToMinSurfaceRatio(opticalZoom);
        // This is an exact double comparison; passing opticalZoom 2.0 again yields 0.25 again, so
        // no update is sent.
        if (surfaceRatio != cameraOperatorConfig.min_surface_ratio) {
            cameraOperatorConfig.min_surface_ratio = surfaceRatio;
            isDirty = true;
        }

        if (isDirty) {
            updateCameraOperatorConfig(cameraOperatorConfig);
        }

        // For example, mode_auto true with isManualTracking false moves the type to AUTO, and with
        // wideBoy set it is always MANUAL.
        int type = getCurrentSwitchType(mode_auto, isManualTracking);
        if (type != switchType) {
            switchType = type;
            isSwitchSettingsDirty = true;
        }

        if (speedK != switchSettings.shore.speed_multiplier) {
            switchSettings.shore.speed_multiplier = speedK;
            isSwitchSettingsDirty = true;
        }

        // Switch settings are resent with the current switchType when the face flag, the type or
        // the speed changed.
        if (isSwitchSettingsDirty) {
            updateSwitchSettings(switchSettings, switchType);
        }

        // The tracking manager config is compared and sent separately, after the other two.
        if (detectPeople != trackingManagerConfig.detectPeople) {
            trackingManagerConfig.detectPeople = detectPeople;
            updateTrackingManagerConfig(trackingManagerConfig);
        }
    }

    public void updateSwitchSettings(SwitchSettings switchSettings, int switchType) {
        nativeUpdateSwitchSettings(nativeInstance, switchSettings, switchType);
    }

    public void updateTrackingManagerConfig(TrackingManagerConfig trackingManagerConfig) {
        nativeUpdateTrackingManagerConfig(nativeInstance, trackingManagerConfig);
    }

    public void updateWithImageYuvData(ByteBuffer yuv_data, int width, int height, int stride) {
        // Frame data goes through safeNativeCall, unlike the other native calls in this class.
        safeNativeCall(() -> {
            nativeUpdateWithImageYuvData(nativeInstance, yuv_data, width, height, stride);
        });
    }

    /**
     * opticalZoom 1.0 gives 1.0 and 3.0 gives about 0.111; a zoom of 0 yields positive infinity in
     * double arithmetic.
     */
    private double convertOpticalZoomToMinSurfaceRatio(double opticalZoom) {
        return 1.0 / (opticalZoom * opticalZoom);
    }


    // native methods

    @Override
    public native void  nativeDestroyInstance(long instanceId);

    /**
     * Static getters that initNativeConstants queries on each construction.
     */
    private static native int       nativeGetSwitchTypeNone();
    private static native int       nativeGetSwitchTypeManual();
    private static native int       nativeGetSwitchTypeAuto();
    private static native int       nativeGetSwitchTypeRandom();

    private static native int       nativeGetWideTrackerId();
    private static native int       nativeGetOnAirTrackerId();

    private static native int       nativeGetMaxManualTrackersCount();

    /**
     * Returns the handle stored in nativeInstance, which is passed as instanceId to every instance
     * method below.
     */
    private native long             nativeCreateInstance(CameraOperatorConfig cameraOperatorConfig, SwitchSettings switchSettings, TrackingManagerConfig trackingManagerConfig, int switchType);

    private native Pair<Integer, TrackerRect> nativeAddManualTracker(long instanceId, NormalizedRect rect);
    private native Object[]         nativeGetActiveTracker(long instanceId, long timestampMs);
    private native Map<Integer, NormalizedRect> nativeGetCameraCrops(long instanceId);
    private native Pair<Integer, TrackerRect> nativeGetTrackerAtPoint(long instanceId, int pointX, int pointY);
    private native Pair<Integer, TrackerRect> nativeGetTrackerInRect(long instanceId, NormalizedRect rect, int rectType);
    private native TrackerRect      nativeGetTrackerRectById(long instanceId, int trackerId);
    private native Map<Integer, TrackerRect> nativeGetTrackers(long instanceId);
    private native boolean          nativeIsTrackerAdjustmentSnappedOut(long instanceId, NormalizedRect prevValue, NormalizedRect newValue);
    private native boolean          nativeMoveTracker(long instanceId, int trackerId, NormalizedRect rect);
    private native void             nativeRemoveTracker(long instanceId, int trackerId);
    private native void             nativeForceUpdate(long instanceId);
    private native void             nativeResetAdjustment(long instanceId, int trackerId);
    private native void             nativeSetAllowedTrackers(long instanceId, int[] allowedTrackerIds, TrackerRect[] rects);
    private native void             nativeUpdateAdjustment(long instanceId, int tracker_id, NormalizedRect new_value, NormalizedRect prev_value);
    private native void             nativeUpdateCameraOperatorConfig(long instanceId, CameraOperatorConfig config);
    private native void             nativeUpdateSwitchSettings(long instanceId, SwitchSettings switchSettings, int switchType);
    private native void             nativeUpdateTrackingManagerConfig(long instanceId, TrackingManagerConfig trackingManagerConfig);
    private native void             nativeUpdateWithImageYuvData(long instanceId, ByteBuffer yuv_data,  int width, int height, int stride);
}
