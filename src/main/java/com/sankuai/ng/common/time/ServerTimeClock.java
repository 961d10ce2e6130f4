/*
 * Provides server-corrected milliseconds through a single instance; both now and getCurrentTime
 * return ServerClock.currentTimeMillis().
 */
package com.sankuai.ng.common.time;

import com.meituan.android.time.ServerClock;

/**
 * 服务器时间（毫秒）：本机时间加上从服务端应答得到的偏差，见 ServerClock。
 */
public final class ServerTimeClock {

    private static final ServerTimeClock INSTANCE = new ServerTimeClock();

    private ServerTimeClock() {
    }

    public static ServerTimeClock getInstance() {
        return INSTANCE;
    }

    public long now() {
        return ServerClock.currentTimeMillis();
    }

    /**
     * Returns the same value as now.
     */
    public long getCurrentTime() {
        return now();
    }
}
