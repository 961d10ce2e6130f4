/*
 * Singleton EventReporter that forwards each call to the delegate set by Sniffer.init and drops
 * the call while the delegate is null, so callers may take getInstance() before initialization.
 */
package com.meituan.android.common.sniffer;

/**
 * 事件代理处理，防止Null
 */
public final class ReporterProxy implements EventReporter {

    private static final ReporterProxy instance = new ReporterProxy();

    /**
     * Volatile, so the delegate assigned on the initializing thread becomes visible to callers on
     * other threads.
     */
    static volatile EventReporter delegate;

    private ReporterProxy() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    @Override
    public void smell(String biz, String type, String content) {
        if (delegate != null) {
            delegate.smell(biz, type, content);
        }
    }

    @Override
    public void report(String biz, String type, String content) {
        if (delegate != null) {
            delegate.report(biz, type, content);
        }
    }

    @Override
    public void smellWithExtra(String biz, String type, String content, String extra) {
        if (delegate != null) {
            delegate.smellWithExtra(biz, type, content, extra);
        }
    }

    @Override
    public void smellWithTwoExtras(String biz, String type, String content, String extra, String extra2) {
        if (delegate != null) {
            delegate.smellWithTwoExtras(biz, type, content, extra, extra2);
        }
    }
}
