package com.adsdk.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the config services by name. A service created under a name in use replaces (and stops)
 * the one before it.
 */
public class ConfigServiceManager {

    private static final ConfigServiceManager INSTANCE = new ConfigServiceManager();

    private final Map<String, ConfigService> services = new ConcurrentHashMap<>();

    public static ConfigServiceManager getInstance() {
        return INSTANCE;
    }

    public ConfigService createService(String name, ServiceOptions options) {
        ConfigService service = new ConfigService(options);
        ConfigService old = services.put(name, service);
        if (old != null) {
            old.stop();
        }
        return service;
    }

    public ConfigService getService(String name) {
        return services.get(name);
    }

    /** Told after each update: code 0 with a new config, else the failure and its reason. */
    public interface UpdateCallback {
        void onUpdate(int code, String reason);
    }

    /** How a service gets its config: URL, downloader, parser, timeout and update interval (ms). */
    public static class ServiceOptions<T> {
        private long timeout;
        private long updateInterval;
        private String configUrl;
        private Context context;
        private HttpDownloader downloader;
        private ConfigParser<T> configParser;
        private UpdateCallback callback;

        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public long getUpdateInterval() {
            return updateInterval;
        }

        public void setUpdateInterval(long updateInterval) {
            this.updateInterval = updateInterval;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        public void setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
        }

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public HttpDownloader getDownloader() {
            return downloader;
        }

        public void setDownloader(HttpDownloader downloader) {
            this.downloader = downloader;
        }

        public ConfigParser<T> getConfigParser() {
            return configParser;
        }

        public void setConfigParser(ConfigParser<T> configParser) {
            this.configParser = configParser;
        }

        public UpdateCallback getCallback() {
            return callback;
        }

        public void setCallback(UpdateCallback callback) {
            this.callback = callback;
        }
    }
}
