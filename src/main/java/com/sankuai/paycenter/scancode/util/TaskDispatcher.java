/*
 * Runs Runnables on a fixed pool while a semaphore caps how many are dispatched at once, handing
 * off through a dedicated Looper thread. execute appends to a static FIFO queue and posts a
 * message; for each message the looper thread takes a permit, removes the oldest task and submits
 * it. The pool never returns permits: releasePermit must be called once per finished task, or
 * after maxThreadNum tasks the looper thread blocks and later tasks wait in the queue.
 */
package com.sankuai.paycenter.scancode.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class TaskDispatcher{
    private Handler handler;
    private Semaphore permits;
    private Semaphore readySignal;
    private ExecutorService pool;
    private Thread looperThread;
    private static TaskDispatcher mInstance;
    private static LinkedList<Runnable> queue;

    /**
     * Only the first call's maxThreadNum is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static TaskDispatcher getInstance(final int maxThreadNum){
        if (mInstance == null){
            synchronized (TaskDispatcher.class){
                if(mInstance == null){
                    mInstance = new TaskDispatcher(maxThreadNum);
                }
            }
        }
        return mInstance;
    }

    private TaskDispatcher(final int maxThreadNum) {
       init(maxThreadNum);
    }

    private void init(final int maxThreadNum) {
        readySignal = new Semaphore(0);
        permits = new Semaphore(maxThreadNum);
        pool = Executors.newFixedThreadPool(maxThreadNum);
        queue = new LinkedList<Runnable>();
        startLooperThread();
    }

    private void startLooperThread() {
        looperThread = new Thread() {
            public void run() {
                Looper.prepare();

                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            // Example with maxThreadNum 2 and three execute calls: two tasks are
                            // submitted, and the third message blocks here until releasePermit is
                            // called.
                            permits.acquire();
                            Runnable task = nextTask();
                            pool.execute(task);
                        } catch (InterruptedException e) {
                        }  catch (NoSuchElementException e) {
                            // The queue was empty, for example after clearQueue, so the permit
                            // just taken is handed back.
                            permits.release();
                        }
                    }
                };
                // Tells execute that handler is now assigned; the single permit is consumed by an
                // execute call that found handler still null.
                readySignal.release();
                Looper.loop();
            }
        };

        looperThread.start();
    }

    public synchronized  void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
        }

        try {
            // wait until the looper thread has created the handler
            if (handler == null)
                readySignal.acquire();
        } catch (InterruptedException e) {
        }
        handler.sendEmptyMessage(0x110);
    }

    private Runnable nextTask() {
        Runnable task;
        synchronized (queue) {
            task = queue.removeFirst();
        }
        return task;
    }

    public void releasePermit() {
        permits.release();
    }

    public static void clearQueue(){
        if(queue!=null){
            synchronized (queue) {
                queue.clear();
            }
        }
    }
}
