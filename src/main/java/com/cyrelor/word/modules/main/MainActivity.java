/*
 * Hosts the app's main screen: a bottom TabLayout kept in step with a ViewPager of fragments, with
 * the set of tabs chosen by FeatureSwitch. onCreate first resets the daily counters when the
 * stored date is not today. It then builds the page through setupMainPage: tab config, views,
 * update check, tabs, fragments and intent routing, in that order. Finally it opens the system
 * wallpaper flow, and posts a sticky event when that flow is not opened. Screens and permission
 * prompts report back through onActivityResult and onRequestPermissionsResult, keyed by request
 * code, and EventBus messages switch tabs or send the task back. Back presses pass a two-second
 * double-press check before an exit popup or the home screen.
 */
package com.cyrelor.word.modules.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.adsdk.config.AdSdk;
import com.adsdk.config.ActiveAdConfig;
import com.adsdk.config.AppStartup;
import com.adsdk.config.AppContext;
import com.adsdk.config.FeatureSwitch;
import com.adsdk.config.ExitCashDialog;
import com.adsdk.config.PowerSettingHelper;
import com.adsdk.config.ToastUtil;
import com.adsdk.config.ExitDialog;
import com.adsdk.config.DateUtil;
import com.adsdk.config.PopupResponse;
import com.adsdk.config.WallpaperHelper;
import com.adsdk.config.PopupConfig;
import com.adsdk.config.CalendarReminder;
import com.adsdk.config.GoldDialog;
import com.adsdk.config.RewardRouter;
import com.adsdk.config.SpUtils;
import com.adsdk.config.PopupCallback;
import com.adsdk.config.PopupLimit;
import com.adsdk.config.LogUtil;
import com.adsdk.config.NetworkUtil;
import com.adsdk.config.UpdateManager;
import com.adsdk.config.PopupConfigManager;
import com.adsdk.config.MessageEvent;
import com.adsdk.config.InstallUtil;
import com.adsdk.config.StatsUtil;
import com.adsdk.config.LaunchTracer;
import com.adsdk.config.ExitInterceptor;
import com.adsdk.config.PermissionUtil;
import com.bx.adsdk.util.MaterialTm;
import com.cyrelor.word.bean.CoinBean;
import com.cyrelor.word.bean.GoldParameterHelper;
import com.cyrelor.word.modules.main.activity.ActiveGamePageActivity;
import com.cyrelor.word.modules.main.adapter.FragmentAdapter;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.main.fragment.NewMainFragment;
import com.cyrelor.word.modules.main.fragment.VideoFragment;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.modules.storage.ScanDetialJunkActivity;
import com.qq.e.comm.util.StringUtil;
import com.xqz.ol.ma.fd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mobi.androidx.support.ui.widget.SystemWallPaperPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MainActivity extends AbstractBaseActivity {

    /**
     * Static and filled by loadTabConfig; the two arrays stay index-aligned, because addTabs reads
     * icons[i] for titles[i] and onPageSelected indexes tabTitles by page position, so there must
     * be one title per page.
     */
    public static String[] tabTitles;
    public static int[] tabIcons;

    public TabLayout tabLayout = null;
    public ViewPager viewPager = null;
    public ViewPager.OnPageChangeListener tabPageChangeListener = null;
    public TabLayout.OnTabSelectedListener tabSelectedListener = null;
    public FragmentAdapter fragmentAdapter;
    public List<Fragment> fragments;
    public NewMainFragment mainFragment;
    /**
     * Written only by the request-code 9562 branch of onRequestPermissionsResult;
     * permissionsGranted starts true and keeps its last value from one request to the next.
     */
    public boolean permanentlyDenied;
    public boolean permissionsGranted = true;

    /**
     * Icon view of the "剪羊毛" tab, set in addTabs; the URL and ids below are filled by
     * loadActiveAd's success callback. Either may come first, so addTabs and the callback each
     * load the image only once both view and URL are present.
     */
    public ImageView activeImageView;
    public String activeImageUrl = "";
    public String placeMateId = "";
    public String materialId = "";

    /**
     * Day on which this instance was built; onResume compares it with today and recreates the
     * activity when the day has changed.
     */
    public String currentDate;
    public BroadcastReceiver wallpaperReceiver;

    /**
     * Static flag set near the end of onCreate and cleared in onDestroy.
     */
    public static boolean appReady = false;
    /**
     * Rechecked in onActivityResult for request code 1000, after the user returns from the
     * settings screen.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public ExitDialog exitDialog;
    /**
     * Time in milliseconds of the last back press that showed the toast; starting at 0 makes the
     * first press always show it.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Taken before anything else so that onResume, which follows onCreate, sees the same day
        // and does not recreate at once.
        currentDate = DateUtil.today();
        StatsUtil.onEvent("page_show", Pair.create("start_page_show", "冷启动"));

        LaunchTracer.INSTANCE.record(this, "MainActivity onCreate start");
        LogUtil.d("==splash== -------》MainActivity onCreate");

        // Needed for onMessageEvent (codes 80023 and 80027); onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Date written by refreshSign; it is empty on the first run, which also triggers the
        // reset.
        String todayDate = SpUtils.getString("TodayDate", "");

        if (StringUtil.isEmpty(todayDate) || !DateUtil.isToday(todayDate)){
            refreshSign();
        }

        setupMainPage();

        // True only when the wallpaper screen was started; when it is not (a receiver is already
        // held or the helper declined), a sticky 80030 event is posted so that subscribers
        // registering later still receive it.
        boolean enterSystemWallpaper = registerWallpaperReceiver();

        if (!enterSystemWallpaper) {
            EventBus.getDefault().postSticky(new MessageEvent<>(80030));
        }

        LogUtil.d("initApp7");
        appReady = true;
        LaunchTracer.INSTANCE.record(this, "MainActivity onCreate end");

        // Runs after appReady is set, at the very end of creation.
        AppStartup.init(getApplicationContext());

    }

    /**
     * The daily reset: zeroes the daily ad count, stamps today's date and clears the lucky-rotate
     * reward flag. Runs on the first launch of a day and on a new sign day.
     */
    public void refreshSign() {
        SpUtils.put("WatchAdTimes", 0);
        SpUtils.put("TodayDate", DateUtil.today());
        SpUtils.put("TASK_REWARD_LUCKY_ROTATE", false);
    }

    public final boolean registerWallpaperReceiver() {
        // A receiver still registered means the wallpaper screen was already opened: neither
        // the screen nor a second receiver follows.
        if (wallpaperReceiver != null) return false;
        // Request code 4097 matches the onActivityResult branch that stores the outcome through
        // WallpaperHelper.saveResult.
        boolean enterSystemWallpaper = WallpaperHelper.Companion.startSetWallpaper(this, 4097);
        if (enterSystemWallpaper) {
            try {
                wallpaperReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The receiver removes itself on its first broadcast, but the field keeps
                        // the reference, so later registerWallpaperReceiver calls return false and
                        // open nothing.
                        unregisterReceiver(this);
                        LogUtil.d("收到 壁纸服务的启动广播");
                        // A receiver registered without a handler runs onReceive on the main
                        // thread, so this handler posts to the main looper and the tips appear one
                        // second after the broadcast.
                        Handler handler = new Handler(Looper.myLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SystemWallPaperPage.Companion.showOpenTips(MainActivity.this);
                            }
                        }, 1000);
                    }
                };
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("trigger_show_open_tips");
                // The field is assigned before this call, so if registration throws, the swallowed
                // exception still leaves the field set.
                registerReceiver( wallpaperReceiver, intentFilter);
            } catch (Exception e) {
            }
        }

        // Reports whether the wallpaper screen was opened, whatever happened with the receiver.
        return enterSystemWallpaper;
    }

    /**
     * Shows the cash popup only when the feature switch is on, config "10005" exists with data,
     * and PopupLimit allows it; every other path goes straight to the home screen. Closing the
     * popup also goes home, while confirming opens the cash reward and stays in the app.
     */
    public final void showRedPacketPopup() {
        PopupConfig exitPopupConfig = PopupConfigManager.getConfig("10005");

        if (FeatureSwitch.isOpen() && exitPopupConfig != null && !PopupConfigManager.isEmpty(exitPopupConfig.getData())) {
            if (PopupLimit.canShow(1)){
                ExitCashDialog.show(this, new ExitCashDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        RewardRouter.openCashReward(MainActivity.this, 1);
                    }

                    @Override
                    public void onClose() {
                        goToHomeScreen();
                    }
                });
                StatsUtil.onEvent("window_show",Pair.create("physical_cash_window","退出现金红包前弹窗"));

            } else {
                goToHomeScreen();
            }
        } else {
            goToHomeScreen();
        }
    }

    /**
     * Must run before addTabs and setupFragments, which both use these views; setupMainPage calls
     * it right after loadTabConfig.
     */
    public final void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    /**
     * 再按一次退出程序
     */
    public void handleBackPress() {
        final long currentTime = System.currentTimeMillis();
        // Example: last = 0 and a press at 10000 gives 10000 > 2000, so the toast shows and last
        // becomes 10000. A press at 11500 gives 1500, so the popup path runs. A press at 13000
        // gives 3000 against the unchanged 10000, so it shows the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            showRedPacketPopup();
        }
    }

    // 退出程序 回到桌面
    public final void goToHomeScreen() {
        // When the interceptor returns true, it handles the exit and the launcher is not shown.
        if (ExitInterceptor.intercept(this)) return;

        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        // Brings the launcher to the front; this activity is not finished and stays in its task.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    /**
     * 显示首页内容
     */
    public final void setupMainPage() {

        // Order matters: the titles must exist before addTabs and setupFragments, the views before
        // both, and handleIntent comes last because it uses the pager and tab layout.
        loadTabConfig();
        initViews();

        if (NetworkUtil.isAvailable(this)) {
            // checkAppVersion tests the network again itself, so its offline install branch is
            // never reached from this call.
            MainActivity.checkAppVersion(this);
        }

        addTabs(tabTitles, tabIcons);
        setupFragments();
        handleIntent(getIntent());
    }

    /**
     * 加载模块配置
     */
    public void loadTabConfig() {
        // With the switch on there are four tabs, the second and third sharing one icon, and the
        // active ad starts loading; with it off there is only the home tab, so the pager has a
        // single page.
        if (FeatureSwitch.isOpen()) {

                tabTitles = new String[]{"首页", "剪羊毛","高级功能", "我的"};
                tabIcons = new int[]{ R.drawable.main_tab_home, R.drawable.main_tab_function,R.drawable.main_tab_function, R.drawable.main_tab_mine};
                loadActiveAd();

        } else {

                tabTitles = new String[]{"首页"};
                tabIcons = new int[]{ R.drawable.main_tab_home};

        }
    }

    public final void setupFragments() {
        // One fragment per title, so page positions and tabTitles indexes match.
        fragments = new ArrayList<>(tabTitles.length);
        mainFragment = new NewMainFragment();
        fragments.add(mainFragment);
        // A page for each further tab: the draw videos on page 2. The other tabs' own pages are
        // not part of this code and stay empty; page 1 only opens the game page.
        for (int i = 1; i < tabTitles.length; i++) {
            fragments.add(i == 2 ? new VideoFragment() : new Fragment());
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);

        // Together these link pager and tabs both ways: a swipe moves the tab indicator and a tab
        // tap sets the page. They are kept in fields so onDestroy can remove them.
        tabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);

        viewPager.addOnPageChangeListener(tabPageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps every page alive: four pages give a limit of 3. With one page the value is 0,
        // which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        boolean isPhoneJump = getIntent().getBooleanExtra("phone_activity", false);
        boolean isLockJump = false;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            String from = getIntent().getExtras().getString("from");
            isLockJump = !TextUtils.isEmpty(from) && "lock_screen_activity".equals(from);
        }
        // Phone and lock-screen entries open page 2; with a single page, ViewPager clamps the
        // index to the last page, 0.
        if (isPhoneJump || isLockJump) {
            viewPager.setCurrentItem(2);
        }

    }

    /**
     * Last page the listener accepted, used to bounce back when page 1 is selected.
     */
    private int lastPosition = 0;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Safe to index because there is one page per title.
            final String tabTitle = tabTitles[position];
            LogUtil.i("onNewIntent", "" + tabTitle);

            if ("首页".equals(tabTitle)) {
                StatsUtil.onEvent("bottom_click", Pair.create("home", ""));
            } else if ("高级功能".equals(tabTitle)) {
                StatsUtil.onEvent("bottom_click", Pair.create("features", ""));
            } else if ("赚钱".equals(tabTitle)) {
                StatsUtil.onEvent("bottom_click", Pair.create("welfare", ""));
                StatsUtil.onEvent("page_show", Pair.create("page_show", "福利页"));
                final View view = tabLayout.getTabAt(position).getCustomView();
                view.findViewById(R.id.tv_tab_dot).setVisibility(View.INVISIBLE);
                SpUtils.put(welfareDotKey, DateUtil.formatToday(DateUtil.DAY_PATTERN));

            } else if ("我的".equals(tabTitle)) {
                StatsUtil.onEvent("bottom_click", Pair.create("personal", ""));
            }
            // Page 1 is not a real destination: selecting it opens the game page and reports a
            // click, then snaps back to lastPosition. Example: on page 0, tapping tab 1 sets the
            // page back to 0. That fires onPageSelected(0) again, which logs the home click once
            // more, and lastPosition stays 0.
            if (FeatureSwitch.isOpen()) {
                if (position == 1) {
                    // Empty while the material load is pending or has failed; then nothing opens,
                    // but the snap-back still happens.
                    if (!TextUtils.isEmpty(materialId)) {
                        ActiveGamePageActivity.start(getApplicationContext(), ActiveAdConfig.PLACE_ID, "剪羊毛");
                        AdSdk.click(ActiveAdConfig.MEDIA_ID, ActiveAdConfig.PLACE_ID, placeMateId, materialId);
                    }
                    viewPager.setCurrentItem(lastPosition);
                    return;
                }
            }
            lastPosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Does nothing when the feature switch is off or a gold dialog is already showing. Otherwise
     * it loads popup config "10003" and shows a dialog built from its coin value. A failed load
     * shows nothing. Called for request code 4098, on return from MagnifyActivity.
     */
    public final void showGoldDialog() {
        LogUtil.d("showGoldDialog 1");
        if (!FeatureSwitch.isOpen()) {
            LogUtil.d("showGoldDialog 2");
            return;
        }
        if (GoldDialog.isShowing()) {
            LogUtil.d("showGoldDialog 3");
            return;
        }
        PopupConfigManager.load("10003", new PopupCallback() {
            @Override
            public void onSuccess(@NotNull PopupResponse popupResponse) {
                CoinBean coinBean = new CoinBean(popupResponse.getData());
                GoldDialog.show(MainActivity.this, new GoldParameterHelper(coinBean.getCoin(), "10003", 100), new GoldDialog.Listener() {
                    @Override
                    public void onDismiss() {

                    }
                });

            }

            @Override
            public void onFailure(int code, @NotNull String msg) {

            }
        });
    }

    /**
     * 页面结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("首页结果回调 onActivityResult resultCode = " + resultCode);
        // 1000 is the code passed to PermissionUtil.openSettings below, so this runs on return
        // from the settings screen and repeats the success path only if every storage permission
        // is now granted.
        if (requestCode == 1000) {
            boolean allOk = PermissionUtil.hasPermissions(this, storagePermissions);
            if (allOk) {
                EventBus.getDefault().post(new MessageEvent(80015));
                registerWallpaperReceiver();
            }
        } else if (requestCode == 4097) {
            LogUtil.d("发起壁纸结果回调 onActivityResult resultCode = " + resultCode);
            // Stores whether the user actually applied the wallpaper, as shown by RESULT_OK.
            WallpaperHelper.Companion.saveResult(getApplicationContext(), resultCode == Activity.RESULT_OK);
            // mainFragment is set in setupFragments; without it, subscribers are told through
            // event 80030 instead.
            if (mainFragment != null) {
                mainFragment.handleNewerRedPacket();
            } else {
                EventBus.getDefault().post(new MessageEvent(80030));
            }
        } else if (requestCode == 4098) {
            showGoldDialog();
        } else if (requestCode == 4099) {
            // Posts 80032 only if the power setting is now granted; otherwise the result is
            // ignored.
            if (PowerSettingHelper.getInstance().isGranted(this)) {
                EventBus.getDefault().post(new MessageEvent(80032));
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("==splash== -------》MainActivity onDestory");
        appReady = false;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // A non-null tabLayout shows that initViews ran, and viewPager is set in the same
            // step.
            if (tabLayout != null) {
                viewPager.removeOnPageChangeListener(tabPageChangeListener);
                viewPager.removeOnPageChangeListener(pageChangeListener);
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            appReady = false;

            if (wallpaperReceiver != null) {
                // Inside the try, so an exception here, for example when the receiver already
                // removed itself, is printed and super.onDestroy still runs.
                this.unregisterReceiver(wallpaperReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // ThreadMode.MAIN delivers on the main thread, so the pager and task calls here touch
        // views safely; 80027 moves the task back without finishing the activity.
        if (message.getCode() == 80023) {
            selectTab(2);
        } else if (message.getCode() == 80027) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.i("onNewIntent1","onNewIntent");
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        boolean isPhoneJump = intent.getBooleanExtra("phone_activity", false);
        boolean isLockJump = false;
        if (intent.getExtras() != null && intent.getExtras().containsKey("from")) {
            String from = intent.getExtras().getString("from");
            isLockJump = !TextUtils.isEmpty(from) && "lock_screen_activity".equals(from);
        }
        if (isPhoneJump || isLockJump) {
            viewPager.setCurrentItem(2);
        }

        // A language change hands the intent to startActivity and finishes this instance, skipping
        // the intent routing and the MainType tab below.
        boolean isChangeLanguage = intent.getBooleanExtra("language", false);
        if (isChangeLanguage) {
            startActivity(intent);
            finish();
            return;
        } else {
            // setIntent makes later getIntent calls return the new intent.
            setIntent(intent);
            handleIntent(intent);
        }

        // One-shot tab request stored in preferences: the index is selected, then reset to 0.
        // Since 0 means no request, tab 0 cannot be asked for this way. pos must be a valid tab
        // index.
        if (SpUtils.getInt("MainType", 0) != 0) {
            int pos = SpUtils.getInt("MainType", 0);
            tabLayout.getTabAt(pos).select();
            SpUtils.put("MainType", 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each grant sets permissionsGranted true, and the first denial of anything but fine
        // location sets it false and stops the loop. Example: [granted, denied storage] ends
        // false; [denied location, granted] ends true. If the only denial is location and nothing
        // else is granted, the previous value stays.
        if (requestCode == 9562) {
            permanentlyDenied = false;
            for(int i = 0; i < grantResults.length; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_DENIED) {//-1
                    if (!permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        permissionsGranted = false;
                        // After a denial, a false rationale means the system will no longer show
                        // the prompt, so only the settings screen can grant it.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            // Cleared above for each answer, so it tells of this one.
                            permanentlyDenied = true;
                        }
                        break;
                    }
                } else {
                    permissionsGranted = true;
                }
            }

            // On return from settings, request code 1000 is checked in onActivityResult.
            if (permanentlyDenied) {
                PermissionUtil.openSettings(this, 1000);
            }

            if (permissionsGranted) {
                EventBus.getDefault().post(new MessageEvent(80015));
                registerWallpaperReceiver();
            } else {
                // The failure toast is skipped when the user is being sent to settings.
                if (!permanentlyDenied) {
                    ToastUtil.show("授权失败");
                }
            }
        }
        // Code 0 comes from requestCalendarPermission(0) in showExitDialog. Only a WRITE_CALENDAR
        // grant adds the reminder, from 19:00 to 20:00 today; the READ answer is not checked.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_CALENDAR)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    //授权回调
                    CalendarReminder.addEvent(AppContext.get(), "小小放大镜签到提醒", "每日签到领领金币，天天参与赚零花", getTimeAtHour(19), getTimeAtHour(20), 0);
                }

            }
        }
    }

    /**
     * Adds the reminder at once when both calendar permissions are held; otherwise it asks for
     * both, and the answer arrives in onRequestPermissionsResult under the same request code.
     */
    public void requestCalendarPermission(int requestCode) {
        if (!hasPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, requestCode);
        } else {
            //有权限
            CalendarReminder.addEvent(AppContext.get(), "小小放大镜签到提醒", "每日签到领领金币，天天参与赚零花", getTimeAtHour(19), getTimeAtHour(20), 0);

        }
    }

    /**
     * Returns false at the first permission not granted; returns true when all are granted, and
     * also for an empty argument list, since flag starts true.
     */
    public boolean hasPermissions(String... permissions) {
        boolean flag = true;
        for (String permission : permissions) {
            flag = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!flag) {
                return flag;
            }

        }
        return flag;
    }

    /**
     * Returns today at the given hour in the default time zone, with minutes, seconds and
     * milliseconds set to zero; adding 0 to DAY_OF_YEAR keeps today. getTimeAtHour(19) gives
     * today at 19:00:00.000.
     */
    public final Long getTimeAtHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 显示退出应用对话框
     */
    public void showExitDialog() {
        // A new dialog is made on each call and stored in the field, which the listeners use to
        // dismiss it. Remind asks for calendar access and leaves the dialog open; confirm
        // dismisses it and opens the coin reward.
        exitDialog = new ExitDialog(this, new ExitDialog.Listener() {
            @Override
            public void onRemind(boolean isExit) {
                requestCalendarPermission(0);
                StatsUtil.onSimpleEvent("qdtxrlan_clicked");
            }

            @Override
            public void onClose() {
                StatsUtil.onSimpleEvent("qdtcgb_clicked");
                exitDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                RewardRouter.openCoinReward(MainActivity.this, 2);
            }
        });
        exitDialog.show();
    }

    /**
     * 切换tab
     */
    public void selectTab(int position) {
        // Tab selection follows through the TabLayoutOnPageChangeListener added in setupFragments.
        viewPager.setCurrentItem(position);
    }

    /**
     * Preference key holding the day the welfare tab was last opened, in DAY_PATTERN format.
     */
    private static String welfareDotKey = "tag_fuli_dot";

    /**
     * 添加底部tab
     */
    public final void addTabs(String[] titles, int[] icons) {
        // Builds a custom view for each tab; only the first is added as selected, which gives the
        // starting tab.
        for (int i = 0; i < titles.length; i++) {
            boolean isShowDot = false;
            final String tabTitle = titles[i];
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = getLayoutInflater().inflate(R.layout.main_tab_item, null);
            tab.setCustomView(customView);
            TextView tv_des = customView.findViewById(R.id.tv_des);
            tv_des.setText(titles[i]);
            ImageView iv_top = customView.findViewById(R.id.iv_top);
            TextView tvDot = customView.findViewById(R.id.tv_tab_dot);
            if ("福利".equals(tabTitle) && !DateUtil.formatToday(DateUtil.DAY_PATTERN).equals(SpUtils.getString(welfareDotKey, ""))) {
                isShowDot = true;
            }
            if ("狗狗庄园".equals(tabTitle) && !DateUtil.formatToday(DateUtil.DAY_PATTERN).equals(SpUtils.getString("tag_datizhuanqian_dot", ""))) {
                isShowDot = true;
            }
            if (isShowDot) {
                tvDot.setVisibility(View.VISIBLE);
            }
            // Keeps this tab's icon view for the active ad image, and loads it at once if
            // loadActiveAd already returned a URL.
            if ("剪羊毛".equals(tabTitle)) {
                activeImageView = iv_top;
                if (activeImageView != null && !TextUtils.isEmpty(activeImageUrl)) {
                    Glide.with(this).load(activeImageUrl).apply(new RequestOptions()).into(activeImageView);
                }
            }
            // icons must be at least as long as titles, or this index fails.
            iv_top.setImageResource(icons[i]);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }

        }

    }

    /**
     * Routes by the "NotificationBar" extra first. getStringExtra returns null when it is absent,
     * so none of those checks match. Each matching case returns early, except floatBall, which
     * falls through to the jumpActive check.
     */
    public final void handleIntent(Intent intent) {
        String type = intent.getStringExtra("NotificationBar");
        LogUtil.d("首页处理intent type = " + type);
        if ("act_fuli".equals(type)) {
            viewPager.setCurrentItem(0);
            return;
        }
        if ("lock_main".equals(type)) {
            // Its result, request code 4098, leads to showGoldDialog in onActivityResult.
            startActivityForResult(new Intent(this, MagnifyActivity.class).putExtra("from", "home"), 4098);
            return;
        }
        if ("home".equals(type)) {
            StatsUtil.onEvent("real_active", null, null, null);
            StatsUtil.onSimpleEvent("LongNoticeHomeCli");
            return;
        }
        // Here 4097 is an intent extra value, not the wallpaper request code.
        if (intent.getIntExtra("action", 0) == 4097) {
            startActivity(new Intent(this, ScanDetialJunkActivity.class));
            return;
        }
        if (intent.getBooleanExtra("floatBall", false)) {
            StatsUtil.onEvent("real_active", null, null, null);
            startActivity(new Intent(this, NewBoostActivity.class));
        }
        // With the feature switch off there is no tab 2 to select.
        if (intent.getBooleanExtra("jumpActive", false) && tabLayout.getTabCount() > 2) {
            tabLayout.getTabAt(2).select();
        }
    }

    /**
     * Online, it casts context to Activity for the update check, so callers must pass an Activity.
     * Offline, it installs a previously downloaded APK if UpdateManager finds one and judges it
     * valid, passing the provider authority string with the file.
     */
    public static void checkAppVersion(Context context) {
        LogUtil.d("======检查版本...");
        if (NetworkUtil.isAvailable(context)){
            UpdateManager.getInstance().checkUpdate((Activity) context);
        } else {
            File file = UpdateManager.getApkFile(context);
            if (file != null && UpdateManager.isApkValid(file)) {
                InstallUtil.install(
                        context,
                        "com.xqz.ol.ma.fd.provider",
                        file
                );

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("==splash== -------》MainActivity onRemuse");
        // Runs on every resume, not only at creation; opens nothing while a receiver is registered.
        registerWallpaperReceiver();
        LaunchTracer.INSTANCE.recordResume(this, "MainActivity onResume");
        // A day change recreates the activity; its new onCreate then runs refreshSign through the
        // TodayDate check.
        if (!TextUtils.equals(currentDate, DateUtil.today())) {
            currentDate = DateUtil.today();
            recreate();
            if (fragmentAdapter != null) {
                fragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchTracer.INSTANCE.record(this, "MainActivity onStart");
    }

    /**
     * Fetches the active ad material. On success it stores the URL and ids, shows the image once
     * the tab's view exists, and reports an exposure. A failure is only logged, leaving materialId
     * empty, so selecting page 1 opens no game page.
     */
    public final void loadActiveAd() {
        MaterialTm materialTm = new MaterialTm();
        LogUtil.d("showModuleAd loadDiDaoActive 开始加载");
        materialTm.loadMaterialData(ActiveAdConfig.MEDIA_ID, ActiveAdConfig.PLACE_ID, new MaterialTm.Callback() {
            @Override
            public void onSuccess(String imgUrl, String placeMateId, String materialId) {
                LogUtil.d("showModuleAd loadDiDaoActive onSuccess imgUrl = " + imgUrl
                        + ",placeMateId = " + placeMateId + ",materialId = " + materialId + ",activeDiDaoIv = " + activeImageView);
                activeImageUrl = imgUrl;
                // Qualified with MainActivity.this because the callback parameters shadow these
                // fields.
                MainActivity.this.placeMateId = placeMateId;
                MainActivity.this.materialId = materialId;
                if (activeImageView != null && !TextUtils.isEmpty(activeImageUrl)) {
                    Glide.with(MainActivity.this).load(activeImageUrl).apply(new RequestOptions()).into(activeImageView); //加载网络图片
                }
                AdSdk.exposure(ActiveAdConfig.MEDIA_ID, ActiveAdConfig.PLACE_ID, placeMateId, materialId);
            }

            @Override
            public void onFailure(String code, String errMsg) {
                LogUtil.d("showModuleAd loadDiDaoActive onFailure code = " + code + ",errMsg = " + errMsg);
            }
        });

    }
}
