/*
 * Thin wrappers over android.util.Log that log only while LogConfig is enabled, returning Log's
 * result or -1 when disabled.
 */
package com.sankuai.erp.builder;

import android.util.Log;

final class Logger2 {
    static int error(String tag, String msg) {
        return (LogConfig.isEnabled() ? Log.e(tag, msg) : -1);
    }

    static int error(String tag, String msg, Throwable tr) {
        return (LogConfig.isEnabled() ? Log.e(tag, msg, tr) : -1);
    }

    static int verbose(String tag, String msg) {
        return (LogConfig.isEnabled() ? Log.v(tag, msg) : -1);
    }
}
