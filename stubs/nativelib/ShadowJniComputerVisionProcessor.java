// Stand-in for the native side of com.bridalio.mevo.computervision.JniComputerVisionProcessor
// (native-lib): tracking. It detects nothing in the frames; it keeps the manual trackers the app
// adds, moves, adjusts and removes (in work-region units), picks the active one (the manual
// target, else the first), gives each tracker's rectangle as its camera crop, and reports the
// trackers through onTrackersUpdated after each frame or forced update. The config classes are
// named by class name and read by field name, as the native side reads them.
package nativelib;

import android.graphics.RectF;
import android.util.Pair;

import com.bridalio.mevo.computervision.TrackerRect;
import com.bridalio.utils.NormalizedRect;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(className = "com.bridalio.mevo.computervision.JniComputerVisionProcessor")
public class ShadowJniComputerVisionProcessor {

    private static final String PACKAGE = "com.bridalio.mevo.computervision.model.";
    private static final int SWITCH_TYPE_NONE = 0;
    private static final int SWITCH_TYPE_MANUAL = 1;
    private static final int SWITCH_TYPE_AUTO = 2;
    private static final int SWITCH_TYPE_RANDOM = 3;
    private static final int WIDE_TRACKER_ID = 1000;
    private static final int ON_AIR_TRACKER_ID = 1001;
    private static final int MAX_MANUAL_TRACKERS = 4;
    private static final int NO_TRACKER = -1;

    @RealObject
    private Object realObject;

    private final Map<Integer, TrackerRect> trackers = new LinkedHashMap<>();
    private final Map<Integer, TrackerRect> beforeAdjustment = new LinkedHashMap<>();
    private int nextId = 1;
    private int targetId = NO_TRACKER;
    private int switchType;
    private int[] allowed;

    @Implementation
    protected static int nativeGetSwitchTypeNone() {
        return SWITCH_TYPE_NONE;
    }

    @Implementation
    protected static int nativeGetSwitchTypeManual() {
        return SWITCH_TYPE_MANUAL;
    }

    @Implementation
    protected static int nativeGetSwitchTypeAuto() {
        return SWITCH_TYPE_AUTO;
    }

    @Implementation
    protected static int nativeGetSwitchTypeRandom() {
        return SWITCH_TYPE_RANDOM;
    }

    @Implementation
    protected static int nativeGetWideTrackerId() {
        return WIDE_TRACKER_ID;
    }

    @Implementation
    protected static int nativeGetOnAirTrackerId() {
        return ON_AIR_TRACKER_ID;
    }

    @Implementation
    protected static int nativeGetMaxManualTrackersCount() {
        return MAX_MANUAL_TRACKERS;
    }

    @Implementation
    protected long nativeCreateInstance(@ClassName(PACKAGE + "CameraOperatorConfig") Object cameraOperatorConfig,
            @ClassName(PACKAGE + "SwitchSettings") Object switchSettings,
            @ClassName(PACKAGE + "TrackingManagerConfig") Object trackingManagerConfig, int switchType) {
        this.switchType = switchType;
        return ShadowJniCropController.handles.incrementAndGet();
    }

    @Implementation
    protected void nativeDestroyInstance(long instanceId) {
        synchronized (trackers) {
            trackers.clear();
        }
    }

    @Implementation
    protected Pair<Integer, TrackerRect> nativeAddManualTracker(long instanceId, NormalizedRect rect) {
        synchronized (trackers) {
            if (trackers.size() >= MAX_MANUAL_TRACKERS) {
                return new Pair<>(NO_TRACKER, new TrackerRect());
            }
            int id = nextId++;
            trackers.put(id, new TrackerRect(rect, TrackerRect.Rect_ManualTracker));
            return new Pair<>(id, new TrackerRect(trackers.get(id)));
        }
    }

    @Implementation
    protected Object[] nativeGetActiveTracker(long instanceId, long timestampMs) {
        synchronized (trackers) {
            int id = trackers.containsKey(targetId) ? targetId
                    : trackers.isEmpty() ? NO_TRACKER : trackers.keySet().iterator().next();
            TrackerRect rect = id == NO_TRACKER ? new TrackerRect() : new TrackerRect(trackers.get(id));
            return new Object[] {id, rect, "", "switch type " + switchType};
        }
    }

    @Implementation
    protected Map<Integer, NormalizedRect> nativeGetCameraCrops(long instanceId) {
        Map<Integer, NormalizedRect> crops = new LinkedHashMap<>();
        for (Map.Entry<Integer, TrackerRect> e : nativeGetTrackers(instanceId).entrySet()) {
            crops.put(e.getKey(), new NormalizedRect(e.getValue()));
        }
        return crops;
    }

    @Implementation
    protected Pair<Integer, TrackerRect> nativeGetTrackerAtPoint(long instanceId, int pointX, int pointY) {
        synchronized (trackers) {
            for (Map.Entry<Integer, TrackerRect> e : trackers.entrySet()) {
                if (e.getValue().contains(pointX, pointY)) {
                    return new Pair<>(e.getKey(), new TrackerRect(e.getValue()));
                }
            }
        }
        return new Pair<>(NO_TRACKER, new TrackerRect());
    }

