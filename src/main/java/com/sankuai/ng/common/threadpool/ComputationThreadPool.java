/*
 * A fixed set of single-thread executors, one per processor, shared process-wide through static
 * state and handed out in round-robin order. Each submitted task goes to the next thread in turn.
 * Only the first instance constructed while no pool is active installs its threads; later
 * instances shut their own pool down and use the shared one. shutdown swaps in an empty
 * placeholder, and while that is current each call gets a fresh executor built from
 * NGThreadFactory.NONE instead of a pool thread.
 */
package com.sankuai.ng.common.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class ComputationThreadPool extends BaseExecutor {
    private static final String NAME_PREFIX = "NGComputationThread-";
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    // Shut-down placeholder; while it is current, the pool counts as shut down
    private static final RoundRobinPool EMPTY_POOL = new RoundRobinPool(null, 0);

    static {
        EMPTY_POOL.shutdownAll();
    }

    /**
     * The reference object itself is never reassigned; compareAndSet on its contents decides which
     * constructor's pool is installed and which shutdown call stops it.
     */
    private static volatile AtomicReference<RoundRobinPool> currentPool = new AtomicReference<RoundRobinPool>(EMPTY_POOL);
    // The pool that shutdown() last took down; the pool has terminated once all its threads have
    // ended.
    private static volatile RoundRobinPool retiredPool = EMPTY_POOL;

    public ComputationThreadPool() {
        RoundRobinPool pool = new RoundRobinPool(new NGThreadFactory(NAME_PREFIX, Thread.MAX_PRIORITY), CORE_COUNT);

        // Fails when another pool is already installed; the new pool is then stopped at once so
        // its threads do not linger.
        if (!currentPool.compareAndSet(EMPTY_POOL, pool)) {
            pool.shutdownAll();
        }
    }

    public ComputationThreadPool(String prefix) {
        RoundRobinPool pool = new RoundRobinPool(new NGThreadFactory(prefix, Thread.MAX_PRIORITY), CORE_COUNT);

        if (!currentPool.compareAndSet(EMPTY_POOL, pool)) {
            pool.shutdownAll();
        }
    }

    @Override
    public void execute(Runnable command) {
        getPool().execute(command);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return getPool().submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return getPool().submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return getPool().submit(task, result);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return getPool().schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return getPool().schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return getPool().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return getPool().scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public void shutdown() {
        RoundRobinPool pool = currentPool.get();
        if (pool == EMPTY_POOL) {
            return;
        }

        // Recorded before the swap so isTerminated checks this pool once isShutdown turns true; if
        // two shutdown calls race, only the one whose compareAndSet wins stops the threads.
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
        // Requires both that the placeholder is current and that every thread of the last retired
        // pool has ended.
        return isShutdown() && retiredPool.isTerminated();
    }

    @Override
    protected SingleThreadExecutor getPool() {
        // Each call picks a new thread, so every wrapper method calls it exactly once per task.
        return currentPool.get().nextThread();
    }

    private static final class RoundRobinPool {
        private final ComputationThread[] threads;
        private final int poolSize;
        /**
         * Advanced by every pick; the modulo in nextThread maps it to a thread index.
         */
        long counter;

        RoundRobinPool(ThreadFactory factory, int poolSize) {
            this.poolSize = poolSize;
            threads = new ComputationThread[poolSize];

            for (int i = 0; i < poolSize; i++) {
                threads[i] = new ComputationThread(factory);
            }
        }

        public ComputationThread nextThread() {
            // Only the placeholder has zero threads; returning a new executor here avoids a modulo
            // by zero.
            if (this.poolSize == 0) {
                return new ComputationThread(NGThreadFactory.NONE);
            }

            // With 4 threads, counter values 0 to 5 select threads 0, 1, 2, 3, 0, 1.
            return threads[((int)(counter++ % this.poolSize))];
        }

        public boolean isTerminated() {
            for (ComputationThread t : threads) {
                if (!t.isTerminated()) {
                    return false;
                }
            }
            return true;
        }

        public void shutdownAll() {
            ComputationThread[] all = this.threads;
            for (ComputationThread t : all) {
                t.shutdown();
            }
        }
    }

    private static final class ComputationThread extends SingleThreadExecutor {
        ComputationThread(ThreadFactory factory) {
            super(factory, true);
        }
    }
}
