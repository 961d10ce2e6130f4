/*
 * Runs calculation callbacks one at a time on a single background thread and keeps only the newest
 * request that has not yet started. submit() replaces any waiting request and queues a task, and
 * each task takes whatever request is waiting when it runs. After execute() succeeds, a completion
 * message is posted to a Handler. That happens only when no newer request is waiting, or when the
 * newer one's timestamp is at least MIN_INTERVAL_MS later. A completion is also dropped while an
 * earlier one is still queued. shutdown() clears waiting work, stops the executor and removes
 * queued completions.
 */
package com.sankuai.erp.framework.business.calculate;

import android.os.Handler;
import android.os.Message;

import com.sankuai.erp.framework.util.SLog;

import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.Builder;

/**
 * 异步计算器
 */
public class AsyncCalculator {

    private static final String TAG = "AsyncCalculator";

    /**
     * 空消息
     */
    private static final int MSG_NONE = 0;

    /**
     * 计算消息
     */
    private static final int MSG_CALCULATE = 1;

    /**
     * 计算线程数
     */
    private static final int THREAD_COUNT = 1;

    /**
     * 异步计算完成时间至少间隔
     */
    private static final long MIN_INTERVAL_MS = 200L;

    /**
     * 线程池
     */
    private ExecutorService executor;

    /**
     * Holds at most one waiting request and is guarded by synchronizing on this instance, because
     * both submitting threads and the worker thread touch it.
     */
    private Vector<CalculationRequest> requests;

    private CalculateHandler handler;

    public interface AsyncCalculatorCallback {

        void execute();

        void onFinished();
    }

    public AsyncCalculator() {
        // With one thread, execute() calls never overlap and tasks run in the order they were
        // submitted.
        executor = Executors.newFixedThreadPool(THREAD_COUNT);
        requests = new Vector<>();
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // onFinished runs on the thread that built this calculator.
        handler = new CalculateHandler(this);
    }


    /**
     * 提交计算任务
     */
    public void submit(CalculationRequest request) {
        if (executor == null || executor.isShutdown()) {
            SLog.e(TAG, "*** 异步计算任务已结束 **** ");
            return;
        }
        // Clearing before adding keeps only the newest request: a waiting request that no task has
        // taken yet is dropped, and the task queued for it runs the newer request instead.
        synchronized (this) {
            // 最后一次有效
            requests.clear();
            requests.add(request);
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                CalculationRequest request;
                synchronized (AsyncCalculator.this) {
                    // The queue is empty when an earlier task already took the request, or when
                    // clearRequests or shutdown ran first; the task then does nothing.
                    if (requests.isEmpty()) {
                        return;
                    }
                    request = requests.remove(0);
                }
                if (request == null || request.callback == null) {
                    return;
                }
                try {
                    request.callback.execute();
                } catch (Exception e) {
                    SLog.e(TAG, "*** 异步计算异常 **** ", e);
                    // A failed execute() posts no completion, so onFinished is not called for that
                    // request.
                    return;
                }
                synchronized (AsyncCalculator.this) {
                    // 没有新请求，或新请求与本次请求间隔至少MIN_INTERVAL_MS时才通知完成
                    if (requests.isEmpty()) {
                        postCompletion(request);
                    } else if (requests.get(0).timestamp - request.timestamp >= MIN_INTERVAL_MS) {
                        postCompletion(request);
                    }
                }
            }
        });
    }


    public void clearRequests() {
        synchronized (this) {
            requests.clear();
        }
    }


    public void shutdown() {
        synchronized (this) {
            requests.clear();
        }
        executor.shutdown();
        handler.removeMessages(MSG_CALCULATE);
    }

    private void postCompletion(CalculationRequest request) {
        // A completion already queued wins. A later request's completion is dropped until the
        // handler has handled the earlier message.
        if (handler.hasMessages(MSG_CALCULATE)) {
            // 已有待处理的完成消息，跳过
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = request;
        message.what = MSG_CALCULATE;
        handler.sendMessage(message);
    }

    private static final class CalculateHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the calculator; once it has been
         * collected, messages are ignored.
         */
        private WeakReference<AsyncCalculator> owner;

        private CalculateHandler(AsyncCalculator asyncCalculator) {
            this.owner = new WeakReference<>(asyncCalculator);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (owner.get() == null) {
                return;
            }
            switch (message.what) {
                case MSG_CALCULATE:
                    // instanceof already rejects null, and the callback is not checked for null
                    // here.
                    if (message.obj != null && message.obj instanceof CalculationRequest) {
                        ((CalculationRequest) message.obj).callback.onFinished();
                    }
                    break;
                default:
            }
        }
    }

    @Builder
    public static class CalculationRequest {

        private long timestamp;

        private AsyncCalculatorCallback callback;

        /**
         * Package-private, so outside callers go through the Lombok builder.
         */
        CalculationRequest(long timestamp, AsyncCalculatorCallback callback) {
            this.timestamp = timestamp;
            this.callback = callback;
        }
    }
}
