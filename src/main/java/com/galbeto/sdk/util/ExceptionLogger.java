/*
 * Forwards an exception to AppLogger.logException, which logs it whatever the debug flag.
 */
package com.galbeto.sdk.util;

public class ExceptionLogger {

    public static void log(Exception e) {
        AppLogger.logException(e);
    }
}
