/*
 * Static logging facade that forwards every call to one shared LogPrinter, which is a
 * DefaultLogPrinter until setPrinter replaces it. Module-tagged methods mostly pass through to the
 * printer method of the same name, but a few overloads reroute: verbose with only a throwable, and
 * the single-argument debug overloads, land on notice or warn under the fixed TAG.
 */
package com.sankuai.erp.bind.log;

public class BindLog {

    private static final String TAG = "[ERP-Bind]";

    private static LogPrinter printer = new DefaultLogPrinter();

    /**
     * A null argument is ignored, so printer is never null and the forwarding methods need no
     * check.
     */
    public static void setPrinter(LogPrinter printer) {
        if (printer != null) {
            BindLog.printer = printer;
        }
    }

    public static void debug(String module, String msg) {
        printer.debug(module, msg);
    }

    public static void debug(String module, String msg, Throwable e) {
        printer.debug(module, msg, e);
    }

    public static void debug(String module, Throwable ex) {
        printer.debug(module, ex);
    }

    public static void verbose(String module, String msg) {
        printer.verbose(module, msg);
    }

    public static void verbose(String module, String msg, Throwable e) {
        printer.verbose(module, msg, e);
    }

    /**
     * Routed to notice, not verbose, using the exception's message as text; ex must be non-null or
     * getMessage throws.
     */
    public static void verbose(String module, Throwable ex) {
        printer.notice(module, ex.getMessage(), ex);
    }

    public static void info(String module, String msg) {
        printer.info(module, msg);
    }

    public static void info(String module, String msg, Throwable e) {
        printer.info(module, msg, e);
    }

    public static void notice(String module, String msg) {
        printer.notice(module, msg);
    }

    public static void warn(String module, String msg) {
        printer.warn(module, msg);
    }

    public static void warn(String module, String msg, Throwable e) {
        printer.warn(module, msg, e);
    }

    /**
     * Untagged messages are logged through warn under TAG, not through debug.
     */
    public static void debug(String msg) {
        printer.warn(TAG, msg);
    }

    public static void error(String module, String msg) {
        printer.error(module, msg);
    }

    public static void error(String module, String msg, Throwable e) {
        printer.error(module, msg, e);
    }

    public static void notice(String module, String msg, Throwable e) {
        printer.notice(module, msg, e);
    }

    public static void fatal(String module, String msg) {
        printer.fatal(module, msg);
    }

    public static void fatal(String module, String msg, Throwable e) {
        printer.fatal(module, msg, e);
    }

    /**
     * Logged at notice under TAG with the message taken from e, so e must not be null.
     */
    public static void debug(Throwable e) {
        printer.notice(TAG, e.getMessage(), e);
    }

}
