/*
 * Clears the four shared result lists, then on one background thread sizes each folder under
 * Android/data: an installed app's cache subfolder goes to the cache results, and the whole folder
 * of a package that is not installed goes to residue. It then sizes the fixed ad folders at the
 * storage root and finally collects every .apk file in the whole tree. Each group is published to
 * JunkScanData on the main thread as soon as it is done, with onUpdate after it, and onFinished is
 * posted last. setListener has to be called before execute.
 */
package com.adsdk.config;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Walks external storage off the main thread and fills JunkScanData: the cache folders of installed
 * apps, the leftover folders of apps no longer installed, ad-SDK folders and .apk files.
 */
public class JunkScanTask {

    /** Download folders that ad SDKs leave at the storage root. */
    static final String[] AD_FOLDERS = {"GDTDOWNLOAD", "ByteDownload", "ksadsdk", "mobvista"};

    /**
     * Callbacks arrive on the main thread; nothing in this class calls onCancelled.
     */
    public interface Listener {
        void onUpdate();

        void onFinished();

        void onCancelled();
    }

    private final PackageManager packageManager;
    private Listener listener;

    public JunkScanTask(Activity activity) {
        packageManager = activity.getPackageManager();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void execute() {
        // Clearing runs on the calling thread, while the lists are otherwise changed only on the
        // main thread, so calling execute from the main thread keeps every write on one thread.
        JunkScanData.cacheJunkList.clear();
        JunkScanData.residueJunkList.clear();
        JunkScanData.adJunkList.clear();
        JunkScanData.apkJunkList.clear();
        StorageWalk.background(() -> {
            File root = StorageWalk.root();
            List<JunkItem> cache = new ArrayList<>();
            List<JunkItem> residue = new ArrayList<>();
            // listFiles returns null for a missing or unreadable folder, which yields no cache or
            // residue entries.
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps != null) {
                for (File app : apps) {
                    // The folder name is taken as a package name, so any folder that does not
                    // match an installed package counts as residue.
                    if (isInstalled(app.getName())) {
                        add(cache, new File(app, "cache"));
                    } else {
                        add(residue, app);
                    }
                }
            }
            publish(JunkScanData.cacheJunkList, cache);
            publish(JunkScanData.residueJunkList, residue);
            List<JunkItem> ads = new ArrayList<>();
            for (String name : AD_FOLDERS) {
                add(ads, new File(root, name));
            }
            publish(JunkScanData.adJunkList, ads);
            List<JunkItem> apks = new ArrayList<>();
            findApks(root, apks);
            publish(JunkScanData.apkJunkList, apks);
            // This is posted to the same main queue after the four publishes, so it runs after all
            // of them.
            StorageWalk.main(() -> listener.onFinished());
        });
    }

    private boolean isInstalled(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Adds the file or folder when it holds any bytes. */
    private static void add(List<JunkItem> list, File file) {
        // A null list makes collect only sum the sizes; a missing file gives 0 and is skipped.
        long size = StorageWalk.collect(file, null);
        if (size > 0) {
            list.add(new JunkItem(file.getPath(), size));
        }
    }

    /**
     * Matches ".apk" case-insensitively with Locale.ROOT, so "A.APK" counts whatever the device
     * locale; unlike add, it keeps zero-length files.
     */
    private static void findApks(File dir, List<JunkItem> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                findApks(f, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
                out.add(new JunkItem(f.getPath(), f.length()));
            }
        }
    }

    private void publish(List<JunkItem> target, List<JunkItem> found) {
        StorageWalk.main(() -> {
            // Appends rather than replaces, so only the clear in execute resets a list between
            // runs.
            target.addAll(found);
            listener.onUpdate();
        });
    }
}
