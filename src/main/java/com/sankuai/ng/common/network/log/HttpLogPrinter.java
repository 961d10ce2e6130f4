/*
 * Collects log items per thread and writes them as one log entry when that thread calls flush. A
 * thread is either in buffered mode, where items go into its own ThreadLocal list, or in deferred
 * mode, set through setDeferred(true), where each print hands a task to a shared scheduled
 * executor that appends the items to pendingLogs under the caller's thread id. Every print call
 * adds a "\n" item before its records. In deferred mode both flush and reset return the thread to
 * buffered mode, so setDeferred(true) must be called again for each deferred batch.
 */
package com.sankuai.ng.common.network.log;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.threadpool.ThreadPoolHelper;
import com.sankuai.ng.commonutils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class HttpLogPrinter {

    private static final String TAG = "HTTP|HttpLogPrinter";
    /**
     * pendingLogs is read and written only inside tasks run on this executor.
     */
    private static ScheduledExecutorService executor = ThreadPoolHelper.createScheduledExecutor(TAG);
    /**
     * Only stored and returned here; nothing in this class checks it before printing.
     */
    private static boolean enabled;

    private static ThreadLocal<ArrayList<Object>> threadBuffers = new ThreadLocal<ArrayList<Object>>() {
        @Override
        protected ArrayList<Object> initialValue() {
            return newBuffer();
        }

        protected ArrayList<Object> newBuffer() {
            return new ArrayList<>();
        }
    };
    /**
     * Keyed by the id of the thread that called print, which is captured before the task is
     * queued.
     */
    private static HashMap<Long, ArrayList<Object>> pendingLogs = new HashMap<>();

    /**
     * Starts false, so a thread stays in buffered mode until it calls setDeferred(true).
     */
    private static ThreadLocal<Boolean> deferred = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return defaultFlag();
        }

        protected Boolean defaultFlag() {
            return false;
        }
    };

    /**
     * 私有方法，阻止类实例化
     */
    private HttpLogPrinter() {
    }


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        HttpLogPrinter.enabled = enabled;
    }

    /**
     * 标记是否异步打log
     */
    public static void setDeferred(boolean isDeferred) {
        deferred.set(isDeferred);
    }

    /**
     * 保存打印的数据
     *
     * @param records 打印的数据
     */
    public static void print(Object... records) {
        // The mode is that of the calling thread; e.g. print("url", u) adds the items "\n", "url",
        // u.
        if (deferred.get()) {
            addToPending(records);
        } else {
            bufferLogs(records);
        }
    }

    /**
     * 打印数据
     */
    public static void flush() {
        if (deferred.get()) {
            printPending();
        } else {
            printBuffered();
        }
    }

    /**
     * 清空打印数据
     */
    public static void reset() {
        // In deferred mode this leaves deferred mode and drops the items already queued for this
        // thread from pendingLogs.
        if (deferred.get()) {
            // Captured here because Thread.currentThread() inside the task would be the executor's
            // thread.
            final long threadId = Thread.currentThread().getId();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    pendingLogs.remove(threadId);
                }
            });
            endDeferred();
        } else {
            clearBuffer();
        }
    }

    private static void endDeferred() {
        deferred.set(false);
    }

    /**
     * 执行数据缓存的清空
     */
    private static void clearBuffer() {
        // Gives the thread a new empty list; the old list itself is not cleared.
        threadBuffers.remove();
        threadBuffers.set(new ArrayList<>());
    }

    /**
     * 保存日志数据
     *
     * @param records 打印项
     */
    private static void bufferLogs(Object... records) {
        // Null or empty records add nothing, not even the newline separator.
        if (records == null || records.length == 0) {
            return;
        }
        threadBuffers.get().add("\n");
        for (Object r : records) {
            threadBuffers.get().add(r);
        }
    }

    /**
     * 异步保存日志数据
     *
     * @param records 打印项
     */
    private static void addToPending(final Object... records) {
        final long threadId = Thread.currentThread().getId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Object> buffer = pendingLogs.get(threadId);
                if (buffer == null) {
                    buffer = new ArrayList<>();
                    pendingLogs.put(Thread.currentThread().getId(), buffer);
                }
                // Same layout as bufferLogs: a "\n" item, then the records in order.
                buffer.add("\n");
                buffer.addAll(Arrays.asList(records));
                pendingLogs.put(threadId, buffer);
            }
        });
    }

    /**
     * 打印缓存的数据
     */
    private static void printBuffered() {
        ArrayList<Object> buffer = threadBuffers.get();
        // An empty buffer logs nothing, but the buffer is replaced either way.
        if (!CollectionUtils.isEmpty((Collection) buffer)) {
            LogUtil.info(TAG, buffer.toArray());
        }
        clearBuffer();
    }

    /**
     * 执行异步数据的打印
     */
    private static void printPending() {
        final long threadId = Thread.currentThread().getId();
        // Leaves deferred mode at once, so any later print from this thread goes to its
        // ThreadLocal buffer even before this task runs.
        endDeferred();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<Object> buffer = pendingLogs.get(threadId);
                // With no entry or an empty one, nothing is logged and the map is left unchanged.
                if (CollectionUtils.isEmpty((Collection) buffer)) {
                    return;
                }
                // Passes the list itself as the single log argument, whereas printBuffered passes
                // its items as an array.
                LogUtil.info(TAG, buffer);
                pendingLogs.remove(threadId);
            }
        });
    }
}
