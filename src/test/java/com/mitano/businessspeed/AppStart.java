/*
 * Builds the launcher activity, lets its looper time pass, then builds MainActivity from the
 * Intent the splash started. It waits until more than ten text lines show before writing them out,
 * one line per shown TextView.
 */
package com.mitano.businessspeed;

import android.app.Activity;
import android.content.Intent;

import com.mitano.businessspeed.module.main.MainActivity;
import com.mitano.businessspeed.module.start.AdvertisementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs the app from its launcher against the stand-in server and
 * writes what the screen shows to target/screen.txt (the README's start command prints it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must run before any activity is built: it sets the base URL system property and turns
        // ButterKnife's click debounce back on.
        TestServer.get();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class, launch).setup().get();
        // Five idles of one second each advance the main looper clock by five seconds, enough for
        // the splash's timed move to fire.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash did not open the main screen");
        }
        final Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Polls for up to 20 s, since the main screen's data arrives from background requests.
        TestServer.waitFor(() -> Ui.texts(main).split("\n").length > 10);
        // One more second lets views that are still settling draw their text before the capture.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Files.write throws if the target directory does not exist; it does not create it.
        Files.write(Paths.get("target", "screen.txt"),
                Ui.texts(main).getBytes(StandardCharsets.UTF_8));
    }
}
