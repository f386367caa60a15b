package com.adsdk.config;

import android.app.Activity;

/**
 * Sums one category of WeChat's files on external storage; answers on the main thread.
 */
public final class WechatScanner {

    /** The folder of a category: 0x01 pictures, 0x02 voice, 0x04 video, 0x08 files, 0x10 emoji, 0x20 cache. */
    static String folder(int type) {
        switch (type) {
            case 0x01: return "tencent/MicroMsg/image2";
            case 0x02: return "tencent/MicroMsg/voice2";
            case 0x04: return "tencent/MicroMsg/video";
            case 0x08: return "tencent/MicroMsg/Download";
            case 0x10: return "tencent/MicroMsg/emoji";
            case 0x20: return "tencent/MicroMsg/cache";
            default: return null;
        }
    }

    public static void scan(Activity activity, int type, ScanCallback callback) {
        StorageWalk.scan(folder(type), type, callback);
    }
}
