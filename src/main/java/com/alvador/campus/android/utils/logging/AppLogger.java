/*
 * Routes app log calls to the Logger library under a per-call tag, and init decides where they go.
 * In debug mode only the console adapter accepts messages, of any priority. Otherwise only the
 * disk adapter does, writing info and error as CSV lines through FileLogger into the cache folder.
 * The two conditions exclude each other, so each message reaches at most one output.
 */
package com.alvador.campus.android.utils.logging;

import android.app.Application;

import androidx.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * Thin wrapper around Logger.
 */
public class AppLogger {
    public static void verbose(String tag, String message) {
        Logger.t(tagOrDefault(tag)).v(message);
    }

    public static void info(String tag, String message) {
        Logger.t(tagOrDefault(tag)).i(message);
    }

    /**
     * A null throwable is dropped without logging; otherwise the throwable's own message is used
     * as the text.
     */
    public static void error(String tag, Throwable e) {
        if (e != null) {
            Logger.t(tagOrDefault(tag))
                    .e(e, e.getMessage());
        }
    }

    /**
     * Works like error but sets no per-call tag.
     */
    public static void logException(Throwable e) {
        if (e != null) {
            Logger.e(e, e.getMessage());
        }
    }

    public static void debug(String message) {
        Logger.t(tagOrDefault("")).d(message);
    }

    public static void debugWithTag(String tag, String message) {
        Logger.t(tagOrDefault(tag)).d(message);
    }

    public static void init(Application application, boolean isDebugMode) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("BFS")
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return isDebugMode;
            }
        });

        // Each log file is capped at 10 * 1024 * 1024 = 10,485,760 bytes before FileLogger moves
        // on to a new one.
        FileLogger fileLogger = new FileLogger(
                application.getCacheDir().getPath(),
                10 * 1024 * 1024);
        CsvFormatStrategy diskFormatStrategy = CsvFormatStrategy.newBuilder()
                .logStrategy(fileLogger)
                .tag("BFS")
                .build();

        Logger.addLogAdapter(new DiskLogAdapter(
                diskFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Only info (4) and error (6) logs are written to disk outside debug mode.
                return !isDebugMode
                        && (priority == 4 || priority == 6);
            }
        });
    }

    /**
     * Only null is replaced with the default tag; any other value is used as given.
     */
    private static String tagOrDefault(String tag) {
        return tag == null ? "bfs" : tag;
    }
}
