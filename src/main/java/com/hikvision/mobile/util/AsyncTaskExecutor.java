/*
 * Exposes one shared thread pool for running background tasks in parallel, with threads named from
 * a running counter.
 */
package com.hikvision.mobile.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskExecutor {

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter is atomic and starts at 1, so threads created concurrently still get
            // distinct names such as HikAsyncTask #1.
            return new Thread(runnable, "HikAsyncTask #" + threadCounter.getAndIncrement());
        }
    };
    /**
     * Bounded at 10: past the 5 core threads, the pool grows toward 128 threads only once 10 tasks
     * are waiting, and idle extra threads end after 1 second.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    public static final Executor THREAD_POOL = new ThreadPoolExecutor(5, 128, 1,
            TimeUnit.SECONDS, workQueue, threadFactory);
}
