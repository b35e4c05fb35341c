/*
 * Stand-in for the maker's helper library (logging), which can't be had here: one static logger
 * on android.util.Log, with every name its callers use.
 */
package com.utils;

import android.util.Log;

/**
 * Sends every alias to Log.d, Log.i, Log.w or Log.e under one fixed tag, and logs a Throwable as
 * its stack trace text.
 */
public final class Logger {
    private static final String TAG = "Translate";

    private Logger() {
    }

    private static String text(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }

    public static void d(Object message) {
        Log.d(TAG, text(message));
    }

    public static void debug(Object message) {
        d(message);
    }

    public static void logDebug(Object message) {
        d(message);
    }

    public static void log(Object message) {
        d(message);
    }

    public static void i(Object message) {
        Log.i(TAG, text(message));
    }

    public static void info(Object message) {
        i(message);
    }

    public static void logInfo(Object message) {
        i(message);
    }

    public static void logWarning(Object message) {
        Log.w(TAG, text(message));
    }

    public static void e(Object message) {
        Log.e(TAG, text(message));
    }

    public static void error(Object message) {
        e(message);
    }

    public static void exception(Object message) {
        e(message);
    }

    public static void logError(Object message) {
        e(message);
    }

    public static void logException(Object message) {
        e(message);
    }
}
