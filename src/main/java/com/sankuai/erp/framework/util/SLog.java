/*
 * Routes log calls of every priority to one pluggable LogSink held in a static field. Each level
 * has overloads for a plain message, a throwable, a tag plus message, and a MessageFormat pattern
 * with arguments, and all of them funnel into dispatch. dispatch throws until a sink is installed
 * through setSink or the builder. The default sink writes to a java.util.logging Logger, and for
 * REPORT it logs first and then throws. LogBuilder collects multi-line messages and prints them
 * through the same sink in one call.
 */
package com.sankuai.erp.framework.util;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 敏捷打印
 * <p>
 */
public class SLog {

    /**
     * The numeric values order the levels, and the default sink compares them to choose the
     * java.util.logging level.
     */
    public enum Priority {
        NONE(1),
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6),
        ASSERT(7),
        REPORT(8);

        public int value;

        Priority(int value) {
            this.value = value;
        }
    }

    /**
     * Implementations receive every dispatched call unfiltered, and the signature lets a
     * RuntimeException escape to the logging caller, which the default sink does for REPORT.
     */
    public interface LogSink {
        void print(Priority priority,
                   String tag,
                   Object message,
                   Throwable t) throws RuntimeException;
    }

    private static final Logger logger = Logger.getLogger("PosSdk");

    /**
     * Null until setSink, newBuilder or a LogBuilder constructor runs; while it is null, every
     * dispatch throws.
     */
    private static LogSink sink;

    private static final String DEFAULT_TAG = "PosSdk";

    private static LogSink defaultSink = new LogSink() {
        @Override
        public void print(Priority priority,
                          String tag,
                          Object message,
                          Throwable t) throws RuntimeException {
            // A null message becomes an empty string so that a throwable can still be printed
            // alongside it.
            if(message==null){
                message="";
            }
            // If ObjectUtils.isEmpty reports the message empty and there is no throwable, nothing
            // is logged.
            if (ObjectUtils.isEmpty(message) && t == null) {
                return;
            }
            // WARN, ERROR, ASSERT and REPORT (values 5 to 8) map to WARNING, and NONE through INFO
            // map to INFO.
            Level l = priority.value >= Priority.WARN.value ? Level.WARNING : Level.INFO;
            logger.log(l, formatLine(message, priority, resolveTag(tag)), t);
            // After logging, REPORT rethrows the throwable wrapped in a RuntimeException; only the
            // early return above avoids this.
            if(priority.value==Priority.REPORT.value){
                throw new RuntimeException(t);
            }
        }

        private String formatLine(Object message, Priority priority, String tag) {
            String level;
            switch (priority) {
                case VERBOSE:
                    level = "V";
                    break;
                case DEBUG:
                    level = "D";
                    break;
                case INFO:
                    level = "I";
                    break;
                case WARN:
                    level = "W";
                    break;
                case ERROR:
                    level = "E";
                    break;
                case REPORT:
                    level = "R";
                    break;
                // NONE and ASSERT have no case of their own and print as unknown.
                default:
                    level = "unknown";
                    break;

            }
            // Arrays are printed as JSON via GsonUtils. Other objects go through MessageFormat,
            // which groups numbers by locale, so an Integer 1234 prints as 1,234. For example,
            // DEBUG with tag Cart and message hi gives "D - Cart | hi".
            return MessageFormat.format("{0} - {1} | {2}", level, tag, message != null ? (message.getClass().isArray() ? GsonUtils.toJson(message) : message) : message);
        }

        private String resolveTag(String tag) {
            // A null or empty tag falls back to PosSdk.
            return StringUtils2.isEmpty(tag) ? DEFAULT_TAG : tag;
        }
    };

    /**
     * Passing null restores the default sink rather than clearing it, so once a sink is set it is
     * never null again.
     */
    public static void setSink(LogSink newSink) {
        if(newSink==null){
            sink = defaultSink;
        } else{
            sink = newSink;
        }

    }

    public static void info(Object message) {
        info(DEFAULT_TAG, message);
    }

    public static void info(Throwable t) {
        // describeThrowable supplies the message and the throwable is passed as well, so its stack
        // trace is logged with it.
        info(DEFAULT_TAG, describeThrowable(t), t);
    }

    public static void info(String tag, Throwable t) {
        info(tag, describeThrowable(t), t);
    }

    public static void info(String tag, Object message) {
        info(tag, message, null);
    }

    public static void info(String tag, String pattern, Object... arguments) {
        // An empty pattern, or null or empty arguments, logs nothing at all, not even the pattern
        // text.
        if (shouldSkip(pattern, arguments)) {
            return;
        }

        try {
            final String msg = MessageFormat.format(pattern, arguments);
            info(tag, msg);
        } catch (IllegalArgumentException e) {
            String msg = formatMismatch(pattern, arguments);
            info(tag, msg);
            info(tag, e);
        }
    }

    public static void info(String tag, Object message, Throwable t) {
        dispatch(Priority.INFO, tag, message, t);
    }

    public static void verbose(Object message) {
        verbose(DEFAULT_TAG, message);
    }

    public static void verbose(Throwable t) {
        verbose(DEFAULT_TAG, describeThrowable(t), t);
    }

    public static void verbose(String tag, Throwable t) {
        verbose(tag, describeThrowable(t), t);
    }

    public static void verbose(String tag, Object message) {
        verbose(tag, message, null);
    }

    public static void verbose(String tag, String pattern, Object... arguments) {
        if (shouldSkip(pattern, arguments)) {
            return;
        }

        try {
            final String msg = MessageFormat.format(pattern, arguments);
            verbose(tag, msg);
        } catch (IllegalArgumentException e) {
            String msg = formatMismatch(pattern, arguments);
            verbose(tag, msg);
            verbose(tag, e);
        }
    }

    public static void verbose(String tag, Object message, Throwable t) {
        dispatch(Priority.VERBOSE, tag, message, t);
    }

    public static void debug(Object message) {
        debug(DEFAULT_TAG, message);
    }

    public static void debug(Throwable t) {
        debug(DEFAULT_TAG, describeThrowable(t), t);
    }

    public static void debug(String tag, Throwable t) {
        debug(tag, describeThrowable(t), t);
    }

    public static void debug(String tag, Object message) {
        debug(tag, message, null);
    }

    public static void debug(String tag, String pattern, Object... arguments) {
        if (shouldSkip(pattern, arguments)) {
            return;
        }

        try {
            final String msg = MessageFormat.format(pattern, arguments);
            debug(tag, msg);
        } catch (IllegalArgumentException e) {
            String msg = formatMismatch(pattern, arguments);
            debug(tag, msg);
            debug(tag, e);
        }
    }

    public static void debug(String tag, Object message, Throwable t) {
        dispatch(Priority.DEBUG, tag, message, t);
    }

    public static void warn(Object message) {
        warn(DEFAULT_TAG, message);
    }

    public static void warn(Throwable t) {
        warn(DEFAULT_TAG, describeThrowable(t), t);
    }

    public static void warn(String tag, Throwable t) {
        warn(tag, describeThrowable(t), t);
    }

    public static void warn(String tag, Object message) {
        warn(tag, message, null);
    }

    public static void warn(String tag, String pattern, Object... arguments) {
        if (shouldSkip(pattern, arguments)) {
            return;
        }

        try {
            final String msg = MessageFormat.format(pattern, arguments);
            warn(tag, msg);
        } catch (IllegalArgumentException e) {
            String msg = formatMismatch(pattern, arguments);
            warn(tag, msg);
            warn(tag, e);
        }
    }

    public static void warn(String tag, Object message, Throwable t) {
        dispatch(Priority.WARN, tag, message, t);
    }

    public static void error(Object message) {
        error(DEFAULT_TAG, message);
    }

    public static void error(Throwable t) {
        error(DEFAULT_TAG, describeThrowable(t), t);
    }

    public static void error(String tag, Throwable t) {
        error(tag, describeThrowable(t), t);
    }

    public static void error(String tag, Object message) {
        error(tag, message, null);
    }

    /**
     * error 的简写
     */
    /**
     * 无标签的 error
     */
    public static void e(Object message) {
        error(message);
    }

    public static void e(String tag, Object message, Throwable t) {
        error(tag, message, t);
    }

    /**
     * 简写，同 debug(tag, message)
     */
    public static void d(String tag, Object message) {
        debug(tag, message);
    }

    public static void e(String tag, Object message) {
        error(tag, message);
    }

    /**
     * 收银业务流程日志，按 info 记录
     */
    public static void c(String tag, Object message) {
        info(tag, message);
    }

    public static void error(String tag, String pattern, Object... arguments) {
        if (shouldSkip(pattern, arguments)) {
            return;
        }

        try {
            final String msg = MessageFormat.format(pattern, arguments);
            error(tag, msg);
        } catch (IllegalArgumentException e) {
            String msg = formatMismatch(pattern, arguments);
            error(tag, msg);
            error(tag, e);
        }
    }

    public static void error(String tag, Object message, Throwable t) {
        dispatch(Priority.ERROR, tag, message, t);
    }

    public static void report(String tag, Object message, Throwable t) {
        dispatch(Priority.REPORT, tag, message, t);
    }

    private static void dispatch(Priority priority, String tag, Object message, Throwable t) {
        // Throws IllegalArgumentException when no sink has been installed; unlike newBuilder, the
        // level methods never install one themselves.
        checkInitialized();
        sink.print(priority, tag, message, t);
    }

    private static boolean shouldSkip(String pattern, Object[] arguments) {
        return StringUtils2.isEmpty(pattern) || ArrayUtils.isEmpty(arguments);
    }

    private static void checkInitialized() {
        if (sink == null) {
            throw new IllegalArgumentException("Please call init first!");
        }
    }

    private static String describeThrowable(Throwable t) {
        // Returns getMessage unchanged, which may be null; in that case the default sink prints an
        // empty message together with the throwable.
        return t == null ? "Throwable is null" : t.getMessage();
    }

    private static String formatMismatch(String pattern, Object[] arguments) {
        return MessageFormat.format("错误的 pattern ：[{0}]，无法与 arguments ：{1} 匹配", pattern, joinArgs(arguments));
    }

    private static String joinArgs(Object[] arguments) {
        if (ArrayUtils.isEmpty(arguments)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // The last element is appended outside the loop so that no trailing comma appears; for
        // example, arguments a and 1 give [a,1].
        for (int i = 0; i < arguments.length - 1; i++) {
            sb.append(arguments[i]).append(",");
        }
        sb.append(arguments[arguments.length - 1]).append("]");
        return sb.toString();
    }

    public static boolean isInitialized(){
        return sink!=null;
    }

    public static LogBuilder newBuilder(){
        if(!isInitialized()){
            // Installs the default sink on first use so that builder logging works without
            // setSink; the LogBuilder constructor repeats the same check for direct construction.
            setSink(null);
        }
        return new LogBuilder();
    }

    /**
     * Collects lines and options, then hands them to the sink in a single print. An instance is
     * not reset after log, so calling log again prints the same content.
     */
    public final static class LogBuilder{
        private String tag;
        private StringBuilder messageBuilder;
        private Priority priority;
        private Throwable error;

        public LogBuilder(){
            if(!isInitialized()){
                setSink(null);
            }
            // Defaults are tag PosSdk, priority INFO and no throwable.
            tag = DEFAULT_TAG;
            messageBuilder = new StringBuilder();
            priority = Priority.INFO;
        }

        public LogBuilder append2(String message){
            // Every appended part ends with a newline, so a non-empty printed message ends with
            // one too.
            messageBuilder.append(message);
            messageBuilder.append("\n");
            return LogBuilder.this;
        }

        public LogBuilder withThrowable(Throwable error){
            this.error = error;
            return LogBuilder.this;
        }

        public LogBuilder withPriority(Priority priority){
            this.priority = priority;
            return LogBuilder.this;
        }

        public LogBuilder withTag(String tag){
            this.tag = tag;
            return LogBuilder.this;
        }

        public void log(){
            // The StringBuilder itself is passed as the message, and the default sink prints its
            // current contents.
            sink.print(priority, tag, messageBuilder, error);
        }
    }

}
