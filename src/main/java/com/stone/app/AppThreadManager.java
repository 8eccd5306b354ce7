/*
 * Runs background Runnables on one shared cached thread pool that creates threads on demand and
 * reuses idle ones, so submitted tasks may run at the same time and in no fixed order.
 */
package com.stone.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class AppThreadManager {
    private static final AppThreadManager instance = new AppThreadManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private AppThreadManager() {
    }

    public static AppThreadManager getInstance() {
        return instance;
    }

    public void start(Runnable runnable) {
        executor.execute(runnable);
    }
}
