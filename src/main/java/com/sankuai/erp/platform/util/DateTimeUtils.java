/*
 * Maps a millisecond timestamp to its day of week through a Calendar in the device's default time
 * zone and locale; negative input returns 0 without touching the Calendar.
 */
package com.sankuai.erp.platform.util;

import java.util.Calendar;

/**
 * 日期时间计算
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * 时间戳对应的星期，同 {@link Calendar#DAY_OF_WEEK}：1 周日 … 7 周六；时间戳小于 0 时为 0
     */
    public static int getDayOfWeek(long timestamp) {
        if (timestamp < 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
