/*
 * Provides one lazily created, process-wide thread pool through a lazily loaded singleton.
 */
package com.alvador.campus.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private ThreadPoolManager() {

    }

    private static class SingletonHolder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return SingletonHolder.instance;
    }

    private ExecutorService executor;

    private ExecutorService createExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int coreSize = Math.max(1, cpuCount - 1);
        // Core threads max(1, cpus-1), up to 2·cpus+1 threads, 30 s idle timeout and a queue of
        // 128: with 8 cpus that is 7 core and 17 maximum. Extra threads start only once the queue
        // is full, and beyond that submissions are rejected.
        executor = new ThreadPoolExecutor(
                coreSize,
                cpuCount * 2 + 1,
                30,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(128));
        return executor;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor != null) {
            return executor;
        }
        return createExecutor();
    }
}
