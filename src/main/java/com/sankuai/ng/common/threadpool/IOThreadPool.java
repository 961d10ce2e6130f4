/*
 * An elastic pool of single-thread executors for blocking work, shared process-wide through static
 * state. Each task takes a thread from the current cache: an idle one first, otherwise a new one
 * below the limit, otherwise an existing one to share. A wrapper puts the thread back in the idle
 * queue when the task ends. A background evictor drops threads that have sat idle for 60 seconds.
 * Only the first instance built while no cache is active installs its own, and shutdown swaps in
 * an empty placeholder.
 */
package com.sankuai.ng.common.threadpool;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class IOThreadPool extends BaseExecutor {
    private static final String NAME_PREFIX = "NGIOThread-";
    /**
     * With 4 processors this gives 9 threads before acquire starts sharing existing ones.
     */
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;
    // Shut-down placeholder; while it is current, the pool counts as shut down
    private static final IdleThreadCache EMPTY_POOL = new IdleThreadCache(null);

    static {
        // The placeholder's constructor still starts an evictor thread; this stops it.
        EMPTY_POOL.shutdownAll();
    }

    private static volatile AtomicReference<IdleThreadCache> currentPool = new AtomicReference<IdleThreadCache>(EMPTY_POOL);
    // The cache that shutdown() last took down; the pool has terminated once all its threads have
    // ended.
    private static volatile IdleThreadCache retiredPool = EMPTY_POOL;

    public IOThreadPool() {
        IdleThreadCache pool = new IdleThreadCache(new NGThreadFactory(NAME_PREFIX));

        // A cache that loses the race is shut down at once, which also stops the evictor its
        // constructor started.
        if (!currentPool.compareAndSet(EMPTY_POOL, pool)) {
            pool.shutdownAll();
        }
    }

    public IOThreadPool(String prefix) {
        IdleThreadCache pool = new IdleThreadCache(new NGThreadFactory(prefix));

        if (!currentPool.compareAndSet(EMPTY_POOL, pool)) {
            pool.shutdownAll();
        }
    }

    @Override
    public void execute(Runnable command) {
        // The thread must be both the wrapper's owner and the executor, so the wrapper releases
        // exactly the thread that ran it.
        SingleThreadExecutor thread = getPool();
        thread.execute(new RunnableTask(thread, command));
    }

    @Override
    public Future<?> submit(Runnable task) {
        SingleThreadExecutor thread = getPool();
        return thread.submit(new RunnableTask(thread, task));
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        SingleThreadExecutor thread = getPool();
        return thread.submit(new CallableTask(thread, task));
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        SingleThreadExecutor thread = getPool();
        return thread.submit(new RunnableTask(thread, task), result);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        SingleThreadExecutor thread = getPool();
        return thread.schedule(new RunnableTask(thread, command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        SingleThreadExecutor thread = getPool();
        return thread.schedule(new CallableTask(thread, callable), delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Periodic tasks are passed on without a release wrapper, so their thread is not put back
        // in the idle queue when a run ends.
        return getPool().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return getPool().scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public void shutdown() {
        IdleThreadCache pool = currentPool.get();
        if (pool == EMPTY_POOL) {
            return;
        }

        // Recorded before the swap so isTerminated sees this cache; only the caller whose
        // compareAndSet wins stops its threads.
        retiredPool = pool;
        if (currentPool.compareAndSet(pool, EMPTY_POOL)) {
            pool.shutdownAll();
        }
    }

    @Override
    public boolean isShutdown() {
        return currentPool.get() == EMPTY_POOL;
    }

    @Override
    public boolean isTerminated() {
        return isShutdown() && retiredPool.isTerminated();
    }

    @Override
    protected SingleThreadExecutor getPool() {
        // Each call acquires a thread, so the wrappers call it once and reuse the result.
        return currentPool.get().acquire();
    }

    private static final class RunnableTask implements Runnable {
        private IOThread owner;
        private Runnable runnable;

        public RunnableTask(SingleThreadExecutor owner, Runnable runnable) {
            // The cast holds because getPool only hands out IOThread instances.
            this.owner = (IOThread)owner;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                if (runnable != null) {
                    runnable.run();
                }
            } finally {
                if (owner != null) {
                    owner.release();
                }
            }
        }
    }

    private static final class CallableTask implements Callable {
        private IOThread owner;
        private Callable callable;

        public CallableTask(SingleThreadExecutor owner, Callable callable) {
            this.owner = (IOThread)owner;
            this.callable = callable;
        }

        @Override
        public Object call() throws Exception {
            try {
                // A null callable yields a null result, and the thread is still released.
                if (callable == null) {
                    return null;
                }
                return callable.call();
            } finally {
                if (owner != null) {
                    owner.release();
                }
            }
        }
    }

    /**
     * IO线程
     */
    private static final class IOThread extends SingleThreadExecutor {
        private IdleThreadCache owner;
        /**
         * Holds the nanoTime deadline after which the evictor may drop this thread. release sets
         * it to release time plus the keep-alive, and 0 means it was never released.
         */
        private long lastUsedNanos;

        IOThread(IdleThreadCache owner, ThreadFactory factory) {
            super(factory, true);
            this.owner = owner;
            this.lastUsedNanos = 0L;
        }

        public long getLastUsedNanos() {
            return lastUsedNanos;
        }

        public void setLastUsedNanos(long lastUsedNanos) {
            this.lastUsedNanos = lastUsedNanos;
        }

        public void release() {
            if (owner != null) {
                owner.release(this);
            }
        }
    }

    private static final class IdleThreadCache {
        /**
         * Idle threads past this age are dropped; the evictor also runs at this interval, first 60
         * seconds after construction.
         */
        private final long keepAliveNanos = TimeUnit.SECONDS.toNanos(60);
        private final ThreadFactory threadFactory;
        private final ScheduledExecutorService evictor;
        private final Future<?> evictorFuture;
        /**
         * Threads waiting for work, in release order. acquire takes from the head and release
         * appends, so deadlines rise from head to tail.
         */
        private final ConcurrentLinkedQueue<IOThread> idleQueue = new ConcurrentLinkedQueue<IOThread>();
        /**
         * Every thread this cache created and has not evicted, idle or not. acquire compares its
         * size with the limit, and shutdownAll and isTerminated walk it.
         */
        private final ConcurrentLinkedQueue<IOThread> busyQueue = new ConcurrentLinkedQueue<IOThread>();

        IdleThreadCache(ThreadFactory threadFactory) {
            this.threadFactory = threadFactory;
            // Each cache, including the placeholder, gets its own single evictor thread.
            ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1, new NGThreadFactory("NGEvictorThread-", 1));
            Future<?> evictor = executorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    evictExpired();
                }
            }, keepAliveNanos, keepAliveNanos, TimeUnit.NANOSECONDS);

            this.evictor = executorService;
            this.evictorFuture = evictor;
        }

        private void evictExpired() {
            if (idleQueue.isEmpty()) {
                return;
            }

            IOThread thread;
            long now = System.nanoTime();
            Iterator<IOThread> iter = this.idleQueue.iterator();
            while (iter.hasNext()) {
                thread = iter.next();
                long expiredMillis = thread.getLastUsedNanos();
                // Stops at the first unexpired thread, since later entries were released later and
                // so expire later.
                if (expiredMillis > now) {
                    break;
                }

                // The thread leaves both queues, so acquire no longer reuses it or counts it
                // toward the limit.
                iter.remove();
                this.busyQueue.remove(thread);
            }
        }

        public IOThread acquire() {
            if (threadFactory == null) {
                return new IOThread(this, NGThreadFactory.NONE);
            }

            // Reuse an idle thread first; at the limit, share an existing thread instead of creating one
            IOThread thread;
            // poll can return null if another caller empties the queue after isEmpty, hence the
            // loop.
            while (!idleQueue.isEmpty()) {
                thread = idleQueue.poll();
                if (thread != null) {
                    return thread;
                }
            }

            // At or above the limit, the head of the busy queue is handed out, so the task shares
            // that thread with earlier ones.
            while (busyQueue.size() >= CORE_COUNT) {
                thread = busyQueue.peek();
                if (thread != null) {
                    return thread;
                }
            }

            // Below the limit a new thread is created and counted at once.
            thread = new IOThread(this, threadFactory);
            busyQueue.add(thread);
            return thread;
        }

        public void release(IOThread thread) {
            if (thread != null) {
                // Example: a thread released at nanoTime 100 s gets a deadline of 160 s, so the
                // first evictor pass at or after 160 s drops it.
                thread.setLastUsedNanos(System.nanoTime() + this.keepAliveNanos);
                idleQueue.offer(thread);
            }
        }

        public boolean isTerminated() {
            // Only threads still in the busy queue are checked; evicted ones are not counted.
            for (IOThread t : busyQueue) {
                if (!t.isTerminated()) {
                    return false;
                }
            }
            return true;
        }

        public void shutdownAll() {
            if (evictorFuture != null) {
                // The evictor task and its thread are stopped before the pool threads are shut
                // down.
                evictorFuture.cancel(true);
            }
            if (evictor != null) {
                evictor.shutdownNow();
            }

            for (IOThread t : busyQueue) {
                t.shutdown();
            }
        }
    }
}
