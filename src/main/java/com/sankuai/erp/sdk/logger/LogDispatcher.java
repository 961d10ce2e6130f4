/*
 * Holds the shared logging state: a single-thread executor on which log tasks run in submission
 * order, the adapter set by the application, a fallback adapter writing to java.util.logging, and
 * per-class object formatters. SdkLog and LogBuilder submit tasks to getExecutor and look up the
 * adapter only when each task runs. LogFormatter asks getFormatter for each argument's runtime
 * class.
 */
package com.sankuai.erp.sdk.logger;

import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;
import com.sankuai.erp.sdk.logger.adapter.ObjectFormatter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogDispatcher {
    private static ExecutorService executor;
    private static LogAdapter adapter;
    private static Map<Class, ObjectFormatter> formatters;
    private static final ObjectFormatter defaultFormatter =
            new ObjectFormatter();


    static {
        // A single worker thread keeps records in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        formatters = new ConcurrentHashMap<>();
        // The field is declared further down without an initializer, so the value assigned here
        // survives class initialization.
        defaultAdapter = new LogAdapter() {
            private Logger logger = Logger.getLogger("LOGGER");

            @Override
            public void log(LogPriority priority, String tag, String msg, Throwable throwable) {
                // DEBUG maps to CONFIG, which lies below the INFO threshold of a default
                // java.util.logging setup, so DEBUG records usually do not appear; unknown
                // priorities map to Level.ALL.
                switch (priority) {
                    case DEBUG:
                        logger.log(Level.CONFIG, msg, throwable);
                        break;
                    case INFO:
                        logger.log(Level.INFO, msg, throwable);
                        break;
                    case WARN:
                        logger.log(Level.WARNING, msg, throwable);
                        break;
                    case ERROR:
                        logger.log(Level.SEVERE, msg, throwable);
                        break;
                    default:
                        logger.log(Level.ALL, msg, throwable);
                }
            }

            @Override
            public boolean isLoggable(LogPriority priority, String tag) {
                return true;
            }
        };
    }

    private static LogAdapter defaultAdapter;

    public static void setAdapter(LogAdapter adapter) {
        LogDispatcher.adapter = adapter;
    }

    public static void setDefaultAdapter(LogAdapter defaultAdapter) {
        LogDispatcher.defaultAdapter = defaultAdapter;
    }

    /**
     * An explicitly set adapter wins; the default serves only while none is set, and null is
     * returned if both are cleared, in which case queued records are dropped.
     */
    static LogAdapter getAdapter() {
        if (adapter != null) {
            return adapter;
        } else if (defaultAdapter != null) {
            return defaultAdapter;
        }

        return null;
    }

    static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * A null formatter is ignored rather than stored, so getFormatter's null check only covers
     * unregistered classes.
     */
    public static <T> void registerFormatter(Class<T> clz, ObjectFormatter<T> formatter) {
        if (formatter == null) return;
        formatters.put(clz, formatter);
    }

    public static <T> void unregisterFormatter(Class<T> clz) {
        formatters.remove(clz);
    }

    /**
     * Lookup uses the exact class, so a formatter registered for a superclass is not used for its
     * subclasses, which fall back to toString().
     */
    static <T> ObjectFormatter getFormatter(Class<T> clz) {
        ObjectFormatter formatter = formatters.get(clz);
        return formatter == null ? defaultFormatter : formatter;
    }

}
