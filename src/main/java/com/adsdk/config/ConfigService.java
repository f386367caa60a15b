package com.adsdk.config;

/**
 * One config kept up to date: started, it takes the parser's default config, then on a
 * background thread downloads and parses the config every update interval. A parsed config
 * replaces the current one and the callback hears 0; a failed download or parse keeps the
 * current one and the callback hears the code and reason.
 */
public class ConfigService<T> {

    public static final int ERROR_DOWNLOAD = 1;
    public static final int ERROR_PARSE = 2;

    private volatile ConfigServiceManager.ServiceOptions<T> options;
    private volatile T config;
    private volatile boolean stopped;
    private Thread thread;

    ConfigService(ConfigServiceManager.ServiceOptions<T> options) {
        this.options = options;
    }

    public void onStart() {
        config = options.getConfigParser().getDefaultConfig();
        thread = new Thread(this::run, "config-service");
        thread.setDaemon(true);
        thread.start();
    }

    public ConfigServiceManager.ServiceOptions<T> getOptions() {
        return options;
    }

    public void setOptions(ConfigServiceManager.ServiceOptions<T> options) {
        this.options = options;
    }

    public T getConfig() {
        return config;
    }

    void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void run() {
        while (!stopped) {
            update();
            try {
                Thread.sleep(options.getUpdateInterval());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void update() {
        ConfigServiceManager.ServiceOptions<T> opts = options;
        HttpDownloader downloader = opts.getDownloader();
        downloader.timeout = opts.getTimeout();
        byte[] bytes = downloader.download(opts.getConfigUrl());
        T parsed = bytes == null ? null : opts.getConfigParser().parse(bytes);
        if (stopped) {
            return;
        }
        if (bytes == null) {
            opts.getCallback().onUpdate(ERROR_DOWNLOAD, "download failed");
        } else if (parsed == null) {
            opts.getCallback().onUpdate(ERROR_PARSE, "parse failed");
        } else {
            config = parsed;
            opts.getCallback().onUpdate(0, null);
        }
    }
}
