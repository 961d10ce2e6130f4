/*
 * Static logging entry points, with a plain-message form and an Object-varargs form for each
 * level. Plain calls go through enqueue, which passes message and throwable unchanged. Varargs
 * calls go through enqueueFormatted, which renders the objects with LogFormatter on the worker
 * thread. Both submit a task to LogDispatcher's single-thread executor and return immediately, and
 * the adapter is chosen when the task runs. At most 80 tasks may wait; further calls are dropped.
 */
package com.sankuai.erp.sdk.logger;

import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import static com.sankuai.erp.sdk.logger.adapter.LogPriority.DEBUG;
import static com.sankuai.erp.sdk.logger.adapter.LogPriority.ERROR;
import static com.sankuai.erp.sdk.logger.adapter.LogPriority.INFO;
import static com.sankuai.erp.sdk.logger.adapter.LogPriority.WARN;

public class SdkLog  {
    /**
     * Cap on queued but not yet started log tasks, shared with LogBuilder.
     */
    static final int MAX_PENDING = 80;
    /**
     * Package-visible so LogBuilder can apply the same cap.
     */
    static AtomicInteger pendingCount = new AtomicInteger();

    /*
        ---- basic log messages ----
     */

    public static void debug(String tag, String message) {
        // debug(tag, "text") binds to this String overload rather than the varargs one, since
        // exact-arity methods are chosen first.
        enqueue(tag, message, null, DEBUG);
    }

    @Deprecated
    public static void debug(String tag, String message, Throwable throwable) {
        enqueue(tag, message, throwable, DEBUG);
    }

    public static void info(String tag, String message) {
        enqueue(tag, message, null, INFO);
    }

    @Deprecated
    public static void info(String tag, String message, Throwable throwable) {
        enqueue(tag, message, throwable, INFO);
    }

    public static void warn(String tag, String message) {
        enqueue(tag, message, null, WARN);
    }

    @Deprecated
    public static void warn(String tag, String message, Throwable throwable) {
        enqueue(tag, message, throwable, WARN);
    }

    public static void error(String tag, String message) {
        enqueue(tag, message, null, ERROR);
    }

    public static void error(String tag, String message, Throwable throwable) {
        enqueue(tag, message, throwable, ERROR);
    }


    /**
     * Short forms used by some callers: d is debug, log is info.
     */
    public static void d(String tag, String message) {
        // d and log route exactly like debug and info respectively.
        enqueue(tag, message, null, DEBUG);
    }

    public static void d(String tag, String message, Throwable throwable) {
        enqueue(tag, message, throwable, DEBUG);
    }

    public static void log(String tag, String message) {
        enqueue(tag, message, null, INFO);
    }

    /*
        ---- formatted log messages ----
     */

    public static void debug(String tag, Object ... objects) {
        // Called with several values, e.g. debug(tag, "a", 5), each value is logged on its own
        // line with no separate message.
        enqueueFormatted(tag, null, DEBUG, objects);
    }

    public static void info(String tag, Object ... objects) {
        enqueueFormatted(tag, null, INFO, objects);
    }

    public static void warn(String tag, Object ... objects) {
        enqueueFormatted(tag, null, WARN, objects);
    }

    public static void error(String tag, Object ... objects) {
        enqueueFormatted(tag, null, ERROR, objects);
    }

    /**
     * error(tag, "text", throwable) resolves to the String overload above, not this one; the
     * throwable must come second to reach here.
     */
    public static void error(String tag, Throwable throwable, Object ... objects) {
        enqueueFormatted(tag, throwable, ERROR, objects);
    }

    /*
        ---- private methods ----
     */

    private static void enqueue(final String tag, final String message, final Throwable throwable,
                                       final LogPriority priority) {
        // A full queue drops the record silently; nothing reports the loss.
        if (pendingCount.get() >= MAX_PENDING) {
            return;
        }
        pendingCount.incrementAndGet();
        Executor executor = LogDispatcher.getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Decremented when the task starts, so pendingCount counts only tasks still
                // waiting.
                pendingCount.decrementAndGet();
                LogAdapter adapter = LogDispatcher.getAdapter();
                // isLoggable is checked on the worker thread, after the task has already taken a
                // queue slot.
                if (adapter == null || !adapter.isLoggable(priority, tag)) return;

                adapter.log(priority, tag, message, throwable);
            }
        });
    }

    private static void enqueueFormatted(final String tag, final Throwable throwable, final LogPriority priority,
                                         final Object ... objects) {
        if (pendingCount.get() >= MAX_PENDING) {
            return;
        }
        pendingCount.incrementAndGet();
        Executor executor = LogDispatcher.getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                pendingCount.decrementAndGet();
                LogAdapter adapter = LogDispatcher.getAdapter();
                if (adapter == null || !adapter.isLoggable(priority, tag)) return;

                // A null message means the output holds only the formatted objects, each on its
                // own line after a leading newline.
                adapter.log(priority, tag, LogFormatter.format(null, objects), throwable);
            }
        });
    }

}
