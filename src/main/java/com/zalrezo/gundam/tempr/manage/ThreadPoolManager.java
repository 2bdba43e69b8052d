package com.zalrezo.gundam.tempr.manage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs background work on a few shared threads. */
public class ThreadPoolManager {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
