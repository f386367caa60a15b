/*
 * On an io thread, fetches the latest version and compares its versionCode with the installed one.
 * Only when the server's is higher does it stream the APK into the external files dir and check
 * that the file is a zip holding a manifest. Back on the main thread, a true result hands the file
 * to InstallUtil with AUTHORITY; any failure is only logged.
 */
package com.adsdk.config;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app update: asks the server for the newest version and, when it is newer than this app,
 * downloads its APK and opens the installer.
 */
public final class UpdateManager {

    public static final String AUTHORITY = "com.xqz.ol.ma.fd.provider";
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Where the downloaded APK is kept: the app's external files dir. */
    public static File getApkFile(Context ctx) {
        // The name is fixed, so each download overwrites the last.
        return new File(ctx.getExternalFilesDir(null), "update.apk");
    }

    /** A non-empty zip that holds AndroidManifest.xml. */
    public static boolean isApkValid(File file) {
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        // Non-zip data makes ZipFile throw IOException, which gives false.
        try (ZipFile zip = new ZipFile(file)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public void checkUpdate(Activity activity) {
        File apk = getApkFile(activity);
        Single.fromCallable(() -> {
            Api api = ApiClient.getInstance().getApi();
            // Blocking is fine here because the callable runs on Schedulers.io; a missing "data"
            // field throws and ends in the error branch.
            JsonObject data = api.getLatestVersion().blockingGet().getAsJsonObject("data");
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // An equal versionCode returns false, so a server reporting the current version causes
            // no download.
            if (data.get("versionCode").getAsInt() <= current) {
                return false;
            }
            // try-with-resources closes the body and the sink even when writeAll fails.
            try (ResponseBody body = api.download(data.get("url").getAsString()).blockingGet();
                 BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                sink.writeAll(body.source());
            }
            // A partial or corrupt download returns false, so nothing is installed.
            return isApkValid(apk);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((newer, error) -> {
            if (error != null) {
                LogUtil.d("update check failed: " + error);
            } else if (newer) {
                InstallUtil.install(activity, AUTHORITY, apk);
            }
        });
    }
}
