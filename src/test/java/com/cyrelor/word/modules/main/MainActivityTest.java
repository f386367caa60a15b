/*
 * Launches MainActivity through Robolectric against a BackendServer started for each test, with
 * the user data loaded into SpUtils before any launch. launch keeps every controller so tearDown
 * can pause, stop and destroy them; await alternates idling the main looper with short sleeps;
 * press moves the clock two seconds and clicks without running the looper, and click also idles
 * it. Each test first sets preferences or the server's JSON state, then checks tab titles, dialog
 * messages, toasts, started intents and stored preferences.
 */
package com.cyrelor.word.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.adsdk.config.CalendarReminderTest;
import com.adsdk.config.DataChangeListener;
import com.adsdk.config.DateUtil;
import com.adsdk.config.GoldDialog;
import com.adsdk.config.MessageEvent;
import com.adsdk.config.SignManager;
import com.adsdk.config.SpUtils;
import com.adsdk.config.TaskStatusManager;
import com.adsdk.config.UserDataManager;
import com.adsdk.config.WallpaperHelper;
import com.cyrelor.word.modules.main.activity.ActiveGamePageActivity;
import com.cyrelor.word.modules.main.activity.MeActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.mirror.LookPhotoActivity;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.storage.ScanDetialJunkActivity;
import com.google.gson.JsonObject;
import com.mobiui.coin.wallet.WalletActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home screen as the app joins it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** ClickUtils keeps the last click across tests while the clock starts anew: days, one a test. */
    static int testsRun;

    BackendServer server;
    Application app;
    final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The increment comes first, so the first test moves the clock one day, the second two,
        // and each test's clock lies past every earlier test's clicks and date.
        ShadowSystemClock.advanceBy(Duration.ofDays(++testsRun));
        server = BackendServer.start(BackendServer.PORT);
        app = RuntimeEnvironment.getApplication();
        // the phone has a camera (the home page reads its id)
        shadowOf(cameras()).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // A saved successful result keeps launches from opening the wallpaper chooser; tests that
        // want it save false first.
        WallpaperHelper.Companion.saveResult(app, true);
        loadConfig();
    }

    CameraManager cameras() {
        return (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : launched) {
            c.pause().stop().destroy();
        }
        // Sticky events posted during a test would otherwise reach activities launched by the next
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    void loadConfig() {
        // Removing the stored user info first makes the wait below see only this load's save, not
        // one left by an earlier load.
        SpUtils.remove("user_info");
        UserDataManager.Companion.load(app);
        await(() -> !SpUtils.getString("user_info", "").isEmpty());
    }

    JsonObject state(String key) {
        return server.state.getAsJsonObject(key);
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    MainActivity launch(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(c);
        // Idling after setup runs the tasks the activity posted while starting, before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    MainActivity launch() {
        return launch(new Intent(app, MainActivity.class));
    }

    static List<String> tabTitles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) {
            // Each tab's title is the text view inside its custom view, read in tab order.
            titles.add(((TextView) a.tabLayout.getTabAt(i).getCustomView().findViewById(com.xqz.ol.ma.fd.R.id.tv_des)).getText().toString());
        }
        return titles;
    }

    static String latestDialogMessage() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one is no longer showing, so a
        // dismissed dialog reads as none.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** Clicks past ClickUtils' repeat window, without running the main looper. */
    static void press(View v) {
        // Two seconds is past the repeat window for both click checks; leaving the looper idle
        // lets a test inspect state before any answer is handled.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
    }

    static void click(View v) {
        press(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Records the events that only other screens would hear. */
    public static class Listener {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void launchShowsTheTabsResetsTheDayAndOffersTheNewUserRedPacket() {
        // An old stored date with counters set lets the launch's daily reset be observed: ad times
        // back to 0, the lucky rotate flag cleared and today's date stored.
        SpUtils.putString("TodayDate", "2000-01-01");
        SpUtils.putInt("WatchAdTimes", 5);
        SpUtils.putBoolean("TASK_REWARD_LUCKY_ROTATE", true);

        MainActivity a = launch();

        assertEquals(Arrays.asList("首页", "剪羊毛", "高级功能", "我的"), tabTitles(a));
        assertEquals(0, SpUtils.getInt("WatchAdTimes", -1));
        assertFalse(SpUtils.getBoolean("TASK_REWARD_LUCKY_ROTATE", true));
        assertEquals(DateUtil.today(), SpUtils.getString("TodayDate", ""));
        // A new user without the red packet received gets the red packet dialog on launch.
        assertEquals("送你一个新人红包", latestDialogMessage());

        // a second start that opens the wallpaper screen posts no 80030: the first is not heard again
        ShadowDialog.getLatestDialog().dismiss();
        WallpaperHelper.Companion.saveResult(app, false);
        launch();
        // The second launch opens the wallpaper chooser and shows no dialog.
        assertNull(latestDialogMessage());
    }

    @Test
    public void withTheFeatureOffOneTabAndAReturningUserGetsTheColdStartInterstitial() {
        // The switch is changed on the server and the config reloaded, so the launch sees the
        // feature off.
        state("switches").addProperty("feature_open", false);
        loadConfig();
        // Marking the red packet as received keeps its dialog from showing, which the null message
        // below checks.
        SpUtils.putBoolean("newer_redpacket_received", true);

        MainActivity a = launch(new Intent(app, MainActivity.class).putExtra("jumpActive", true));

        assertEquals(Arrays.asList("首页"), tabTitles(a));
        // A returning user's launch counts one main ad.
        assertEquals(1, SpUtils.getInt("MainAdTimes", 0));
        assertNull(latestDialogMessage());
    }

    @Test
    public void backTwiceOffersTheCashRedPacketThenTheDailyExitDialogThenLeaves() {
        SpUtils.putBoolean("newer_redpacket_received", true);
        MainActivity a = launch();

        a.onBackPressed();
        // The first back press only shows a toast, and the second shows the cash red packet
        // dialog.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals("退出前领一个现金红包", latestDialogMessage());

        ShadowDialog.getLatestDialog().dismiss();
        // With popup_shows_1 at 3, the next back press shows the daily exit dialog instead of the
        // red packet.
        SpUtils.putInt("popup_shows_1", 3);
        a.onBackPressed();
        assertEquals("每日签到领金币，天天参与赚零花", latestDialogMessage());
        // While that dialog is open the activity starts nothing.
        assertNull(next(a));

        a.exitDialog.dismiss();
        // With no dialog left, back starts the home screen instead of finishing the activity.
        a.onBackPressed();
        Intent home = next(a);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void intentsOpenTheirScreensAndSelectTabs() {
        // The lock_main extra opens MagnifyActivity for result 4098 straight from the launch.
        MainActivity a = launch(new Intent(app, MainActivity.class).putExtra("NotificationBar", "lock_main"));
        IntentForResult magnify = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MagnifyActivity.class.getName(), magnify.intent.getComponent().getClassName());
        assertEquals(4098, magnify.requestCode);

        a = launch(new Intent(app, MainActivity.class).putExtra("action", 4097));
        assertEquals(ScanDetialJunkActivity.class.getName(), next(a).getComponent().getClassName());

        // Both extras together open the boost screen and select the third tab, with the pager
        // following the tab.
        a = launch(new Intent(app, MainActivity.class).putExtra("floatBall", true).putExtra("jumpActive", true));
        assertEquals(NewBoostActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(2, a.tabLayout.getSelectedTabPosition());
        assertEquals(2, a.viewPager.getCurrentItem());

        SpUtils.putInt("MainType", 3);
        // The third launch's controller delivers a new intent; the stored MainType 3 selects the
        // fourth tab and is reset to 0.
        launched.get(2).newIntent(new Intent(app, MainActivity.class));
        assertEquals(3, a.tabLayout.getSelectedTabPosition());
        assertEquals(0, SpUtils.getInt("MainType", -1));
    }

    @Test
    public void activityResultsShowGoldRunTheNewUserFlowAndPostEvents() {
        WallpaperHelper.Companion.saveResult(app, false);
        MainActivity a = launch();
        // The launch starts the wallpaper chooser once, with 4097, and nothing else for a result.
        assertEquals(4097, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A successful wallpaper result is stored in live_wallpaper_set and then leads to the
        // new-user red packet dialog.
        a.onActivityResult(4097, Activity.RESULT_OK, null);
        assertTrue(SpUtils.getBoolean("live_wallpaper_set", false));
        assertEquals("送你一个新人红包", latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        a.onActivityResult(4098, Activity.RESULT_OK, null);
        // The 4098 result triggers a gold claim whose answer arrives later, so the test waits for
        // the dialog, which shows 188 coins.
        await(GoldDialog::isShowing);
        assertEquals("188 金币", latestDialogMessage());

        ShadowSettings.setCanDrawOverlays(true);
        // With overlays allowed, the 4099 result turns the float zoom switch on after the looper
        // runs.
        a.onActivityResult(4099, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mainFragment.switch_float_zoom.isChecked());

        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // With storage permissions granted, the 1000 result posts exactly one event, 80015, which
        // the listener catches.
        shadowOf(app).grantPermissions(MainActivity.storagePermissions);
        a.onActivityResult(1000, Activity.RESULT_OK, null);
        EventBus.getDefault().unregister(listener);
        assertEquals(Arrays.asList(80015), listener.codes);
    }

    @Test
    public void permissionAnswersToastOpenSettingsOrWriteTheReminder() {
        MainActivity a = launch();
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // When a rationale should be shown, a denied camera request only toasts and opens nothing.
        a.onRequestPermissionsResult(9562, camera, denied);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Without a rationale the app settings screen opens for result 1000.
        a.onRequestPermissionsResult(9562, camera, denied);
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1000, settings.requestCode);

        // A fake calendar provider records each call; the event insert is its second recorded
        // call.
        CalendarReminderTest.FakeCalendarProvider calendar = Robolectric.buildContentProvider(
                CalendarReminderTest.FakeCalendarProvider.class).create(CalendarContract.AUTHORITY).get();
        a.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.uris.get(1));
        assertEquals("小小放大镜签到提醒", calendar.values.get(1).getAsString(CalendarContract.Events.TITLE));
        long start = calendar.values.get(1).getAsLong(CalendarContract.Events.DTSTART);
        // The reminder starts at the time getTimeAtHour(19) returns and lasts exactly one hour.
        assertEquals(a.getTimeAtHour(19).longValue(), start);
        assertEquals(start + 3600_000L, (long) calendar.values.get(1).getAsLong(CalendarContract.Events.DTEND));
    }

    @Test
    public void homePageClaimsUpdateMoneyCountdownAndFunctionCount() {
        MainActivity a = launch();
        NewMainFragment home = a.mainFragment;
        // The new-user dialog from the launch is dismissed first; the starting money shows as
        // 0.50.
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("0.50", home.tv_money.getText().toString());

        // The countdown claim raises money to 0.51, shows gold, stores the countdown start and
        // shows 03:00.
        click(home.topCleanView.countDownView);
        await(() -> "0.51".contentEquals(home.tv_money.getText()));
        assertTrue(GoldDialog.isShowing());
        assertTrue(SpUtils.getLong("start_count_time", 0) > 0);
        assertEquals(View.VISIBLE, home.topCleanView.countDownView.getVisibility());
        assertEquals("03:00", home.topCleanView.countDownView.getText().toString());
        GoldDialog.current.dismiss();

        click(home.topCleanView.functionView);
        // The function claim is counted in function_receive_num.
        await(() -> SpUtils.getInt("function_receive_num", 0) == 1);
        GoldDialog.current.dismiss();

        // After the 3-minute countdown the second claim reaches task 10004's limit, and the
        // countdown view is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        click(home.topCleanView.countDownView);
        await(() -> home.topCleanView.countDownView.getVisibility() == View.GONE);
        GoldDialog.current.dismiss();

        // Closing task 10006 makes the next function claim fail on the server.
        state("tasks").getAsJsonObject("10006").addProperty("switch", 0);
        // disabled before the main looper runs: the refusal may already be back to re-enable it
        press(home.topCleanView.functionView);
        assertFalse(home.topCleanView.functionView.isEnabled());
        // The refusal re-enables the button, leaves the countdown view enabled and shows no gold.
        await(() -> home.topCleanView.functionView.isEnabled());
        assertTrue(home.topCleanView.countDownView.isEnabled());
        assertFalse(GoldDialog.isShowing());
    }

    @Test
    public void claimAnswersAfterTheHomeScreenIsGoneCrashNothing() {
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors with nowhere to go are collected instead of thrown, so the list at the end
        // shows none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Counts money-change notices; the launch's load gives one, and each handled claim answer
        // gives one more.
        int[] userSaves = {0};
        UserDataManager.Companion.addListener(new DataChangeListener(UserDataManager.MONEY_CHANGE, "test") {
            @Override
            public void onChanged() {
                userSaves[0]++;
            }
        });

        // the first countdown claim would start a new countdown
        NewMainFragment first = launch().mainFragment;
        await(() -> userSaves[0] == 1);
        press(first.topCleanView.countDownView);
        // The home screen is destroyed before the claim's answer arrives, and the wait shows the
        // answer is still handled.
        launched.remove(0).pause().stop().destroy();
        await(() -> userSaves[0] == 2);
        // the second reaches the limit (601); the function claim is refused
        state("tasks").getAsJsonObject("10006").addProperty("switch", 0);
        NewMainFragment home = launch().mainFragment;
        await(() -> userSaves[0] == 3);
        press(home.topCleanView.countDownView);
        press(home.topCleanView.functionView);
        // The flag is set by hand so the wait can show that the answer handling clears it even
        // after the screen is gone.
        home.isLuckyCooldown = true;
        launched.remove(0).pause().stop().destroy();
        await(() -> userSaves[0] == 4 && !home.isLuckyCooldown);
        UserDataManager.Companion.removeListener(UserDataManager.MONEY_CHANGE, "test");
        RxJavaPlugins.reset();
        // The two countdown claims bring task 10004 to status 601, and no RxJava error was
        // reported.
        assertEquals(601, TaskStatusManager.Companion.getTask("10004").getStatus());
        assertEquals(new ArrayList<>(), errors);
    }

    @Test
    public void signChecksTheServerDay() {
        MainActivity a = launch();
        NewMainFragment home = a.mainFragment;
        // An old sign date and 4 ad views make the click perform a new sign-in, which resets
        // WatchAdTimes to 0 and stores today.
        SignManager.Companion.saveSignDate(app, "2000-01-01");
        SpUtils.putInt("WatchAdTimes", 4);

        click(home.tvSign);
        await(() -> "翻倍".contentEquals(home.tvSign.getText()));
        assertEquals(View.VISIBLE, home.tvSign.getVisibility());
        assertEquals(DateUtil.today(), SignManager.Companion.getLastSignDate(app));
        assertEquals(0, SpUtils.getInt("WatchAdTimes", -1));

        // Checking again the same day hides the sign button and toasts that the user has already
        // signed.
        home.checkSign(false);
        await(() -> home.tvSign.getVisibility() == View.GONE);
        assertEquals("今日已签到了", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check toasts at once, without waiting for the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.checkSign(false);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsTurnTheTorchAndOpenTheirScreens() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MainActivity a = launch();
        NewMainFragment home = a.mainFragment;

        click(home.btnOpenFlash);
        // The first flash click without camera permission requests it with code 17.
        assertEquals(17, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permissions granted, two clicks turn the torch of camera 0 on and then off again.
        click(home.btnOpenFlash);
        assertTrue(shadowOf(cameras()).getTorchMode("0"));
        click(home.btnOpenFlash);
        assertFalse(shadowOf(cameras()).getTorchMode("0"));

        click(home.mainSpeedImg);
        assertEquals(NewBoostActivity.class.getName(), next(a).getComponent().getClassName());
        click(home.mineLl);
        assertEquals(MeActivity.class.getName(), next(a).getComponent().getClassName());
        click(home.con_withdraw);
        assertEquals(WalletActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(com.xqz.ol.ma.fd.R.id.btn_start_zooming));
        assertEquals(MagnifyActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(com.xqz.ol.ma.fd.R.id.main_zoom_img));
        assertEquals(LookPhotoActivity.class.getName(), next(a).getComponent().getClassName());

        // Without overlay permission the screen zoom row asks for it with result code 4099 and
        // leaves the switch off.
        ShadowSettings.setCanDrawOverlays(false);
        click(home.rl_screen_zoom);
        assertEquals(4099, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertFalse(home.switch_float_zoom.isChecked());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission, the row turns the switch on and stores open_floating_ball_zoom.
        click(home.rl_screen_zoom);
        assertTrue(home.switch_float_zoom.isChecked());
        assertTrue(SpUtils.getBoolean("open_floating_ball_zoom", false));
    }

    @Test
    public void eachHomePageSumsItsWechatAndQqScansAfresh() throws Exception {
        for (String folder : new String[]{"tencent/MicroMsg/image2", "tencent/MobileQQ/photo"}) {
            File picture = new File(Environment.getExternalStorageDirectory(), folder + "/a.jpg");
            picture.getParentFile().mkdirs();
            // One 7-byte picture goes into each of the two scanned folders.
            Files.write(picture.toPath(), new byte[7]);
        }
        for (int start = 0; start < 2; start++) {
            NewMainFragment home = launch().mainFragment;
            await(home::isQqScanFinished);
        }
        // After two launches the totals are 7, not 14, so each home page restarts the sums instead
        // of adding to the previous scan.
        assertEquals(7, NewMainFragment.wechatCleanBean.totalSize);
        assertEquals(7, NewMainFragment.wechatCleanBean.handTotalSize);
        assertEquals(7, NewMainFragment.qqCleanBean.totalSize);
    }

    @Test
    public void adsFillTheHomePageReloadOnHotStartAndStopAtTheDailyLimit() {
        SpUtils.putBoolean("newer_redpacket_received", true);
        MainActivity a = launch();
        NewMainFragment home = a.mainFragment;
        // The launch fills the ad container with one view and counts one main ad.
        assertEquals(1, home.adView4.getChildCount());
        assertEquals(1, SpUtils.getInt("MainAdTimes", 0));
        View firstAd = home.adView4.getChildAt(0);

        // These two events replace the ad with a new view, keep one child and count a second main
        // ad.
        EventBus.getDefault().post(new MessageEvent<>(80028));
        EventBus.getDefault().post(new MessageEvent<>(80020));
        assertEquals(1, home.adView4.getChildCount());
        assertNotSame(firstAd, home.adView4.getChildAt(0));
        assertEquals(2, SpUtils.getInt("MainAdTimes", 0));

        SpUtils.putInt("interstitial_requests", 10);
        // With interstitial_requests at 10, the same event no longer counts a main ad.
        EventBus.getDefault().post(new MessageEvent<>(80020));
        assertEquals(2, SpUtils.getInt("MainAdTimes", 0));

        assertEquals(View.VISIBLE, home.ivMainTopActive.getVisibility());
        assertEquals(View.VISIBLE, home.mainCenterActiveRoot.getVisibility());
        click(home.ivMainCenterActive);
        assertEquals(ActiveGamePageActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void secondTabOpensTheGamePageAndSnapsBack() {
        MainActivity a = launch();
        // Selecting the second tab starts the game page from the application context and leaves
        // the pager on the first page.
        a.tabLayout.getTabAt(1).select();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(ActiveGamePageActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, a.viewPager.getCurrentItem());

        EventBus.getDefault().post(new MessageEvent<>(80023));
        // Event 80023 moves the pager to the third page, which after idling holds one view in the
        // task fragment container.
        assertEquals(2, a.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) a.findViewById(com.xqz.ol.ma.fd.R.id.frag_container_task)).getChildCount());
        EventBus.getDefault().post(new MessageEvent<>(80027));
        // Event 80027 moves the activity's task to the back.
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }
}
