/*
 * Static logging helpers over android.util.Log sharing one debug flag: debug and info calls are
 * dropped unless setDebug(true) was called, while warnings, errors and exceptions always go out.
 * Exceptions are logged under the fixed tag, with their toString as message and their stack trace.
 */
package com.galbeto.sdk.util;

import android.util.Log;

/**
 * Application log. Debug and info lines are written only in debug mode; warnings, errors and
 * exceptions always.
 */
public class AppLogger {

    private static final String TAG = "DatingApp";

    /**
     * False until setDebug is called, so debug lines are silent by default.
     */
    private static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, Object message) {
        if (debug) {
            // String.valueOf lets message be any object, and null is logged as the text null.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void log(Throwable e) {
        logException(e);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void logInfo(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
