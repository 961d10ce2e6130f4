// Stand-in for the Telpo terminal money box API (com.telpo.tps550.api.moneybox), which cannot be had.
// A plain device: it records whether the drawer latch is open and how often it was opened.
package com.telpo.tps550.api.moneybox;

public final class MoneyBox {

    private static boolean open;
    private static int openCount;

    private MoneyBox() {
    }

    public static synchronized void open() {
        open = true;
        openCount++;
    }

    public static synchronized void close() {
        open = false;
    }

    public static synchronized boolean isOpen() {
        return open;
    }

    public static synchronized int getOpenCount() {
        return openCount;
    }
}
