package com.ralvalix.ce.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app's start the way Android does: the manifest's application (Robolectric creates it),
 * the launcher activity from the manifest, then every activity an activity starts, writing a PNG
 * of each screen. Not a test of its own (no Test suffix): StartLauncher runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreens {
    static final File SCREENS_DIR = new File("target/screens");
    /** How long the host lets a started screen run before it looks for the next one. */
    private static final Duration SCREEN_TIME = Duration.ofSeconds(5);
    /** Robolectric's media player plays every video as this long a clip. */
    private static final int VIDEO_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        SCREENS_DIR.mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(VIDEO_MILLIS, 0));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // A device ready for cameras: location permission granted, location and Bluetooth on.
        testenv.CameraRequirementsMetKt.meetCameraRequirements();
        testenv.CameraRequirementsMetKt.serveDiscoveryService();

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int index = 0;
        while (next != null && index < 10) {
            ComponentName component = next.getComponent();
            if (component == null) break;
            Class<? extends Activity> type;
            try {
                type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // Parts of the start are still being brought into the build (see README).
                System.out.println("stopped: " + component.getClassName() + " is not in the build yet");
                break;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(SCREEN_TIME);
            File png = new File(SCREENS_DIR, (++index) + "-" + type.getSimpleName() + ".png");
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + index + ": " + type.getName() + " -> " + png);
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
        }
    }

    private static void writePng(View view, File file) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
