// Stand-in for the own-brand POS cash box SDK (com.sankuai.mtcashboxsdk), which cannot be had.
// A plain device: it records that it was initialised and how often the drawer was opened.
package com.sankuai.mtcashboxsdk;

public final class CashBoxSdk {

    private static volatile boolean initialized;
    private static int openCount;

    private CashBoxSdk() {
    }

    public static void init() {
        initialized = true;
    }

    public static synchronized void open() {
        if (initialized) {
            openCount++;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized int getOpenCount() {
        return openCount;
    }
}
