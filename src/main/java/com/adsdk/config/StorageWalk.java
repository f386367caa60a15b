package com.adsdk.config;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks folders of external storage on a background thread and answers on the main thread:
 * the shared part of WechatScanner, QqScanner and JunkScanTask.
 */
final class StorageWalk {

    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    static void background(Runnable work) {
        new Thread(work, "storage-walk").start();
    }

    static void main(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    /** Sums the files under the folder (relative to the storage root; null or missing gives 0 and no files). */
    static void scan(String folder, int type, ScanCallback callback) {
        background(() -> {
            List<JunkFile> files = new ArrayList<>();
            long bytes = folder == null ? 0 : collect(new File(root(), folder), files);
            main(() -> callback.onScanned(type, bytes, files));
        });
    }

    /** Adds every file under f to files (when not null) and returns their total size. */
    static long collect(File f, List<JunkFile> files) {
        File[] children = f.listFiles();
        if (children == null) {
            if (!f.isFile()) {
                return 0;
            }
            if (files != null) {
                files.add(new JunkFile(f.getPath(), f.length()));
            }
            return f.length();
        }
        long sum = 0;
        for (File child : children) {
            sum += collect(child, files);
        }
        return sum;
    }
}
