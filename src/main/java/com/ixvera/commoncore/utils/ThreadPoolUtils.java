/*
 * Runs background tasks on one shared pool of three threads; when more than three tasks arrive at
 * once, the rest wait in the pool's queue.
 */
package com.ixvera.commoncore.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（全局一个）
 */
public class ThreadPoolUtils {

    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    /**
     * Returns the same instance every time.
     */
    public static ThreadPoolUtils newInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
