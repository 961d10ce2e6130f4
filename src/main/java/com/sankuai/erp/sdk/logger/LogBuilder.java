/*
 * Builds one log record through chained append, addArg, setThrowable and setPriority calls, then
 * log queues it on the LogDispatcher executor. There it is formatted and handed to the current
 * adapter. The message text lives in a pooled StringBuilder obtained in the constructor. log
 * shares SdkLog's pending counter, so builder records and SdkLog calls count against the same cap.
 */
package com.sankuai.erp.sdk.logger;

import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;
import com.sankuai.erp.sdk.pool.PooledStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class LogBuilder {
    private List<Object> args;
    private StringBuilder message;
    private PooledStringBuilder pool;
    private Throwable throwable;
    private LogPriority priority;

    /**
     * Priority defaults to DEBUG when setPriority is never called.
     */
    private LogBuilder() {
        pool = PooledStringBuilder.obtainSmall();
        message = pool.getBuilder();
        priority = LogPriority.DEBUG;
    }

    public static LogBuilder create() {
        return new LogBuilder();
    }

    public LogBuilder append(String message) {
        // Every appended piece ends with a newline, so append("a").append("b") yields "a\nb\n".
        this.message.append(message + "\n");
        return this;
    }

    public synchronized LogBuilder addArg(Object arg) {
        if (args == null) {
            args = new ArrayList<Object>();
        }
        args.add(arg);
        return this;
    }

    public LogBuilder setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public LogBuilder setPriority(LogPriority priority) {
        this.priority = priority;
        return this;
    }

    public void log(final String tag) {
        // Once 80 tasks are waiting, the record is dropped without reaching any adapter.
        if (SdkLog.pendingCount.get() >= SdkLog.MAX_PENDING) {
            return;
        }
        SdkLog.pendingCount.incrementAndGet();
        Executor executor = LogDispatcher.getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The counter drops as soon as the task starts, so it counts only tasks still
                // queued.
                SdkLog.pendingCount.decrementAndGet();
                LogAdapter adapter = LogDispatcher.getAdapter();
                // The adapter and its filter are resolved on the worker thread, so an adapter set
                // after log() was called still receives this record.
                if (adapter == null || !adapter.isLoggable(priority, tag)) return;

                adapter.log(priority, tag, LogFormatter.format(message.toString(), args), throwable);
                pool.recycle();
            }
        });
    }

}
