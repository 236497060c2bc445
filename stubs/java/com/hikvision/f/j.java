package com.hikvision.f;

import com.hikvision.f.a.n;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the maker's HTTP request library (not served anywhere): the request queue. Once
 * started, it sends each request on one of four worker threads.
 */
public class j {

    private static j queue;
    private ExecutorService workers;

    public static synchronized j a() {
        if (queue == null) {
            queue = new j();
        }
        return queue;
    }

    public synchronized void b() {
        if (workers == null) {
            workers = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread worker = new Thread(runnable, "HttpRequest");
                    worker.setDaemon(true);
                    return worker;
                }
            });
        }
    }

    public <T> void a(final n<T> request) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                request.execute();
            }
        });
    }
}