    @Implementation
    protected Pair<Integer, TrackerRect> nativeGetTrackerInRect(long instanceId, NormalizedRect rect, int rectType) {
        synchronized (trackers) {
            for (Map.Entry<Integer, TrackerRect> e : trackers.entrySet()) {
                boolean typeMatches = rectType == TrackerRect.Rect_None || e.getValue().getRectType() == rectType;
                if (typeMatches && e.getValue().fullInRect(rect)) {
                    return new Pair<>(e.getKey(), new TrackerRect(e.getValue()));
                }
            }
        }
        return new Pair<>(NO_TRACKER, new TrackerRect());
    }

    @Implementation
    protected TrackerRect nativeGetTrackerRectById(long instanceId, int trackerId) {
        synchronized (trackers) {
            TrackerRect rect = trackers.get(trackerId);
            return rect == null ? new TrackerRect() : new TrackerRect(rect);
        }
    }

    @Implementation
    protected Map<Integer, TrackerRect> nativeGetTrackers(long instanceId) {
        Map<Integer, TrackerRect> copy = new LinkedHashMap<>();
        synchronized (trackers) {
            for (Map.Entry<Integer, TrackerRect> e : trackers.entrySet()) {
                if (isAllowed(e.getKey())) {
                    copy.put(e.getKey(), new TrackerRect(e.getValue()));
                }
            }
        }
        return copy;
    }

    private boolean isAllowed(int id) {
        if (allowed == null || allowed.length == 0) {
            return true;
        }
        for (int a : allowed) {
            if (a == id) {
                return true;
            }
        }
        return false;
    }

    /** An adjustment snaps out once the new rectangle no longer overlaps the previous one. */
    @Implementation
    protected boolean nativeIsTrackerAdjustmentSnappedOut(long instanceId, NormalizedRect prevValue, NormalizedRect newValue) {
        return !RectF.intersects(prevValue.toRectF(), newValue.toRectF());
    }

    @Implementation
    protected boolean nativeMoveTracker(long instanceId, int trackerId, NormalizedRect rect) {
        synchronized (trackers) {
            TrackerRect tracker = trackers.get(trackerId);
            if (tracker == null) {
                return false;
            }
            trackers.put(trackerId, new TrackerRect(rect, tracker.getRectType()));
            return true;
        }
    }

    @Implementation
    protected void nativeRemoveTracker(long instanceId, int trackerId) {
        synchronized (trackers) {
            trackers.remove(trackerId);
            beforeAdjustment.remove(trackerId);
        }
    }

    @Implementation
    protected void nativeForceUpdate(long instanceId) {
        reportTrackers(instanceId);
    }

    @Implementation
    protected void nativeResetAdjustment(long instanceId, int trackerId) {
        synchronized (trackers) {
            TrackerRect original = beforeAdjustment.remove(trackerId);
            if (original != null && trackers.containsKey(trackerId)) {
                trackers.put(trackerId, original);
            }
        }
    }

    @Implementation
    protected void nativeUpdateAdjustment(long instanceId, int trackerId, NormalizedRect newValue, NormalizedRect prevValue) {
        synchronized (trackers) {
            TrackerRect tracker = trackers.get(trackerId);
            if (tracker != null) {
                beforeAdjustment.putIfAbsent(trackerId, new TrackerRect(tracker));
                trackers.put(trackerId, new TrackerRect(newValue, tracker.getRectType()));
            }
        }
    }

    @Implementation
    protected void nativeSetAllowedTrackers(long instanceId, int[] allowedTrackerIds, TrackerRect[] rects) {
        allowed = allowedTrackerIds;
    }

    @Implementation
    protected void nativeUpdateCameraOperatorConfig(long instanceId, @ClassName(PACKAGE + "CameraOperatorConfig") Object config) {
    }

    /** Takes the switch type and, for manual switching, the target tracker (manual.target_id). */
    @Implementation
    protected void nativeUpdateSwitchSettings(long instanceId, @ClassName(PACKAGE + "SwitchSettings") Object switchSettings, int switchType) {
        this.switchType = switchType;
        try {
            Object manual = field(switchSettings, "manual");
            targetId = ((Number) field(manual, "target_id")).intValue();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // no manual target
        }
    }

    @Implementation
    protected void nativeUpdateTrackingManagerConfig(long instanceId, @ClassName(PACKAGE + "TrackingManagerConfig") Object config) {
    }

    @Implementation
    protected void nativeUpdateWithImageYuvData(long instanceId, ByteBuffer yuvData, int width, int height, int stride) {
        reportTrackers(instanceId);
    }

    private void reportTrackers(long instanceId) {
        try {
            realObject.getClass().getMethod("onTrackersUpdated", Map.class, Map.class, Object[].class)
                    .invoke(realObject, nativeGetTrackers(instanceId), nativeGetCameraCrops(instanceId), nativeGetActiveTracker(instanceId, 0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getField(name);
        return f.get(owner);
    }
}
