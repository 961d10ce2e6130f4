// Stand-in for the maker's server time SDK (com.meituan.android.time), written from its callers.
package com.meituan.android.time;

/**
 * The time of the server: device time corrected by the offset last learned from a server answer
 * (none learned: device time).
 */
public final class ServerClock {

    private static volatile long offsetMillis;

    private ServerClock() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /**
     * Learns the offset from a server time (epoch ms) read just now.
     */
    public static void setServerTime(long serverTimeMillis) {
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }

    public static long getOffsetMillis() {
        return offsetMillis;
    }
}
