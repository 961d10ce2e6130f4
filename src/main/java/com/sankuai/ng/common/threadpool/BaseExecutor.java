/*
 * Implements ScheduledExecutorService by forwarding each call to the SingleThreadExecutor that
 * getPool() returns, so a subclass decides which executor serves each call. getPool() is called
 * again on every method, so two calls can reach different executors when a subclass returns
 * different ones. A Future from submit or schedule belongs to the executor that accepted the task.
 * shutdown is left abstract, so each subclass also decides how closing works.
 */
package com.sankuai.ng.common.threadpool;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 线程池的基类：每个调用交给 getPool() 选出的单线程执行器；子类决定怎样选、怎样关闭。
 */
abstract class BaseExecutor implements ScheduledExecutorService {

    /**
     * This is called on every forwarded method, and a null result makes that call fail with
     * NullPointerException.
     */
    protected abstract SingleThreadExecutor getPool();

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
        // The returned future comes straight from the chosen pool, so cancelling it acts on that
        // pool's queue.
        return getPool().schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return getPool().schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // A periodic task stays on the pool that accepted it; a later getPool() result does not
        // move it.
        return getPool().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return getPool().scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public List<Runnable> shutdownNow() {
        // This goes through the subclass's shutdown.
        shutdown();
        return java.util.Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return getPool().isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return isShutdown();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // This waits only on the pool that getPool() returns at the time of the call.
        return getPool().awaitTermination(timeout, unit);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        // invokeAll and invokeAny run the whole batch on the single pool chosen at the time of the
        // call.
        return getPool().invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return getPool().invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return getPool().invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return getPool().invokeAny(tasks, timeout, unit);
    }
}
