package com.alvador.campus.android.utils.logging;

import android.app.Application;

import androidx.annotation.Nullable;

import e.j.a.c_2;
import e.j.a.i_2;
import e.j.a.k_2;

/**
 * Thin wrapper around Logger.
 */
public class AppLogger {
    public static void verbose(String tag, String message) {
        i_2.c(tagOrDefault(tag)).f(message);
    }

    public static void info(String tag, String message) {
        i_2.c(tagOrDefault(tag)).b(message);
    }

    public static void error(String tag, Throwable e) {
        if (e != null) {
            i_2.c(tagOrDefault(tag))
                    .e(e, e.getMessage());
        }
    }

    public static void logException(Throwable e) {
        if (e != null) {
            // e.getMessage() may be null. Only a null Throwable is skipped.
            i_2.b(e, e.getMessage());
        }
    }

    public static void debug(String message) {
        // Passes "" rather than null, so tagOrDefault keeps the empty tag instead of using "bfs".
        i_2.c(tagOrDefault("")).d(message);
    }

    public static void debugWithTag(String tag, String message) {
        i_2.c(tagOrDefault(tag)).d(message);
    }

    public static void init(Application application, boolean isDebugMode) {
        k_2 formatStrategy = k_2.k()
                .b("BFS")
                .a();

        i_2.a(new e.j.a.a(formatStrategy) {
            @Override
            public boolean b(int priority, @Nullable String tag) {
                // Returns isDebugMode for every priority and tag, which is the opposite case to
                // the disk adapter below.
                return isDebugMode;
            }
        });

        // Each file is capped at 10 * 1024 * 1024 = 10485760 bytes, in the app cache directory.
        // Each init call starts a new FileLogger thread.
        FileLogger fileLogger = new FileLogger(
                application.getCacheDir().getPath(),
                10 * 1024 * 1024);
        e.j.a.b_2 diskFormatStrategy = e.j.a.b_2.c()
                .b(fileLogger)
                .c("BFS")
                .a();

        i_2.a(new c_2(
                diskFormatStrategy) {
            @Override
            public boolean b(int priority, @Nullable String tag) {
                // Only info (4) and error (6) logs are written to disk outside debug mode.
                return !isDebugMode
                        && (priority == 4 || priority == 6);
            }
        });
    }

    private static String tagOrDefault(String tag) {
        // Only null is replaced. An empty tag is kept.
        return tag == null ? "bfs" : tag;
    }
}
