/*
 * Static shortcuts that pass each call unchanged to the static methods that the nested AppLogger
 * inherits from utils.logging.AppLogger.
 */
package com.alvador.campus.android.utils;

/**
 * Static log calls over the app logger (utils.logging.AppLogger); LogHelper.AppLogger is that logger
 * itself.
 */
public class LogHelper {

    /**
     * Empty subclass, so the logger's static methods are reachable as LogHelper.AppLogger.
     */
    public static class AppLogger extends com.alvador.campus.android.utils.logging.AppLogger {
    }

    public static void v(String tag, String message) {
        AppLogger.verbose(tag, message);
    }

    public static void debug(String message) {
        AppLogger.debug(message);
    }

    public static void debugWithTag(String tag, String message) {
        AppLogger.debugWithTag(tag, message);
    }

    public static void info(String tag, String message) {
        AppLogger.info(tag, message);
    }

    public static void logException(Throwable e) {
        AppLogger.logException(e);
    }
}
