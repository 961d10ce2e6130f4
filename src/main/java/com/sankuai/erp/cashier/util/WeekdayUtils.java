package com.sankuai.erp.cashier.util;

import com.sankuai.erp.platform.util.DateTimeUtils;

public class WeekdayUtils {
    /**
     * Android定义 周日 周一 ...的值，和服务端定义不同，因此用这个映射表来转一下,
     * 服务端定义：1，2，3，4，5，6，7 -> [周一，周二，周三..周日]
     * Java 定义 1，2，3，4，5，6，7 -> [周日，周一，周二]
     */
    private static final int[] WEEK_MAP = {0, 7, 1, 2, 3, 4, 5, 6};

    private WeekdayUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 根据时间戳，获取表示星期几的整形量。
     *
     * @param timestamp 毫秒值。
     * @return 1-7, 1:Mon 7:Sun, 0:无效
     */
    public static int toWeekday(long timestamp) {
        int res = DateTimeUtils.getDayOfWeek(timestamp);
        // A value outside 1..7 yields 0, meaning invalid.
        if (res > 0 && res < WEEK_MAP.length) {
            res = WEEK_MAP[res];
        } else {
            res = 0;
        }
        return res;
    }
}
