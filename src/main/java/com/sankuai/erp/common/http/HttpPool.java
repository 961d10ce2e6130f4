/*
 * Lazily creates one cached thread pool and one OkHttp connection pool, shared by every caller in
 * the process. Each getter uses double-checked locking on the class with a volatile field, so
 * concurrent first calls still build only one instance.
 */
package com.sankuai.erp.common.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/**
 * 各网络客户端共用的线程池与连接池
 */
public class HttpPool {

    private static final int MAX_IDLE_CONNECTIONS = 5;

    private static final long KEEP_ALIVE_MINUTES = 5;

    private static volatile ExecutorService threadPool;

    private static volatile ConnectionPool connectionPool;

    private HttpPool() {
    }

    public static ExecutorService getThreadPool() {
        if (threadPool == null) {
            synchronized (HttpPool.class) {
                if (threadPool == null) {
                    // Threads are created on demand with no upper bound and are reused once idle.
                    threadPool = Executors.newCachedThreadPool();
                }
            }
        }
        return threadPool;
    }

    public static ConnectionPool getConnectionPool() {
        if (connectionPool == null) {
            synchronized (HttpPool.class) {
                if (connectionPool == null) {
                    // Keeps at most 5 idle connections, each for up to 5 minutes.
                    connectionPool = new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_MINUTES, TimeUnit.MINUTES);
                }
            }
        }
        return connectionPool;
    }
}
