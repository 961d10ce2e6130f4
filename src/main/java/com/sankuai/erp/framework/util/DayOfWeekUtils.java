/*
 * Converts a millisecond timestamp to a weekday number from 1 to 7 by remapping
 * DateUtils.getDayOfWeek values through a lookup table.
 */
package com.sankuai.erp.framework.util;

/**
 * 天工具
 * <p>
 */
public class DayOfWeekUtils {

    private static final int[] WEEKDAY_MAP = {0, 7, 1, 2, 3, 4, 5, 6};

    private DayOfWeekUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 将时间戳转换为 星期几
     *
     * @param timeMillis 时间戳（毫秒）
     * @return 星期几，取值 1~7；无效时返回 0
     */
    public static int toDayOfWeek(long timeMillis) {

        int day = DateUtils.getDayOfWeek(timeMillis);

        // For example, day 1 gives 7 and day 2 gives 1, while any value outside 1 to 7 gives 0.
        return day <= 0 || day >= WEEKDAY_MAP.length ? 0 : WEEKDAY_MAP[day];
    }
}
