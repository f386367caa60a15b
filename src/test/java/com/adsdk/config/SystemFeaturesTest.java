/*
 * Covers three system-facing helpers in Robolectric. WallpaperHelper keeps opening the live
 * wallpaper chooser for a result until a successful result has been saved. FloatZoomManager's
 * overlays are counted in the shadow window manager after repeated show and hide calls.
 * ResumeChecker posts codes on the default EventBus, which Codes records, when the app comes back
 * after at least 30 seconds in the background.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemFeaturesTest {

    @Test
    public void wallpaperChooserOpensForResultUntilASetWallpaperIsSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The request code passed in comes back on the started intent, and true means the chooser
        // was opened.
        assertTrue(WallpaperHelper.Companion.startSetWallpaper(activity, 4097));
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, opened.intent.getAction());
        assertEquals(4097, opened.requestCode);

        WallpaperHelper.Companion.saveResult(activity, false);
        assertTrue(WallpaperHelper.Companion.startSetWallpaper(activity, 4097));
        // Draining this second start leaves the queue empty, so the null check below sees only
        // what the last call started.
        shadowOf(activity).getNextStartedActivityForResult();

        WallpaperHelper.Companion.saveResult(activity, true);
        // Once a successful result is saved, the helper returns false and starts nothing.
        assertFalse(WallpaperHelper.Companion.startSetWallpaper(activity, 4097));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void floatZoomShowsOneBallAndOneGuideAsOverlaysAndRemovesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));

        // Each show is called twice; only one view per kind may be added, which the count of 2
        // checks.
        FloatZoomManager.showFloatBall(activity);
        FloatZoomManager.showFloatBall(activity);
        FloatZoomManager.showGuide(activity);
        FloatZoomManager.showGuide(activity);

        List<View> overlays = overlays(windows);
        // Exactly one of the two overlays is a TextView.
        assertEquals(2, overlays.size());
        assertEquals(1, overlays.stream().filter(v -> v instanceof TextView).count());

        FloatZoomManager.hideFloatBall(activity);
        FloatZoomManager.hideGuide(activity);
        // A second hideGuide with nothing left to hide must not fail, and afterwards no overlay
        // remains.
        FloatZoomManager.hideGuide(activity);
        assertEquals(0, overlays(windows).size());
    }

    private static List<View> overlays(ShadowWindowManagerImpl windows) {
        List<View> overlays = new ArrayList<>();
        for (View v : windows.getViews()) {
            // Only application overlays are counted, which leaves out the activity's own window.
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(v);
            }
        }
        return overlays;
    }

    /** Records the codes posted on the event bus. */
    public static class Codes {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent<?> event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void hotStartIsPostedAfterThirtySecondsInTheBackgroundOnly() {
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        ResumeChecker checker = ResumeChecker.Companion.getInstance();
        Codes bus = new Codes();
        EventBus.getDefault().register(bus);
        try {
            // The first check happens with the app in the foreground and posts nothing.
            checker.check(home.get());

            // a short stay in the background
            home.pause().stop();
            // 29 seconds is one second short of the threshold, so the return posts nothing.
            idle(Duration.ofSeconds(29));
            home.restart().resume();
            checker.check(home.get());
            assertEquals(0, bus.codes.size());

            // 40 s on another screen of the app
            home.pause();
            // The second screen is resumed before home stops, so the app never leaves the
            // foreground during the 40 seconds.
            ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
            home.stop();
            idle(Duration.ofSeconds(40));
            other.pause();
            home.restart().resume();
            other.stop().destroy();
            checker.check(home.get());
            assertEquals(0, bus.codes.size());

            // 30 s in the background: posted once
            home.pause().stop();
            // Exactly 30 seconds in the background is enough; two checks after the return post one
            // pair of codes, in this order, not two.
            idle(Duration.ofSeconds(30));
            home.restart().resume();
            checker.check(home.get());
            checker.check(home.get());
            assertEquals(Arrays.asList(ResumeChecker.EVENT_INTERSTITIAL, ResumeChecker.EVENT_NATIVE_REFRESH), bus.codes);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(bus);
        }
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
