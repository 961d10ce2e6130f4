// Stand-in for a worker of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.handler), written from its callers.
package com.meituan.android.common.sniffer.handler;

import com.meituan.android.common.sniffer.report.ReportTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One report thread: report tasks and other report work run there in order.
 */
public final class ReportDispatcher {

    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "sniffer-report");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ReportDispatcher() {
    }

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ReportTask task) {
        executor.execute(task);
    }

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
