/*
 * Holds a campaign's availability window: absolute begin and end dates in epoch milliseconds, a
 * daily begin and end time in milliseconds from the start of the day, and a weekday bitmask.
 * Instances are built only through Builder, which parses the text forms. Long.MIN_VALUE marks a
 * missing date or time, and a mask of 0 means every weekday. isValid applies the checks in order:
 * an incomplete window passes, then the absolute range, then the time of day, then the weekday
 * bit.
 */
package com.sankuai.erp.component.configcenter.campaign;

import com.sankuai.erp.framework.util.BitUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.DayOfWeekUtils;
import com.sankuai.erp.framework.util.StringUtils2;

import java.util.List;

public class CampaignConfigDate {

    /**
     * A log tag.
     */
    private static final String TAG = "CampaignConfigDate";

    /**
     * 活动可用的起始日期
     */
    private final long beginDate;
    /**
     * 活动可用的结束日期
     */
    private final long endDate;

    /**
     * 每日开始时间
     */
    private final long beginTime;
    /**
     * 每日结束时间
     */
    private final long endTime;
    /**
     * 活动可用的星期
     */
    private final int weekdays;

    private CampaignConfigDate(final long beginDate, final long endDate, final long beginTime, final long endTime,
                               final int weekdays) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.weekdays = weekdays;
    }

    /**
     * For example, with begin time 10:00 (36,000,000 ms) and end time 22:00 (79,200,000 ms), the
     * timestamp must lie between beginDate + 36,000,000 and endDate + 79,200,000. Its offset
     * within its own day must also lie between those two values, and both bounds are inclusive.
     */
    boolean isValid(long timestamp) {
        // 时间约束
        if (Long.MIN_VALUE == beginDate || Long.MIN_VALUE == endDate
                || Long.MIN_VALUE == beginTime || Long.MIN_VALUE == endTime) {
            // 时间约束不完整时视为有效
            return true;
        }
        // Combines date and daily time into one range, from the first day's opening to the last
        // day's closing.
        if (beginDate + beginTime <= timestamp && endDate + endTime >= timestamp) {
            // The offset from DateUtils.startOfDay for the same timestamp, compared against the
            // daily bounds in milliseconds.
            long onDayTime = timestamp - DateUtils.startOfDay(timestamp); // 毫秒单位
            if (beginTime <= onDayTime && endTime >= onDayTime) {
                if (weekdays == 0) {
                    // 0代表每天
                    return true;
                }
                // A day-of-week value of 0 or below is treated as valid rather than being tested
                // against the mask.
                int dayOfWeek = DayOfWeekUtils.toDayOfWeek(timestamp);
                if (dayOfWeek <= 0) {
                    return true;
                }
                // Shifts the mask right by dayOfWeek and keeps the day only if the lowest bit is
                // 1. The mask is built from the same day numbers through BitUtils.bitMask in the
                // weekdays setters.
                return 1 == (BitUtils.shiftRight(weekdays, dayOfWeek) & 1);
            }
            return false;
        }
        return false;
    }

    /**
     * A builder field whose setter is never called stays 0, not Long.MIN_VALUE. A date left unset
     * this way is therefore a real limit at epoch 0, not a missing one.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private long beginDate;
        private long endDate;
        private long beginTime;
        private long endTime;
        private int weekdays;

        Builder() {
        }

        Builder beginDate(final String beginDate, final String pattern) {
            // Empty text stores the Long.MIN_VALUE sentinel, which makes isValid skip all time
            // checks. Otherwise the text is parsed with the given pattern into epoch milliseconds.
            if (StringUtils2.isEmpty(beginDate)) {
                this.beginDate = Long.MIN_VALUE;
            } else {
                this.beginDate = DateUtils.parseDate(beginDate, pattern).getTime();
            }
            return this;
        }

        /**
         * Stored as given. Pass Long.MIN_VALUE to mean "not set".
         */
        Builder beginDate(final long beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        Builder endDate(final String endDate, final String pattern) {
            if (StringUtils2.isEmpty(endDate)) {
                this.endDate = Long.MIN_VALUE;
            } else {
                this.endDate = DateUtils.parseDate(endDate, pattern).getTime();
            }
            return this;
        }

        Builder endDate(final long endDate) {
            this.endDate = endDate;
            return this;
        }

        Builder beginTime(final String beginTime) {
            // Empty text stores the sentinel. Otherwise the text becomes milliseconds after
            // midnight.
            if (StringUtils2.isEmpty(beginTime)) {
                this.beginTime = Long.MIN_VALUE;
            } else {
                this.beginTime = calculateSpuSaleTime(beginTime);
            }
            return this;
        }

        Builder beginTime(final long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        Builder endTime(final String endTime) {
            if (StringUtils2.isEmpty(endTime)) {
                this.endTime = Long.MIN_VALUE;
            } else {
                this.endTime = calculateSpuSaleTime(endTime);
            }
            return this;
        }

        Builder endTime(final long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * 计算字符串表示的一天中的时间
         */
        private long calculateSpuSaleTime(String spuSaleTimeText) {
            // 解析字符串
            if (StringUtils2.isEmpty(spuSaleTimeText) || !spuSaleTimeText.contains(":")) {
                // Text without a colon gives 0, which is midnight, not the "not set" sentinel.
                return 0;
            }
            String[] timeArr = spuSaleTimeText.split(":");
            // String.split drops trailing empty strings, so "9:" yields one part and returns 0.
            if (timeArr.length < 2) {
                return 0;
            }
            int hour;
            int minute;
            int second;
            try {
                // For example, "09:30" gives (9*3600 + 30*60 + 0) * 1000 = 34,200,000, and
                // "09:30:15" gives 34,215,000. Ranges are not checked, so "25:00" gives
                // 90,000,000, and any parts after the third are ignored.
                hour = Integer.parseInt(timeArr[0], 10);
                minute = Integer.parseInt(timeArr[1], 10);
                second = timeArr.length == 2 ? 0 : Integer.parseInt(timeArr[2], 10);
            } catch (NumberFormatException e) {
                // A part that is not a number also falls back to 0.
                return 0;
            }
            // 每日时间阈值表示, 转化为毫秒
            return (hour * 3600 + minute * 60 + second) * 1000L;
        }

        Builder weekdays(final String weekdays) {
            // Each call resets the mask, so the last weekdays call wins.
            this.weekdays = 0;
            // Empty text leaves the mask at 0, which means every day.
            if (StringUtils2.isEmpty(weekdays)) {
                return this;
            }
            String[] weekdayArr = weekdays.split(",");
            for (String weekday : weekdayArr) {
                try {
                    // Entries that are not numbers are skipped silently, including ones with
                    // spaces: " 3" throws in Integer.parseInt, so "1, 3" sets only day 1.
                    this.weekdays |= BitUtils.bitMask(Integer.parseInt(weekday));
                } catch (NumberFormatException ignore) {
                }
            }
            return this;
        }

        /**
         * Elements must be non-null, because each one is unboxed when passed to bitMask.
         */
        Builder weekdays(final List<Integer> weekdays) {
            this.weekdays = 0;
            if (CollectionUtils.isEmpty(weekdays)) {
                return this;
            }
            for (Integer weekday : weekdays) {
                this.weekdays |= BitUtils.bitMask(weekday);
            }
            return this;
        }

        /**
         * Copies the builder's current values, so the builder can be changed and reused
         * afterwards.
         */
        public CampaignConfigDate build() {
            return new CampaignConfigDate(beginDate, endDate, beginTime, endTime, weekdays);
        }
    }
}
