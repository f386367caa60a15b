package com.qq.e.comm.util;

/** Stand-in for the qq ad SDK's string helper (not the real one). */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
