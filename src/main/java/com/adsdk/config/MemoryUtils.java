package com.adsdk.config;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's memory, read from /proc/meminfo (no context needed).
 */
public final class MemoryUtils {

    /** MemTotal in MB; 0 when it cannot be read. */
    public static long getTotalMemoryMb() {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) {
                    // "MemTotal:       3884328 kB"
                    return Long.parseLong(line.replaceAll("\\D", "")) / 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            LogUtil.d("meminfo: " + e);
        }
        return 0;
    }
}
