package com.alvador.campus.android.utils;

import android.util.Log;

/**
 * The app logger (utils.logging.AppLogger) with d(Throwable): a debug line with the stack trace.
 */
public class AppLogger extends com.alvador.campus.android.utils.logging.AppLogger {

    public static void d(Throwable e) {
        debug(Log.getStackTraceString(e));
    }
}
