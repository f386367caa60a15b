/*
 * Loads, decrypts, validates and publishes the SDK's ad configuration through a config service
 * registered as "storm_config_service". init stores the context, settings and listener in static
 * fields and starts the service, so it must run before anything reads them. The service downloads
 * with HttpConfigDownloader and hands the bytes to defaultConfigLoader, which passes them to
 * parseConfig. It then reports through configCallback, which posts the change to the listener on
 * the main thread and adopts the new config's update interval. getCurrentConfig reads the
 * service's config and falls back to cachedConfig, which parseConfig fills when the
 * DspType.FYBER_REWARD entry toggles.
 */
package com.adsdk.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class AdConfigManager {
    public static final SdkLog.Logger logger = L.INIT;

    public static Context context = null;
    public static SdkSettings settings;

    public static ConfigChangeListener configChangeListener;
    /**
     * Previous config kept by parseConfig when the DspType.FYBER_REWARD entry toggles;
     * getCurrentConfig returns it only while the service holds no config.
     */
    public static AdConfigBean cachedConfig = null;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread the
     * service reports from.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ConfigChangeListener {
        void onConfigChanged();
    }

    public static SdkLog.Logger getLogger() {
        return logger;
    }

    public static ConfigServiceManager.UpdateCallback configCallback = new ConfigServiceManager.UpdateCallback() {
        @Override
        public void onUpdate(int code, String reason) {
            logger.log("ConfigUpdateMgr onUpdate code: " + code + " reason: " + reason);
            // Any nonzero code is a failed update: it is reported with the code as text, and the
            // listener is not notified.
            if (code != 0) {
                ConfigReporter.report("failed", code+"");
                return;
            }

            ConfigReporter.report("success", null);
            logger.log("ConfigUpdateMgr onUpdate success bean: "+getCurrentConfig());
            notifyConfigChanged();

            // The interval starts at TIME_OUT from init; after each successful update it is
            // replaced by the interval carried in the config the service now holds.
            ConfigService service = ConfigServiceManager.getInstance().getService("storm_config_service");
            ConfigServiceManager.ServiceOptions options = service.getOptions();
            options.setUpdateInterval(((AdConfigBean)service.getConfig()).getUpdateInterval());
            service.setOptions(options);
        }
    };

    /**
     * Returns null when the content is empty, carries another nonzero code or fails validation;
     * code 102 means unchanged and yields the current config instead of a new bean.
     */
    public static AdConfigBean parseConfig(byte[] bytes) throws Exception {
        logger.log("AdConfigBean parseConfig start");
        String content;
        // Bytes count as plain UTF-8 when no key is set or when they already read as JSON, so an
        // unencrypted payload works even with a key configured. Otherwise they are decrypted with
        // the decoded key and IV, using ConfigCipher.defaultIv when no IV is set.
        if (TextUtils.isEmpty(settings.encryptKey) || ConfigUtils.isJson(new String(bytes, "utf-8"))) {
            content = new String(bytes, "utf-8");
        } else {
            byte[] iv = TextUtils.isEmpty(settings.encryptIv) ? ConfigCipher.defaultIv : EncodeUtils.decode(settings.encryptIv);

            byte[] key = EncodeUtils.decode(settings.encryptKey);
            bytes = ConfigCipher.decrypt(bytes, key, iv);
            logger.log("AdConfigBean parseConfig decrypt");
            content = new String(bytes, "utf-8");
        }

        logger.log("json content:" + content);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        JSONObject json = new JSONObject(content);
        // optInt gives 0 when "code" is absent, so a body without a code is handled as success.
        int errorCode = json.optInt("code");
        logger.log("json content code:" + errorCode);
        if (errorCode == 102) {
            logger.log("AdConfigBean parseConfig code == 102 not changed");
            return getCurrentConfig();
        } else if (errorCode != 0) {
            return null;
        }

        AdConfigBean configBean = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            // Gson builds each bean through new AdConfigBean(), so defaults set by that
            // constructor stay for keys absent from the JSON.
            builder.registerTypeAdapter(AdConfigBean.class, new AdConfigCreator());
            configBean = builder.create().fromJson(content, AdConfigBean.class);

            if (configBean == null || !configBean.isValid()) {
                logger.log("AdConfigBean parseConfig configBean is null or not valid");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.log("AdConfigBean parseConfig Gson failed, errmsg: " + e.getCause());
            return null;
        }

        logger.log("end configBean:" + (configBean != null));

        // Compares against the config the service still holds before it is replaced. Example: the
        // old init list has the entry and the new one lacks it, so the old config is copied into
        // cachedConfig.
        if (hasFyberRewardChanged(configBean, getCurrentConfig())) {
            logger.log("isMediationSwitched, true");
            cachedConfig = getCurrentConfig();
        }

        return configBean;
    }

    public static AdConfigBean parseConfigBytes(byte[] bytes) throws Exception {
        return parseConfig(bytes);
    }

    public static ConfigParser<AdConfigBean> defaultConfigLoader = new ConfigParser<AdConfigBean>() {
        private AdConfigBean parsedBean;

        @Override
        public AdConfigBean getDefaultConfig() {
            logger.log("ConfigUpdateMgr getDefaultConfig");
            AdConfigBean defaultBean = null;
            // Without a default file path or settings there is nothing to read or decrypt, so null
            // is returned; read and parse errors are swallowed and also give null.
            if (SdkPaths.defaultConfigFile == null) {
                return null;
            }

            if (getSettings() == null) {
                return null;
            }

            try {
                byte[] configBytes = ConfigUtils.readBytes(getContext(), SdkPaths.defaultConfigFile);
                defaultBean = parseConfigBytes(configBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return defaultBean;
        }

        @Override
        public AdConfigBean parse(byte[] bytes) {
            logger.log("AdConfigBean parseConfigBean start");
            try {
                parsedBean = parseConfigBytes(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                parsedBean = null;
            }

            return parsedBean;
        }

    };

    /**
     * Reads the same default file as getDefaultConfig but through parseConfigDirect, so no
     * decryption, code check or validity check applies and exceptions reach the caller.
     */
    public static AdConfigBean loadCachedConfig() throws Exception {
        byte[] cache = ConfigUtils.readBytes(context, SdkPaths.defaultConfigFile);
        return AdConfigManager.parseConfigDirect(cache);
    }

    /**
     * Plain Gson parse of UTF-8 bytes; empty content gives null, and unlike parseConfig the result
     * is not checked with isValid.
     */
    public static AdConfigBean parseConfigDirect(byte[] bytes) throws Exception {
        String content = new String(bytes, "utf-8");

        if (TextUtils.isEmpty(content)) {
            return null;
        }
        AdConfigBean configBean = null;

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(AdConfigBean.class, new AdConfigCreator());
        configBean = builder.create().fromJson(content, AdConfigBean.class);
        return configBean;
    }

    /**
     * The url argument is ignored; the request URL is rebuilt from the stored context and settings
     * on every download.
     */
    public static class HttpConfigDownloader extends HttpDownloader {
        @Override
        public byte[] download(String url) {
            String requestUrl = ConfigUtils.buildRequestUrl(getContext(), getSettings());
            getLogger().log("HttpConfigDownload requestUrl:" + requestUrl);
            return super.download(requestUrl);
        }
    }

    /**
     * The downloader, parser and callback all read the statics set here. The timeout and the first
     * update interval both use TIME_OUT, 60 * 1000; the callback later replaces the interval.
     */
    public static void init(Context context, SdkSettings settings, ConfigChangeListener changeListener) {
        AdConfigManager.context = context;
        AdConfigManager.settings = settings;
        AdConfigManager.configChangeListener = changeListener;

        ConfigServiceManager.ServiceOptions options = new ConfigServiceManager.ServiceOptions<AdConfigBean>();
        options.setTimeout(TIME_OUT);
        options.setUpdateInterval(TIME_OUT);
        options.setConfigUrl(settings.configUrl);
        options.setContext(context);
        options.setDownloader(new HttpConfigDownloader());
        options.setConfigParser(defaultConfigLoader);
        options.setCallback(configCallback);
        ConfigServiceManager.getInstance().createService("storm_config_service", options).onStart();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The listener is read when the runnable runs on the main thread, not when it is posted.
     */
    public static void postConfigChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getConfigChangeListener().onConfigChanged();
            }
        });
    }

    public static SdkSettings getSettings() {
        return settings;
    }

    public static ConfigChangeListener getConfigChangeListener() {
        return configChangeListener;
    }

    public static void notifyConfigChanged() {
        postConfigChanged();
    }

    public static class AdConfigCreator implements InstanceCreator<AdConfigBean> {
        @Override
        public AdConfigBean createInstance(Type type) {
            return new AdConfigBean();
        }
    }

    /**
     * True only when exactly one of the two configs has an init entry named DspType.FYBER_REWARD;
     * with no old config, as on the first pull, it is false.
     */
    public static boolean hasFyberRewardChanged(AdConfigBean newConfig,AdConfigBean oldConfig){
        if(oldConfig == null) {
            logger.log("oldConfig == null, first pull config");
            return false;
        }
        List<AdConfigBean.InitInfo> newInitInfoList = newConfig.getInitInfo();
        List<AdConfigBean.InitInfo> oldInitInfoList = oldConfig.getInitInfo();
        boolean newHasFyber = false;
        boolean oldHasFyber = false;
        for(AdConfigBean.InitInfo init : newInitInfoList){
            if(DspType.FYBER_REWARD.toString().equals(init.getName())){
                newHasFyber = true;
            }
        }

        for(AdConfigBean.InitInfo init : oldInitInfoList){
            if(DspType.FYBER_REWARD.toString().equals(init.getName())){
                oldHasFyber = true;
            }
        }

        return (newHasFyber != oldHasFyber);
    }

    private static final long TIME_OUT = 60 * 1000;


    /**
     * Prefers the service's config; cachedConfig is used only when the service is missing or holds
     * nothing, and otherwise null is returned.
     */
    public static AdConfigBean getCurrentConfig() {
        ConfigService service = ConfigServiceManager.getInstance().getService("storm_config_service");
        if (service == null || service.getConfig() == null) {
            if (cachedConfig != null) {
                logger.log("med switched, use old config");
                return cachedConfig;
            }
            return null;
        }

        return (AdConfigBean) service.getConfig();
    }

}
