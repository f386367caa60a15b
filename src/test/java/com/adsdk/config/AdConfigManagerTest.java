package com.adsdk.config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xqz.ol.ma.fd.R;
import com.zyt.mediation.bean.AdConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    private static final String ASSET = "3600000:FYBER_REWARD,NATIVE";

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private JsonObject adConfig;
    private int notices;
    private boolean onMain = true;
    private final AdConfigManager.ConfigChangeListener listener = () -> {
        notices++;
        onMain &= Looper.myLooper() == getMainLooper();
    };

    @Before
    public void setUp() throws Exception {
        // stops the service a previous test started, so its reports don't reach this one
        ConfigServiceManager.getInstance().createService("storm_config_service", new ConfigServiceManager.ServiceOptions<>());
        AdConfigManager.cachedConfig = null;
        ShadowLog.clear();
        server = BackendServer.start(BackendServer.PORT);
        adConfig = server.state.getAsJsonObject("adConfig");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(long interval, String... names) {
        JsonArray infos = new JsonArray();
        for (String name : names) {
            JsonObject info = new JsonObject();
            info.addProperty("name", name);
            infos.add(info);
        }
        adConfig.addProperty("updateInterval", interval);
        adConfig.add("initInfo", infos);
    }

    private void start(String key) {
        SdkSettings settings = new SdkSettings();
        settings.configUrl = app.getString(R.string.ad_config_url);
        settings.encryptKey = key;
        settings.encryptIv = "";
        AdConfigManager.init(app, settings, listener);
    }

    private static String describe(AdConfigBean config) {
        StringBuilder sb = new StringBuilder().append(config.getUpdateInterval()).append(':');
        for (AdConfigBean.InitInfo info : config.getInitInfo()) {
            sb.append(info.getName()).append(',');
        }
        return sb.substring(0, sb.length() - 1);
    }

    private static String current() {
        return describe(AdConfigManager.getCurrentConfig());
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appStartupLoadsTheServerConfigAndNotifiesOnTheMainThread() throws Exception {
        serve(5000, "NATIVE");
        AppStartup.init(app);
        // the posted notice reads the listener when the main looper runs it
        AdConfigManager.configChangeListener = listener;

        await(() -> notices > 0);
        assertTrue(onMain);
        assertEquals("5000:NATIVE", current());
    }

    @Test
    public void encryptedAnswerIsDecryptedWithTheKey() throws Exception {
        String key = "MDEyMzQ1Njc4OWFiY2RlZg==";
        adConfig.addProperty("key", key);
        serve(5000, "FYBER_REWARD");
        start(key);

        await(() -> notices > 0);
        assertTrue(logged("L.INIT", "parseConfig decrypt"));
        assertEquals("5000:FYBER_REWARD", current());
    }

    @Test
    public void notChangedKeepsTheCurrentConfig() throws Exception {
        serve(50, "NATIVE");
        start("");
        await(() -> notices > 0);

        adConfig.addProperty("code", 102);
        int seen = notices;
        await(() -> notices > seen);
        AdConfigBean before = AdConfigManager.getCurrentConfig();
        await(() -> notices > seen + 2);
        assertSame(before, AdConfigManager.getCurrentConfig());
    }

    @Test
    public void errorCodeReportsFailureAndKeepsTheConfig() throws Exception {
        serve(50, "NATIVE");
        start("");
        await(() -> notices > 0);

        adConfig.addProperty("code", 500);
        await(() -> logged("ConfigReporter", "failed"));
        assertEquals("50:NATIVE", current());
    }

    @Test
    public void defaultFromTheAssetIsKeptWhenTheServerIsUnreachable() throws Exception {
        server.stop();
        server = null;
        start("");
        AdConfigBean asset = AdConfigManager.getCurrentConfig();
        assertEquals(ASSET, describe(asset));

        await(() -> logged("ConfigReporter", "failed"));
        assertSame(asset, AdConfigManager.getCurrentConfig());
    }

    @Test
    public void fyberRewardChangeKeepsTheOldConfigCached() throws Exception {
        serve(50, "FYBER_REWARD", "NATIVE");
        start("");
        await(() -> notices > 0);

        serve(50, "NATIVE");
        await(() -> current().equals("50:NATIVE"));
        assertEquals("50:FYBER_REWARD,NATIVE", describe(AdConfigManager.cachedConfig));
    }

    @Test
    public void loadCachedConfigReadsTheAsset() throws Exception {
        AdConfigManager.context = app;
        assertEquals(ASSET, describe(AdConfigManager.loadCachedConfig()));
    }
}
