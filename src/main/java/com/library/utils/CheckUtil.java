package com.library.utils;

public class CheckUtil {

    /**
     * True for null, "" and blanks.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }
}
