package com.ralvalix.ce.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: launches the app under Robolectric from its start (the manifest's
 * application, its launcher activity, then each activity that one starts) and writes a PNG of
 * each screen reached to target/screens/. See README ("Starting the app").
 */
public class StartLauncher {
    public static void main(String[] args) {
        // Real drawing needs Robolectric's native graphics, which the served runtime has for x86-64
        // Linux only; elsewhere the screens are drawn by the legacy (blank) canvas.
        String arch = System.getProperty("os.arch", "");
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode",
                    arch.equals("amd64") || arch.equals("x86_64") ? "NATIVE" : "LEGACY");
        }
        Result result = new JUnitCore().run(StartScreens.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.out.println("screens written to " + StartScreens.SCREENS_DIR.getAbsolutePath());
        // Robolectric leaves a non-daemon thread running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
