/*
 * Holds one lazily built thread pool for the process. The holder class creates the manager on the
 * first getInstance call. The executor itself is created on the first synchronized getExecutor
 * call and reused afterwards.
 */
package com.alvador.campus.android.chat.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    
    private static class InstanceHolder  {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }
    
    public static ThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }
    
    private ExecutorService executor;
    
    private ThreadPoolManager() {
    
    }
    
    private ExecutorService createExecutor() {
        // 获取cpu核心数
        int processor = Runtime.getRuntime().availableProcessors();
        // With 8 cores this gives 7 core threads, up to 17 threads and a queue of 128, while 1
        // core gives 1 and 3. Extra threads start only once the queue is full and stop after 30
        // idle seconds. Tasks beyond a full pool and queue are rejected.
        executor = new ThreadPoolExecutor(
                Math.max(1, processor - 1),
                2 * processor + 1,
                30, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(128)
        );
        return executor;
    }
    
    /**
     * Synchronized so that concurrent first calls cannot build two pools.
     */
    public synchronized ExecutorService getExecutor() {
        return executor == null ? createExecutor() : executor;
    }
    
}
