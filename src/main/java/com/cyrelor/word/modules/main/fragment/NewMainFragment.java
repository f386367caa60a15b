/*
 * Home-screen fragment that runs junk and chat-file scans, shows the reward, sign-in, countdown
 * and ad views, and drives the torch and the floating zoom ball. initView registers with EventBus,
 * resets the static clean beans and calls startScan. startScan runs JunkScanTask and the six
 * WechatScanner categories; once all six report, isWechatScanFinished starts the six QqScanner
 * categories. Scan results collect in public static fields and beans. Reward state sits in SpUtils
 * keys shared with GoldTaskCallback, such as start_count_time and function_receive_num. onDestroy
 * cancels the timers and switches off a lit torch.
 */
package com.cyrelor.word.modules.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.adsdk.config.ActivityUtils;
import com.adsdk.config.AdRequestCounter;
import com.adsdk.config.AdSdk;
import com.adsdk.config.ApiClient;
import com.adsdk.config.AppContext;
import com.adsdk.config.AppSwitch;
import com.adsdk.config.ClickUtils;
import com.adsdk.config.DataChangeListener;
import com.adsdk.config.DateUtil;
import com.adsdk.config.DialogHelper;
import com.adsdk.config.FloatPermission;
import com.adsdk.config.FloatZoomManager;
import com.adsdk.config.GoldDialogHelper;
import com.adsdk.config.JunkFile;
import com.adsdk.config.JunkItem;
import com.adsdk.config.JunkScanData;
import com.adsdk.config.JunkScanTask;
import com.adsdk.config.LogUtil;
import com.adsdk.config.MainHelper;
import com.adsdk.config.MaterialPlaceIds;
import com.adsdk.config.MemoryUtils;
import com.adsdk.config.MessageEvent;
import com.adsdk.config.MoneyFormatter;
import com.adsdk.config.NetworkUtil;
import com.adsdk.config.NewMainPresenter;
import com.adsdk.config.NewMainView;
import com.adsdk.config.QqScanner;
import com.adsdk.config.ResumeChecker;
import com.adsdk.config.ScanCallback;
import com.adsdk.config.ScanSwitch;
import com.adsdk.config.ScreenUtils;
import com.adsdk.config.SignConfig;
import com.adsdk.config.SignManager;
import com.adsdk.config.SpUtils;
import com.adsdk.config.StatsUtil;
import com.adsdk.config.TaskConfig;
import com.adsdk.config.TaskStatusManager;
import com.adsdk.config.TimeFormatter;
import com.adsdk.config.ToastUtil;
import com.adsdk.config.UserDataManager;
import com.adsdk.config.UserInfo;
import com.adsdk.config.WechatScanner;
import com.bx.adsdk.util.MaterialTm;
import com.mobiui.coin.wallet.WalletActivity;
import com.cyrelor.word.MyApp;
import com.cyrelor.word.bean.CurrentTimeStampBean;
import com.cyrelor.word.bean.QQCleanBean;
import com.cyrelor.word.bean.SvCleanBean;
import com.cyrelor.word.bean.WechatCleanBean;
import com.cyrelor.word.modules.NotificationFuncRelevant.NotiPermissiionShowActivity;
import com.cyrelor.word.modules.main.MainActivity;
import com.cyrelor.word.modules.main.activity.ActiveGamePageActivity;
import com.cyrelor.word.modules.main.activity.MeActivity;
import com.cyrelor.word.modules.mirror.LookPhotoActivity;
import com.cyrelor.word.modules.mirror.MagnifyActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.cyrelor.word.mvpbase.BaseFragment;
import com.cyrelor.word.view.TopCleanView;
import com.xqz.ol.ma.fd.R;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdListener;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import mobi.android.InterstitialAd;
import mobi.android.mediation.ZytNativeAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class NewMainFragment extends BaseFragment<NewMainPresenter>
        implements NewMainView, TopCleanView.OnTopClickListener {

    public static long lastScanTime;
    /**
     * Running sum of all WechatScanner category sizes. handTotalSize sums the same categories
     * without cache, and scanTotalSize is the QqScanner total. initView sets all three to 0 before
     * startScan.
     */
    public static long cleanTotalSize;
    public static WechatCleanBean wechatCleanBean;
    /**
     * Set in the JunkScanTask onFinished callback as the sum of the four instance junk sizes. It
     * is static, so it keeps the last finished run's value across fragment instances.
     */
    public static long totalJunkSize;
    public static long adShowCount;
    public static long handTotalSize;
    public static long scanTotalSize;
    public static long audioTotalSize;
    public static long emojiTotalSize;
    public static long fileTotalSize;
    public static long svTotalSize;
    public static QQCleanBean qqCleanBean;
    public static int maxRetryCount = 3;
    public static boolean isScanning;
    public static SvCleanBean svCleanBean;
    /**
     * Written by setUserVisibleHint and read by loadAds. Because it is static, the value set
     * through one instance is seen by every instance.
     */
    public static boolean isVisibleToUser;
    public static long qqHandTotalSize;
    public static long svHandTotalSize;
    public static MainHelper sHelper = new MainHelper();
    /**
     * Converts the megabyte figure to bytes. The 1024L literals make the multiplication run in
     * long, so 4096 MB gives 4096 * 1024 * 1024 = 4294967296 without int overflow.
     */
    public static long totalMemoryBytes = MemoryUtils.getTotalMemoryMb() * 1024L * 1024L;
    public static long lastAdTime = 0L;
    public static int sessionCount = 0;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.adView4)
    public RelativeLayout adView4;
    @BindView(R.id.viewGroup4)
    public RelativeLayout viewGroup4;
    /**
     * Request code sent with the camera permission request, both from the torch button and from
     * event 80029 in onMessageEvent.
     */
    public int cameraPermissionCode = 0x11;//flash_light permission request code
    public Animation flashAnimation;
    /**
     * Gates the native ad in loadAds. It starts true, and scanJunk and scanWechatCategories set it
     * true again when ScanSwitch is on. No code in this class sets it false.
     */
    public boolean isCleanEnabled = true;
    @BindView(R.id.view_topClean)
    public TopCleanView topCleanView;
    @BindView(R.id.con_title)
    public ConstraintLayout con_title;
    /**
     * 手机加速
     */
    @BindView(R.id.main_speed_img)
    public ImageView mainSpeedImg;
    @BindView(R.id.con_withdraw)
    public ConstraintLayout con_withdraw;
    @BindView(R.id.frag_new_main_mine_ll)
    public LinearLayout mineLl;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_withdraw)
    public TextView tv_withdraw;
    @BindView(R.id.rl_screen_zoom)
    public RelativeLayout rl_screen_zoom;
    @BindView(R.id.switch_float_zoom)
    public Switch switch_float_zoom;
    @BindView(R.id.tv_click_screen_zoom)
    public TextView tv_click_screen_zoom;
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    /**
     * activity 入口
     */
    @BindView(R.id.main_active_center_icon_root)
    public RelativeLayout mainCenterActiveRoot;
    @BindView(R.id.main_active_center_icon)
    public ImageView ivMainCenterActive;
    @BindView(R.id.main_active_top_icon)
    public ImageView ivMainTopActive;
    /**
     * Mirrors whether the floating zoom ball is on. Only setFloatZoomState writes it, and
     * toggleFloatZoom reads it to choose between opening and closing.
     */
    public boolean isFloatZoomOpen;

    @BindView(R.id.btn_open_flash)
    public AppCompatImageView btnOpenFlash;
    @BindView(R.id.rl_screen_open_root)
    public RelativeLayout rlScreenOpenRoot;
    @BindView(R.id.rl_screen_open_desc)
    public TextView tvScreenOpenDesc;
    /**
     * Torch state for toggleFlashlight and onDestroy. It changes only after the chosen platform
     * call completes, so an exception from setTorchMode leaves it as it was.
     */
    public boolean isTorchOn = false;
    /**
     * Used only below M. It is opened when the torch turns on, then stopped, released and set to
     * null when it turns off.
     */
    public Camera camera;
    public CameraManager cameraManager;
    public String cameraId;

    public boolean isHomeShown;
    public boolean isResumed;
    /**
     * Full countdown length: 3 * 60 * 1000 = 180000 ms. initCountDown also uses it to work out the
     * time left.
     */
    public long countDownDuration = 3 * 60 * 1000;
    public CountDownTimer cleanCountDownTimer;
    /**
     * The four junk sizes are filled by the JunkScanTask listener in scanJunk and summed into the
     * static totalJunkSize.
     */
    public long apkJunkSize;
    /**
     * True while the countdown timer ticks. onCountDownClick rejects taps while it is set. The
     * timer's onFinish and GoldTaskCallback.onFailure clear it.
     */
    public boolean isLuckyCooldown = false;
    public long residueJunkSize;
    public long adJunkSize;
    public CountDownTimer guideTimer;
    public long cacheJunkSize;
    public CountDownTimer retryTimer;
    /**
     * Created once per fragment instance. While it is non-null, scanJunk starts nothing, so a
     * second call does not launch a second scan.
     */
    public JunkScanTask scanTask;

    // 微信各项扫描状态
    public boolean cacheScanDone;
    /**
     * Each flag is set by its own category callback. isWechatScanFinished needs all six to be true
     * before it starts the QQ scans.
     */
    public boolean picScanDone;
    public boolean videoScanDone;
    public boolean emojiScanDone;
    public boolean audioScanDone;
    public boolean fileScanDone;

    // QQ各项扫描状态
    public boolean qqCacheScanDone;
    /**
     * isQqScanFinished reports true once all six of these are set. Nothing in this class resets
     * them.
     */
    public boolean qqPicScanDone;
    public boolean qqVideoScanDone;
    public boolean qqEmojiScanDone;
    public boolean qqAudioScanDone;
    public boolean qqFileScanDone;

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_new_main;
    }

    @Override
    public void initView() {
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // cameraId holds the first id from getCameraIdList(). On M and later, setTorchMode is
        // given this id.
        cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // 创建动画
        flashAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.magnify_scale);
        // The beans must exist before startScan(), because the scan callbacks write straight into
        // them. They are static, so creating them here replaces any beans left from an earlier
        // fragment instance, and their running totals start again from 0.
        wechatCleanBean = new WechatCleanBean();
        qqCleanBean = new QQCleanBean();
        svCleanBean = new SvCleanBean();
        cleanTotalSize = handTotalSize = scanTotalSize = 0;
        startScan();
        topCleanView.setClickListener(this);
        refreshViews();
        loadAds();
        // A torch tap first checks the camera permission. With it, the flash feature is checked
        // and the torch toggled with an animation. Without it, only the permission request is
        // made, and the torch is not toggled on this tap.
        btnOpenFlash.setOnClickListener(v -> {
            StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "手电筒"));
            // 检查相机权限
            if (ContextCompat.checkSelfPermission(AppContext.get(),
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                boolean isFlashlightSupported = hasFlash(v);
                if (isFlashlightSupported) {
                    // 启动动画
                    v.startAnimation(flashAnimation);
                    // 开启手电筒
                    toggleFlashlight();
                }
            } else {
                // 请求相机权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
            }

        });
        //手机加速
        mainSpeedImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "手机加速"));
                Intent intent = new Intent(getActivity(), NewBoostActivity.class);
                startActivity(intent);
            }
        });
        initTitleScroll();
    }

    /**
     * Reports whether the package manager lists FEATURE_CAMERA_FLASH and shows a toast when it
     * does not. On false the caller skips both the animation and the toggle.
     */
    public final boolean hasFlash(View v) {
        boolean hasFlash = v.getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasFlash) {
            ToastUtil.show("您的手机不支持手电筒");
            return false;
        }
        return true;
    }

    /**
     * Flips the torch. On M and later it calls CameraManager.setTorchMode with cameraId. Below M
     * it uses the legacy Camera with torch flash mode and a running preview.
     */
    public final void toggleFlashlight() {
        if (isTorchOn) {
            // 关闭手电筒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode(cameraId, false);
                    isTorchOn = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Old device
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    isTorchOn = false;
                }
            }
        } else {
            // 打开手电筒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager.setTorchMode(cameraId, true);
                    isTorchOn = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Old device
                PackageManager pm = getActivity().getPackageManager();
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        // Device has camera flash
                        if (camera == null) {
                            camera = Camera.open();
                        }
                        Camera.Parameters params = camera.getParameters();
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);
                        camera.startPreview();
                        isTorchOn = true;
                    }
                }
            }
        }

    }

    /**
     * Fades the title bar background in as the page scrolls.
     */
    public void initTitleScroll() {
        // 标题栏背景随滚动渐显
        con_title.getBackground().mutate().setAlpha(0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For scrollY from 0 to 500 the alpha is scrollY / 2, so 200 gives 100 and 500
                // gives 250. Anything past 500 jumps to fully opaque 255.
                if (scrollY >= 0 && scrollY <= 500) {

                    con_title.getBackground().mutate().setAlpha(scrollY / 2);
                } else if (scrollY > 500) {
                    con_title.getBackground().mutate().setAlpha(255);
                }
            }
        });

    }

    /**
     * Sets up the money, sign, countdown and function-gold views from the current reward switch
     * and task configs. Each step reads its own config, so their order does not matter.
     */
    public final void refreshViews() {
        initMoneyView();
        initSignView();
        initCountDown();
        initFunctionGoldLimit();
    }

    /**
     * Stores the limit of task 10006 under function_gold_limit when rewards are on and the task
     * exists and is not closed. In every other case it stores 0.
     */
    public final void initFunctionGoldLimit() {
        TaskConfig gold = UserDataManager.Companion.getTaskConfig("10006");
        if (AppSwitch.isRewardOn() && gold != null && !UserDataManager.isClosed(gold.getSwitch())) {
            SpUtils.putInt("function_gold_limit", gold.getLimit());
            return;
        }
        SpUtils.putInt("function_gold_limit", 0);
    }

    /**
     * Resumes a countdown that was running when the fragment was last created. onTick keeps
     * update_count_time current and GoldTaskCallback writes start_count_time, so their difference
     * is the elapsed time. For example, start 1000 and update 61000 give 60000 ms elapsed and
     * 180000 - 60000 = 120000 ms left. If either key is missing, or the elapsed time has reached
     * countDownDuration, no timer starts.
     */
    public final void initCountDown() {
        TaskConfig gold = UserDataManager.getTaskConfig("10004");
        if (AppSwitch.isRewardOn() && gold != null && !UserDataManager.isClosed(gold.getSwitch())) {
            // Task 10004 with status 601 hides the countdown and skips the resume, the same test
            // GoldTaskCallback makes.
            if (TaskStatusManager.Companion.getTask("10004").getStatus() == 601) {
                topCleanView.setCountDownVisible(false);
                return;
            }
            long startTime = SpUtils.getLong("start_count_time", 0L);
            long currentTime = SpUtils.getLong("update_count_time", 0L);
            if (startTime == 0 || currentTime == 0) return;
            long remaining = countDownDuration - (currentTime - startTime);
            if ((currentTime - startTime) < countDownDuration) {
                topCleanView.setCountDownVisible(true);
                startCountDown(remaining);
            }
        }

    }

    @SuppressLint("SetTextI18n")
    public final void initMoneyView() {
        // With rewards off the withdraw area is made invisible and no money listener is
        // registered.
        if (!AppSwitch.isRewardOn()) {
            con_withdraw.setVisibility(View.INVISIBLE);
            return;
        }

        UserInfo userInfo = UserDataManager.Companion.getUserInfo();
        // Registered under the tag new_main_f_g, which onDestroy passes to removeListener. Until
        // then the anonymous listener holds a reference to this fragment and its views.
        UserDataManager.Companion.addListener(new DataChangeListener("user_money_change", "new_main_f_g") {
            @Override
            public void onChanged() {
                UserInfo user = UserDataManager.Companion.getUserInfo();
                tv_money.setText(MoneyFormatter.format(user.getMoney()));
            }
        });
        tv_money.setVisibility(View.VISIBLE);
        tv_money.setText(MoneyFormatter.format(userInfo.getMoney()));
        tv_withdraw.setText(" 提现");
        con_withdraw.setVisibility(View.VISIBLE);

    }

    /**
     * Starts up to six QqScanner scans, each guarded by ScanSwitch. Each callback adds its size to
     * the static scanTotalSize, stores its items and size on qqCleanBean, writes the running total
     * as the bean's total, and sets its done flag.
     */
    public final void scanQqCategories() {
        //QQ缓存数据获取
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x20, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    // A callback that arrives after the activity is destroyed returns before
                    // setting its flag or touching the bean.
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    qqCacheScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setCacheItems(scanResultList);
                    qqCleanBean.setCacheSize(handleFileSize);
                    // The bean's total is the running sum in arrival order. Cache 300 followed by
                    // pic 200 gives 300 and then 500, and the final value is the same in any
                    // order.
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }
        //QQ图片数据获取
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x01, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // Same pattern as the cache callback. The picture size joins the shared
                    // scanTotalSize and the bean's total is rewritten.
                    qqPicScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setPicItems(scanResultList);
                    qqCleanBean.setPicSize(handleFileSize);
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }
        //QQ视频数据获取
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x04, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // Sets the video flag, then adds to the running QQ total like the other
                    // categories.
                    qqVideoScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setVideoItems(scanResultList);
                    qqCleanBean.setVideoSize(handleFileSize);
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }

        //qq表情数据获取
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x10, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The emoji category follows the same accumulate-then-store pattern on
                    // qqCleanBean.
                    qqEmojiScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setEmojiItems(scanResultList);
                    qqCleanBean.setEmojiSize(handleFileSize);
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }
        //QQ语音数据获取
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x02, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The audio result is stored and added to scanTotalSize before the completion
                    // check.
                    qqAudioScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setAudioItems(scanResultList);
                    qqCleanBean.setAudioSize(handleFileSize);
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }
        // 文件
        if (ScanSwitch.isOn()) {
            QqScanner.scan(getActivity(), 0x08, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The file category is the last one started, but callbacks can finish in any
                    // order. The done flags, not the start order, decide completion.
                    qqFileScanDone = true;
                    scanTotalSize = scanTotalSize + handleFileSize;
                    qqCleanBean.setFileItems(scanResultList);
                    qqCleanBean.setFileSize(handleFileSize);
                    qqCleanBean.setTotalSize(scanTotalSize);
                    isQqScanFinished();
                }
            });
        }
    }

    /**
     * 获取微信缓存
     */
    public final void scanWechatCategories() {
        //微信缓存数据获取
        if (ScanSwitch.isOn()) {
            // Set only when the first ScanSwitch check passes. loadAds reads this flag when it
            // decides on the native ad.
            isCleanEnabled = true;
            WechatScanner.scan(getActivity(), 0x20, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The cache category counts toward cleanTotalSize but not toward
                    // handTotalSize. Cache 100 and pic 50 give cleanTotalSize 150 and
                    // handTotalSize 50.
                    cacheScanDone = true;
                    wechatCleanBean.setCacheSize(handleFileSize);
                    wechatCleanBean.setCacheItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    // The six done flags are checked after every category. The callback that
                    // completes the set starts the QQ scans.
                    isWechatScanFinished();
                }
            });
        }
        //微信图片数据获取
        if (ScanSwitch.isOn()) {
            WechatScanner.scan(getActivity(), 0x01, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // Like each non-cache category, this one adds to both cleanTotalSize and
                    // handTotalSize and rewrites both totals on the bean.
                    picScanDone = true;
                    wechatCleanBean.setPicSize(handleFileSize);
                    wechatCleanBean.setPicItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    handTotalSize = handTotalSize + handleFileSize;
                    wechatCleanBean.setHandTotalSize(handTotalSize);
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    isWechatScanFinished();
                }
            });
        }
        //微信视频数据获取
        if (ScanSwitch.isOn()) {
            WechatScanner.scan(getActivity(), 0x04, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The video size goes into both running totals, and the bean gets the updated
                    // values at once, so readers see partial results while the scans run.
                    videoScanDone = true;
                    wechatCleanBean.setVideoSize(handleFileSize);
                    wechatCleanBean.setVideoItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    handTotalSize = handTotalSize + handleFileSize;
                    wechatCleanBean.setHandTotalSize(handTotalSize);
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    isWechatScanFinished();
                }
            });
        }

        //微信表情数据获取
        if (ScanSwitch.isOn()) {
            WechatScanner.scan(getActivity(), 0x10, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The emoji result follows the same double-total update before the completion
                    // check.
                    emojiScanDone = true;
                    wechatCleanBean.setEmojiSize(handleFileSize);
                    wechatCleanBean.setEmojiItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    handTotalSize = handTotalSize + handleFileSize;
                    wechatCleanBean.setHandTotalSize(handTotalSize);
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    isWechatScanFinished();
                }
            });
        }
        //微信语音数据获取
        if (ScanSwitch.isOn()) {
            WechatScanner.scan(getActivity(), 0x02, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // The audio category also feeds handTotalSize, so it is counted in both bean
                    // totals.
                    audioScanDone = true;
                    wechatCleanBean.setAudioSize(handleFileSize);
                    wechatCleanBean.setAudioItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    handTotalSize = handTotalSize + handleFileSize;
                    wechatCleanBean.setHandTotalSize(handTotalSize);
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    isWechatScanFinished();
                }
            });
        }
        // 文件
        if (ScanSwitch.isOn()) {
            WechatScanner.scan(getActivity(), 0x08, new ScanCallback() {
                @Override
                public void onScanned(int type, long handleFileSize, List<JunkFile> scanResultList) {
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    // Once the file flag is set, isWechatScanFinished can complete the set if the
                    // other five are done.
                    fileScanDone = true;
                    wechatCleanBean.setFileSize(handleFileSize);
                    wechatCleanBean.setFileItems(scanResultList);
                    cleanTotalSize = cleanTotalSize + handleFileSize;
                    handTotalSize = handTotalSize + handleFileSize;
                    wechatCleanBean.setHandTotalSize(handTotalSize);
                    wechatCleanBean.setTotalSize(cleanTotalSize);
                    isWechatScanFinished();
                }
            });
        }
    }

    /**
     * Order: JunkScanTask, then WechatScanner, which chains into the QQ scans, then the float zoom
     * controls. The scans report back later through callbacks, so initFloatZoom does not wait for
     * them.
     */
    public final void startScan() {
        scanJunk();
        scanWechatCategories();
        initFloatZoom();
    }

    /**
     * 绑定广告
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void loadAds() {
        // The native ad needs static isVisibleToUser from setUserVisibleHint and isCleanEnabled.
        // If the fragment has not been reported visible by the time initView runs, no native ad is
        // requested here.
        if (isVisibleToUser && isCleanEnabled) {
            if (!AppSwitch.isAdOff()) {
                loadNativeAd(viewGroup4, adView4, AppSwitch.AdIds.nativeAdId, 2);
            }
        }
        // With rewards on, two MaterialTm requests load the center and top icons. Each success
        // loads the image with Glide, reports exposure and sets a click that opens
        // ActiveGamePageActivity and reports the click.
        if (AppSwitch.isRewardOn()) {
            //显示位置的广告素材
            MaterialTm showCenterModuleAd = new MaterialTm();
            showCenterModuleAd.loadMaterialData(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.CENTER_ICON, new MaterialTm.Callback() {
                @Override
                public void onFailure(String code, String errMsg) {
                    LogUtil.d("showModuleAd centerIcon onFailure code = " + code + ",errMsg = " + errMsg);
                }

                @Override
                public void onSuccess(String imgUrl, String placeMateId, String materialId) {
                    LogUtil.d("showModuleAd centerIcon onSuccess imgUrl = " + imgUrl +
                            ",placeMateId = " + placeMateId + ",materialId = " + materialId);
                    RequestOptions placeHolder = new RequestOptions();
                    // Glide loads asynchronously, so the view is shown and exposure is reported
                    // when the URL arrives, before the image has finished drawing.
                    Glide.with(getContext()).load(imgUrl).apply(placeHolder).into(ivMainCenterActive);
                    mainCenterActiveRoot.setVisibility(View.VISIBLE);
                    AdSdk.exposure(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.CENTER_ICON,
                            placeMateId, materialId);
                    ivMainCenterActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("showModuleAd centerIcon click");
                            ActiveGamePageActivity.start(getContext(), MaterialPlaceIds.CENTER_ICON, "农场");
                            // The click is reported after the page starts, with the same
                            // placeMateId and materialId that were used for the exposure.
                            AdSdk.click(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.CENTER_ICON,
                                    placeMateId, materialId);
                        }
                    });
                }
            });

            //显示位置的广告素材
            MaterialTm showTopModuleAd = new MaterialTm();
            showTopModuleAd.loadMaterialData(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.TOP_ICON, new MaterialTm.Callback() {
                @Override
                public void onFailure(String code, String errMsg) {
                    LogUtil.d("showModuleAd topIcon onFailure code = " + code + ",errMsg = " + errMsg);
                }

                @Override
                public void onSuccess(String imgUrl, String placeMateId, String materialId) {
                    LogUtil.d("showModuleAd topIcon onSuccess imgUrl = " + imgUrl +
                            ",placeMateId = " + placeMateId + ",materialId = " + materialId);
                    ivMainTopActive.setVisibility(View.VISIBLE);
                    RequestOptions placeHolder = new RequestOptions();
                    Glide.with(getContext()).load(imgUrl).apply(placeHolder).into(ivMainTopActive);
                    AdSdk.exposure(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.TOP_ICON,
                            placeMateId, materialId);
                    ivMainTopActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("showModuleAd topIcon click");
                            ActiveGamePageActivity.start(getContext(), MaterialPlaceIds.TOP_ICON, "拆红包");
                            AdSdk.click(MaterialPlaceIds.APP_KEY, MaterialPlaceIds.TOP_ICON,
                                    placeMateId, materialId);
                        }
                    });
                }
            });

        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.con_withdraw, R.id.main_speed_img, R.id.btn_start_zooming, R.id.main_zoom_img, R.id.btn_open_flash,
            R.id.lottie_layer, R.id.tv_sign, R.id.main_weather, R.id.frag_new_main_mine_ll})
    public void onViewClicked(View view) {
        // isValidClick filters rapid repeat taps before any case runs.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.con_withdraw:
                startActivity(new Intent(getActivity(), WalletActivity.class)
                        .putExtra("adId", AppSwitch.AdIds.walletAdId));
                StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "提现"));
                break;
            //手机加速
            case R.id.main_speed_img:
                StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "手机加速"));
                Intent intent = new Intent(getActivity(), NewBoostActivity.class);
                startActivity(intent);

                break;
            //天气
            case R.id.main_weather:
                StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "天气"));
                if (!NetworkUtil.isAvailable(getActivity())) {
                    ToastUtil.show("网络异常");
                    return;
                }
                break;
            //打开我的页面
            case R.id.frag_new_main_mine_ll:
                MeActivity.start(getActivity());
                break;
            case R.id.main_zoom_img:
                // Storage permission is needed before LookPhotoActivity opens. 4098 is the request
                // code shared with the magnify case. The result goes to the activity because
                // startActivityForResult is called on getActivity().
                if (ContextCompat.checkSelfPermission(AppContext.get(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "照片放大"));
                    getActivity().startActivityForResult(new Intent(getActivity(), LookPhotoActivity.class)
                            .putExtra("from", "home"), 4098);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1233);
                }
                break;
            case R.id.tv_sign:
                // If the stored last sign date is not today, the date is checked with the server
                // and a toast appears on an already-signed day. If it is today and the reward is
                // not yet doubled, the double dialog opens; otherwise the sign button is hidden.
                if (!SignManager.Companion.getLastSignDate(MyApp.context).equals(DateUtil.today())) {
                    checkSign(false);
                } else {
                    if (!SignManager.Companion.isDoubled()) {
                        DialogHelper.showDoubleDialog(getActivity(), 2);
                    } else tvSign.setVisibility(View.GONE);
                }
                break;
            // lottie_layer falls through to btn_start_zooming, so both open MagnifyActivity with
            // the same event and request code.
            case R.id.lottie_layer:
            case R.id.btn_start_zooming:
                StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "开始放大"));
                getActivity().startActivityForResult(new Intent(getActivity(), MagnifyActivity.class)
                        .putExtra("from", "home"), 4098);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the sign button when rewards are on, signing is not closed and no sign days are
     * recorded. With rewards on but days recorded, it returns and leaves the current visibility as
     * it was.
     */
    public final void initSignView() {
        if (AppSwitch.isRewardOn() && !SignConfig.isSignClosed()) {
            if (SignManager.Companion.getSignDays(MyApp.context) == 0) {
                tvSign.setVisibility(View.VISIBLE);
            }
            return;
        }
        tvSign.setVisibility(View.GONE);
    }

    /**
     * Recomputes the sign button after an interstitial closes or fails, or when the ad counter
     * blocks a request. Zero sign days shows it. A last sign date other than today starts a silent
     * server check (isHide true, no toast). Today without a double shows the double label.
     */
    public final void refreshSignState() {
        if (!AppSwitch.isRewardOn() || SignConfig.isSignClosed()) {
            tvSign.setVisibility(View.GONE);
            return;
        }
        if (SignManager.Companion.getSignDays(MyApp.context) == 0) {
            tvSign.setVisibility(View.VISIBLE);
            return;
        }
        // 签到日期不是今天时向服务器核对日期
        if (!SignManager.Companion.getLastSignDate(MyApp.context).equals(DateUtil.today())) {
            checkSign(true);
        } else {
            if (!SignManager.Companion.isDoubled()) {
                tvSign.setText("翻倍");
                tvSign.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Makes the same choice as event 80030 in receiveMessage. Once the newer red packet has been
     * received, it goes straight to the cold-start interstitial (type 2). Otherwise it shows the
     * red packet dialog, whose close leads to that interstitial.
     */
    public void handleNewerRedPacket() {
        if (!AppSwitch.isRewardOn()) {
            return;
        }
        if (SpUtils.getBoolean("newer_redpacket_received", false)) {
            showInterstitialAd(2);
        } else {
            showNewerRedPacketDialog();
        }
    }

    @Override
    public void onFunctionClick() {
        if (!ClickUtils.isValidSlowClick()) {
            return;
        }
        // Disabled before the request, and GoldTaskCallback.onFailure turns it back on.
        topCleanView.setFunctionClickable(false);
        requestGoldTask("10006", 14);
        StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "功能金币"));
    }

    /**
     * Type 2 is the cold-start path and type 3 is EVENT_INTERSTITIAL's hot-start path. The type
     * changes only the log and stats text. The counter is increased before isAllowed is asked.
     * When the request is blocked, refreshSignState runs in place of the ad's close or error.
     */
    public final void showInterstitialAd(int type) {
        String logStr = type == 2 ? "冷启动" : "热启动";
        AdRequestCounter.increase(getActivity());
        if (AdRequestCounter.isAllowed(getActivity())) {
            loadInterstitialAd(AppSwitch.AdIds.interstitialAdId, type);
        } else {
            refreshSignState();
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", logStr + "插屏广告发起失败次数超限" + type));
        }

    }

    @Override
    public void onCountDownClick() {
        if (!ClickUtils.isValidSlowClick()) {
            return;
        }
        // Taps while the countdown runs get a toast. Otherwise the countdown task 10004 is
        // requested and GoldTaskCallback restarts or hides the timer.
        if (isLuckyCooldown) {
            ToastUtil.show("稍等幸运降临");
            return;
        }
        requestGoldTask("10004", GoldDialogHelper.TYPE_COUNT_DOWN);
        StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "倒计时金币"));
    }


    public final void loadInterstitialAd(String adId, int type) {
        int screenWidth = ScreenUtils.getScreenWidthDp(MyApp.context);
        // Width is the screen width in dp minus 100, and the height is passed as -2.
        final AdParam param = AdParam.create().setSize(screenWidth - 100, -2).build();
        String logStr = type == 2 ? "冷启动插屏广告请求" : "热启动插屏广告请求";
        if (type == 2) {
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", logStr));
        } else if (type == 3) {
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", logStr));
        }
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(String adId, InterstitialAdResponse response) {
                if (ActivityUtils.isDestroyed(getActivity())) {
                    return;
                }
                // The ad is shown as soon as it loads, unless the activity is gone. Closing or
                // failing both lead to refreshSignState.
                response.show();
                String str = type == 2 ? "冷启动插屏广告展示" : "热启动插屏广告展示";
                // MainAdTimes goes through the untyped SpUtils.get/put pair and is cast to
                // Integer. Starting from the default 0, the first shown ad stores 1.
                Integer mainAdTimes = (Integer) SpUtils.get("MainAdTimes", 0);
                mainAdTimes = mainAdTimes + 1;
                SpUtils.put("MainAdTimes", mainAdTimes);
                if (type == 2) {
                    StatsUtil.onEvent("ad_show", Pair.create("app_inside_ad_show", str));
                } else if (type == 3) {
                    StatsUtil.onEvent("ad_show", Pair.create("app_inside_ad_show", str));
                }
            }

            @Override
            public void onAdClicked(String adId) {

            }

            @Override
            public void onAdClosed(String adId) {
                refreshSignState();
            }

            @Override
            public void onError(String adId, String error) {
                LogUtil.i("插屏", adId + "----" + error);
                refreshSignState();
            }
        };
        //广告请求
        InterstitialAd.loadAd(adId, param, listener);
    }

    /**
     * Requests a native ad into adLayout and makes rootLayout visible when it loads. A null
     * adLayout returns before any stats are sent.
     */
    public final void loadNativeAd(RelativeLayout rootLayout, RelativeLayout adLayout, String placeId, int type) {
        if (adLayout == null) {
            return;
        }
        String logStr = type == 2 ? "冷启动首页原生广告请求" : "热启动首页原生广告请求";
        String str = type == 2 ? "冷启动首页原生广告展示" : "热启动首页原生广告展示";
        if (type == 2) {
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", logStr));
        } else if (type == 3) {
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", logStr));
        }
        // The pixel screen width is converted to dp and reduced by 30 for the ad width.
        int screenWidth = ScreenUtils.px2dp(ScreenUtils.getScreenWidth());
        final AdParam topParam = AdParam.create().setSize(screenWidth - 30, -2).build();
        NativeLoadListener topListener = new NativeLoadListener() {
            @Override
            public void onAdLoaded(String adId, MediationNativerAdResponse response) {

                if (rootLayout.getVisibility() == View.GONE)
                    rootLayout.setVisibility(View.VISIBLE);
                // Old children are removed before showing, so a refresh from EVENT_NATIVE_REFRESH
                // replaces the previous ad rather than stacking a second one.
                if (adLayout.getChildCount() > 0) adLayout.removeAllViews();
                response.show(adLayout, new MediationAdShowListener() {
                    @Override
                    public void onAdShow(String s) {
                        if (type == 2) {
                            StatsUtil.onEvent("ad_show", Pair.create("app_inside_ad_show", str));
                        } else if (type == 3) {
                            StatsUtil.onEvent("ad_show", Pair.create("app_inside_ad_show", str));
                        }
                    }

                    @Override
                    public void onAdClicked(String s) {

                    }

                    @Override
                    public void onClose(String s) {

                    }
                });
            }

            @Override
            public void onError(String adId, String error) {

                LogUtil.i("devLog", "Main" + error);
                // The error text is part of the event name, so each distinct error message is
                // recorded as its own event.
                StatsUtil.onEvent("MainShowAdError" + error);
            }
        };
        ZytNativeAd.loadAd(placeId, topParam, topListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        StatsUtil.onEvent("page_show", Pair.create("page_show", "首页"));
        // checkCountDownVisible can only hide the countdown. Showing it is left to initCountDown
        // and GoldTaskCallback.
        checkCountDownVisible();
        showFunctionGoldBubble();
        isResumed = true;

        // ResumeChecker is run only while the activity is alive.
        if (!ActivityUtils.isDestroyed(getActivity())) {
            ResumeChecker.Companion.getInstance().check(getActivity());
        }
        // When today is already signed, the button follows the double state: hidden once doubled,
        // shown with the double label otherwise, and hidden when rewards are off. On other days it
        // is left as refreshSignState or initSignView set it.
        if (SignManager.Companion.getLastSignDate(MyApp.context).equals(DateUtil.today())) {
            if (AppSwitch.isRewardOn()) {
                if (SignManager.Companion.isDoubled()) {
                    tvSign.setText("签到");
                    tvSign.setVisibility(View.GONE);
                } else {
                    tvSign.setText("翻倍");
                    tvSign.setVisibility(View.VISIBLE);
                }
            } else {
                tvSign.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onPause() {
        // isResumed is cleared before super.onPause. onResume sets it again after its stats and
        // checks.
        isResumed = false;
        LogUtil.i("M_MAIN_ACT", "NewMainFragment_onPause");
        super.onPause();
    }

    /**
     * Only writes a debug log. onResume calls it, and so does TaskResultCallback for type 14.
     */
    public final void showFunctionGoldBubble() {
        LogUtil.d("showFunctionGoldBubble");
    }

    // 微信各项扫描完成后再扫描QQ
    public final boolean isWechatScanFinished() {
        // Returns true and starts the QQ scans when all six flags are set. The flags are not
        // cleared in this class, so once all are true, any further call starts the QQ scans again.
        if (cacheScanDone && picScanDone && videoScanDone &&
                emojiScanDone && audioScanDone && fileScanDone) {
            scanQqCategories();
            return true;
        }
        return false;
    }

    @Override
    public NewMainPresenter createPresenter() {
        return new NewMainPresenter();
    }

    public final void scanJunk() {
        // With ScanSwitch off, no task is created and isCleanEnabled is left as it was.
        if (!ScanSwitch.isOn()) {
            return;
        }
        isCleanEnabled = true;
        if (scanTask == null) {

            scanTask = new JunkScanTask(getActivity());
            scanTask.setListener(new JunkScanTask.Listener() {
                @Override
                public void onUpdate() {
                }
                @Override
                public void onFinished() {
                    // The four junk sizes are only ever added to. They hold the cache, residue,
                    // ad and apk list sizes from this single run.
                    for (JunkItem item : JunkScanData.cacheJunkList) {
                        cacheJunkSize += item.getSize();
                    }
                    for (JunkItem item : JunkScanData.residueJunkList) {
                        residueJunkSize += item.getSize();
                    }
                    for (JunkItem item : JunkScanData.adJunkList) {
                        adJunkSize += item.getSize();
                    }
                    for (JunkItem item : JunkScanData.apkJunkList) {
                        apkJunkSize += item.getSize();
                    }

                    // The instance sizes are summed even after the activity is destroyed. Only the
                    // static totalJunkSize is then left unchanged.
                    if (ActivityUtils.isDestroyed(getActivity())) {
                        return;
                    }
                    totalJunkSize = apkJunkSize + adJunkSize + residueJunkSize + cacheJunkSize;
                }

                @Override
                public void onCancelled() {
                }
            });
            scanTask.execute();
        }
    }

    public final boolean isQqScanFinished() {
        // A plain check with no side effects. Unlike isWechatScanFinished, it starts nothing.
        return qqCacheScanDone && qqPicScanDone && qqVideoScanDone &&
                qqEmojiScanDone && qqAudioScanDone && qqFileScanDone;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The three timers are cancelled so their callbacks do not touch topCleanView or the
        // activity after destruction.
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (cleanCountDownTimer != null) {
            cleanCountDownTimer.cancel();
            cleanCountDownTimer = null;
        }
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;
        }
        // A torch left on is turned off, which also releases the camera on old devices.
        if (isTorchOn) toggleFlashlight();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Uses the same name and tag that initMoneyView registered with.
        UserDataManager.Companion.removeListener("user_money_change", "new_main_f_g");
    }

    /**
     * The subscription is sticky, so an 80030 posted before this fragment registered is still
     * delivered when initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageEvent event) {
        switch (event.getCode()) {
            case 80030:
                // Taken once: a fragment registering later does not get it again.
                EventBus.getDefault().removeStickyEvent(event);
                if (!AppSwitch.isRewardOn()) {
                    return;
                }
                boolean isReceiveBonus = SpUtils.getBoolean("newer_redpacket_received", false);
                if (isReceiveBonus) {
                    showInterstitialAd(2);
                } else {
                    showNewerRedPacketDialog();
                }
                break;
        }
    }

    public final void showNewerRedPacketDialog() {
        DialogHelper.showNewerRedPacket(getActivity(), new DialogHelper.OnCloseListener() {
            @Override
            public void onClose() {
                // The cold-start interstitial waits until the red packet dialog closes.
                showInterstitialAd(2);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread. A native refresh reloads the ad as type 3. 80029 toggles the
        // torch or asks for camera permission. 80032 turns floating zoom on and shows the guide on
        // first use. EVENT_INTERSTITIAL shows the hot-start interstitial.
        if (event.getCode() == ResumeChecker.EVENT_NATIVE_REFRESH) {
            loadNativeAd(viewGroup4, adView4, AppSwitch.AdIds.nativeAdId, 3);
            LogUtil.d("热启动刷新首页广告");
        } else if (event.getCode() == 80029) {
            if (ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                toggleFlashlight();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
            }
        } else if (event.getCode() == 80032) {
            // On this path the zoom ball is switched on without the FloatPermission check that
            // toggleFloatZoom makes.
            SpUtils.putBoolean("open_floating_ball_zoom", true);
            switch_float_zoom.setChecked(true);
            setFloatZoomState(true);
            FloatZoomManager.showFloatBall(getActivity());
            tv_click_screen_zoom.setVisibility(View.GONE);
            // ClickFloatZoomFirst defaults to true, and only the guide timer's onFinish sets it
            // false. A guide whose timer is cancelled before 5 seconds therefore appears again
            // next time.
            boolean isFirstZoom = (boolean) SpUtils.get("ClickFloatZoomFirst", true);
            if (isFirstZoom) {
                FloatZoomManager.showGuide(getActivity());
                startGuideTimer();
            }
        } else if (event.getCode() == ResumeChecker.EVENT_INTERSTITIAL) {
            StatsUtil.onEvent("ad_request", Pair.create("app_inside_ad_request", "热启动插屏广告接收到广播"));
            showInterstitialAd(3);
        }
    }

    // 5 秒后隐藏悬浮放大引导
    public final void startGuideTimer() {
        // Any running guide timer is cancelled first, so only one timer can hide the guide. The
        // new one finishes once after 5000 ms, and its 1000 ms ticks do nothing.
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;
        }
        guideTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                FloatZoomManager.hideGuide(getActivity());
                SpUtils.put("ClickFloatZoomFirst", false);
            }
        };
        guideTimer.start();
    }

    /**
     * taskId is passed as the task key. The type, 13 for the countdown or 14 for the function task,
     * selects the branch in GoldTaskCallback.
     */
    public final void requestGoldTask(String taskId, int type) {
        // A new callback per request keeps that request's type and key, so two requests in flight
        // do not share state.
        UserDataManager.requestTask(taskId, new GoldTaskCallback(this, type, taskId));
    }

    @Override
    public void onStop() {
        LogUtil.i("M_MAIN_ACT", "NewMainFragment_onStop");
        super.onStop();
    }
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored in the static field for loadAds before the visibility stats are sent.
        NewMainFragment.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            StatsUtil.onEvent("page_show", Pair.create("page_show", "首页"));
            isHomeShown = true;
            // 首页展示
            StatsUtil.onShowEvent("home_page_show");
            // 深度清理按钮展示
            StatsUtil.onShowEvent("home_depth_show");
            // QQ清理
            StatsUtil.onShowEvent("home_qq_show");
            // 应用管理
            StatsUtil.onShowEvent("home_app_management_show");
            // 弹幕
            Boolean enable = (Boolean) SpUtils.get("IsOpen", false);
            // IsOpen defaults to false, so the barrage show event is sent only after something has
            // stored true there.
            if (enable) {
                StatsUtil.onShowEvent("home_barrage_show");
            }
        } else {
            isHomeShown = false;
        }
    }

    public final void setFloatZoomState(boolean openFdq) {
        // Only the open button's drawable, its label and isFloatZoomOpen change here. The ball and
        // switch_float_zoom are left as they are.
        if (openFdq) {
            rlScreenOpenRoot.setBackgroundResource(R.drawable.main_fdq_function_not_open_state);
            tvScreenOpenDesc.setText("还原\n屏幕");
        } else {
            rlScreenOpenRoot.setBackgroundResource(R.drawable.main_fdq_function_open_state);
            tvScreenOpenDesc.setText("放大\n屏幕");
        }
        isFloatZoomOpen = openFdq;
    }

    public final void toggleFloatZoom() {
        StatsUtil.onEvent("page_bnt_click", Pair.create("home_bnt_click", "开启悬浮窗"));
        LogUtil.d("doChangeOpenFdqState isOpenFdq = " + isFloatZoomOpen);
        // Turning on needs FloatPermission. Without it, the permission flow starts and the switch
        // and state are set back to off.
        if (!isFloatZoomOpen) {
            if (FloatPermission.getInstance().hasPermission(getActivity())) {
                SpUtils.putBoolean("open_floating_ball_zoom", true);
                FloatZoomManager.showFloatBall(getActivity());
                tv_click_screen_zoom.setVisibility(View.GONE);
                boolean isFirstZoom = (boolean) SpUtils.get("ClickFloatZoomFirst", true);
                if (isFirstZoom) {
                    FloatZoomManager.showGuide(getActivity());
                    startGuideTimer();
                }
                setFloatZoomState(true);
            } else {
                requestFloatPermission();
                switch_float_zoom.setChecked(false);
                setFloatZoomState(false);
            }


        } else {
            // Turning off hides the ball and guide and cancels the guide timer, so its onFinish
            // cannot later mark the first guide as seen.
            SpUtils.putBoolean("open_floating_ball_zoom", false);
            FloatZoomManager.hideFloatBall(getActivity());
            tv_click_screen_zoom.setVisibility(View.VISIBLE);
            FloatZoomManager.hideGuide(getActivity());
            if (guideTimer != null) {
                guideTimer.cancel();
                guideTimer = null;
            }
            setFloatZoomState(false);
        }
    }

    public final void requestFloatPermission() {
        // The permission request uses code 4099. The no-argument Handler binds to the calling
        // thread's looper, so this must run on the main thread. 1000 ms later
        // NotiPermissiionShowActivity opens with type 1.
        FloatPermission.getInstance().request(getActivity(), 4099);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getActivity(), NotiPermissiionShowActivity.class).putExtra("type", 1));
            }
        }, 1000);
    }

    public final void initFloatZoom() {
        // Restores the ball from open_floating_ball_zoom. If the saved state is on but the
        // permission is gone, the saved state is cleared, the ball hidden and the permission
        // requested again.
        if (SpUtils.getBoolean("open_floating_ball_zoom", false)) {
            if (FloatPermission.getInstance().hasPermission(getActivity())) {
                setFloatZoomState(true);
                switch_float_zoom.setChecked(true);
                FloatZoomManager.showFloatBall(getActivity());
                tv_click_screen_zoom.setVisibility(View.GONE);
            } else {
                setFloatZoomState(false);
                switch_float_zoom.setChecked(false);
                SpUtils.putBoolean("open_floating_ball_zoom", false);
                FloatZoomManager.hideFloatBall(getActivity());
                tv_click_screen_zoom.setVisibility(View.VISIBLE);
                requestFloatPermission();
            }

        } else {
            switch_float_zoom.setChecked(false);
            setFloatZoomState(false);
        }
        switch_float_zoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The row click flips the switch by hand before toggleFloatZoom runs, and that method may
        // set it back to off when permission is missing. The switch's own change listener does
        // nothing.
        rl_screen_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switch_float_zoom.isChecked()) {
                    switch_float_zoom.setChecked(false);
                } else {
                    switch_float_zoom.setChecked(true);
                }
                toggleFloatZoom();
            }
        });
        // This button toggles through isFloatZoomOpen alone and leaves switch_float_zoom as it is.
        rlScreenOpenRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFloatZoom();
            }
        });


    }

    public final void checkCountDownVisible() {
        TaskConfig gold = UserDataManager.getTaskConfig("10004");
        // Hides the countdown when rewards are off, or task 10004 is missing or closed. In the
        // remaining case its visibility is left as it was.
        if (!AppSwitch.isRewardOn() || gold == null || UserDataManager.isClosed(gold.getSwitch())) {
            topCleanView.setCountDownVisible(false);
        }
    }

    public final void checkSign(boolean isHide) {
        // Without network only a toast is shown, and the sign button is not changed.
        if (!NetworkUtil.isAvailable(getActivity())) {
            ToastUtil.show("网络异常");
            return;
        }
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // BiConsumer receives either the bean or the error, so both outcomes go through accept.
        ApiClient.getInstance().getApi().getCurrentTimeStamp().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiConsumer<CurrentTimeStampBean, Throwable>() {
            @Override
            public void accept(CurrentTimeStampBean bean, Throwable throwable) throws Exception {
                if (!ActivityUtils.isDestroyed(getActivity())) {
                    // Rewards and the sign switch are checked again inside the callback, because
                    // they may change while the request is in flight.
                    if (tvSign == null) return;
                    if (!AppSwitch.isRewardOn() || SignConfig.isSignClosed()) {
                        tvSign.setVisibility(View.GONE);
                        return;
                    }
                    // A failed request leaves the sign button visible, so the user can try again.
                    if (throwable != null || bean == null) {
                        tvSign.setVisibility(View.VISIBLE);
                        return;
                    }
                    String lastRecordDate = SignManager.Companion.getLastSignDate(MyApp.context);
                    // The server value is scaled by 1000 from seconds to milliseconds before being
                    // formatted with DAY_PATTERN, matching the form of the stored date.
                    String serviceDate = DateUtil.format(bean.getData() * 1000L, DateUtil.DAY_PATTERN);
                    if (lastRecordDate.equals(serviceDate)) {
                        if (!isHide) {
                            ToastUtil.show("今日已签到了");
                        }
                        // Equal dates mean today is already signed. The toast is shown only for
                        // user taps (isHide false), and the button is hidden either way.
                        tvSign.setVisibility(View.GONE);
                    } else {
                        SignManager.Companion.resetDaily(getActivity());
                        ((MainActivity) getActivity()).refreshSign();
                        // The server day is saved after the daily reset, so the next check
                        // compares against it.
                        SignManager.Companion.saveSignDate(MyApp.context, serviceDate);
                        tvSign.setVisibility(View.VISIBLE);
                        tvSign.setText("翻倍");
                    }
                }
            }
        });
    }


    public final void startCountDown(long duration) {
        // Any running countdown is cancelled and replaced with one of the given length that ticks
        // every second.
        topCleanView.setCountDownClickable(true);
        if (cleanCountDownTimer != null) {
            cleanCountDownTimer.cancel();
            cleanCountDownTimer = null;
        }
        cleanCountDownTimer = new CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sets the cooldown flag and stamps update_count_time, so initCountDown
                // can work out the remainder after a rebuild.
                isLuckyCooldown = true;
                topCleanView.setCountDownData(TimeFormatter.formatCountDown(millisUntilFinished));
                SpUtils.putLong("update_count_time", System.currentTimeMillis());
            }

            @Override
            public void onFinish() {
                isLuckyCooldown = false;
                // Removing start_count_time makes initCountDown's missing-key check skip the
                // resume once the countdown has ended.
                SpUtils.remove("start_count_time");
                topCleanView.setCountDownData("领红包");
                topCleanView.setCountDownClickable(true);
            }


        }.start();
    }

}
