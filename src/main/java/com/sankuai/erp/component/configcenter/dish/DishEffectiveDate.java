/*
 * Sale-time rule for a dish spu, made of a date span, a daily window in milliseconds since
 * midnight and a weekday bit mask. It is built through the Builder and checked by isValid. The
 * string setters turn empty text into Long.MIN_VALUE, meaning no limit, and isValid treats any
 * such bound as valid at every moment.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.framework.util.BitUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.DayOfWeekUtils;

import java.util.List;

import lombok.ToString;

/**
 * DishSpu销售时间规则.
 */
@ToString
public final class DishEffectiveDate {

    private static final String TAG = "DishEffectiveDate";

    /**
     * 起始日期.
     */
    private final long beginDate;

    /**
     * 结束日期.
     */
    private final long endDate;

    /**
     * 起始销售时间.
     */
    private final long beginTime;

    /**
     * 结束销售时间.
     */
    private final long endTime;

    /**
     * 生效周.
     */
    private final int weekdays;

    private DishEffectiveDate(long beginDate, long endDate, long beginTime, long endTime, int weekdays) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.weekdays = weekdays;
    }

    /**
     * Checks run in this order: unlimited bounds, then the overall span, then the daily window,
     * then the weekday mask; the first check that fails returns false.
     */
    boolean isValid(long timestamp) {

        // 日期或时间存在未限制的认为有效
        if (Long.MIN_VALUE == beginDate
                || Long.MIN_VALUE == endDate
                || Long.MIN_VALUE == beginTime
                || Long.MIN_VALUE == endTime) {

            return true;

        }

        // The span runs from beginDate+beginTime to endDate+endTime. With dates day 1 to day 3 and
        // times 10:00 to 14:00, day 3 at 15:00 is rejected here.
        if (beginDate + beginTime > timestamp || endDate + endTime < timestamp) {

            return false;
        }

        // Milliseconds since the start of the timestamp's day. A window whose beginTime is later
        // than its endTime never passes this test.
        long currentTime = timestamp - DateUtils.startOfDay(timestamp);
        if (beginTime > currentTime || endTime < currentTime) {
            return false;
        }

        if (weekdays == 0) {
            return true;
        } else {
            // Tests the bit at position currentDay, the same position the weekdays setters mark
            // through BitUtils.bitMask. A day of 0 or less is accepted.
            int currentDay = DayOfWeekUtils.toDayOfWeek(timestamp);
            if (currentDay <= 0) {
                return true;
            } else {
                return 1 == (BitUtils.shiftRight(weekdays, currentDay) & 1);
            }
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        Builder() {

        }

        /**
         * Fields left unset stay 0, not Long.MIN_VALUE, so an unset bound acts as a real limit
         * rather than no limit.
         */
        private long beginDate;
        private long beginTime;
        private long endDate;
        private long endTime;
        private int weekdays;

        Builder beginDate(String beginDate, String format) {
            this.beginDate = StringUtils2.isEmpty(beginDate) ? Long.MIN_VALUE : DateUtils.parseDate(beginDate, format).getTime();
            return this;
        }

        Builder beginDate(long beginDate) {
            this.beginDate = beginDate;
            return this;
        }

        Builder endDate(String endDate, String format) {
            this.endDate = StringUtils2.isEmpty(endDate) ? Long.MIN_VALUE : DateUtils.parseDate(endDate, format).getTime();
            return this;

        }

        Builder endDate(long endDate) {
            this.endDate = endDate;
            return this;

        }


        Builder beginTime(String beginTime) {
            this.beginTime = StringUtils2.isEmpty(beginTime) ? Long.MIN_VALUE : calculateSpuSaleTime(beginTime);
            return this;
        }

        Builder beginTime(long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        Builder endTime(String endTime) {
            this.endTime = StringUtils2.isEmpty(endTime) ? Long.MIN_VALUE : calculateSpuSaleTime(endTime);
            return this;
        }

        Builder endTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Turns "H:M" or "H:M:S" into milliseconds; for example "10:30" gives
         * 1000*(36000+1800)=37,800,000. Text with no colon, fewer than two parts or a non-numeric
         * part gives 0, which means midnight and not unlimited.
         */
        private long calculateSpuSaleTime(String timeText) {

            if (StringUtils2.isEmpty(timeText)) {
                return 0;
            }

            if (!timeText.contains(":")) {
                return 0;
            }

            String[] sonString = timeText.split(":");
            if (sonString.length < 2) {
                return 0;
            }
            int hour;
            int miniute;
            int second = 0;
            try {

                hour = Integer.parseInt(sonString[0], 10);
                miniute = Integer.parseInt(sonString[1], 10);
                // A third part is read as seconds, and any parts after it are ignored.
                if (sonString.length != 2) {
                    second = Integer.parseInt(sonString[2], 10);
                }
            } catch (NumberFormatException nfe) {

                return 0;

            }
            return 1000L * (hour * 3600 + miniute * 60 + second);

        }

        Builder weekdays(String weekdays) {
            this.weekdays = 0;
            // Empty text leaves weekdays 0, so no restriction.
            if (StringUtils2.isEmpty(weekdays)) {
                return this;
            }

            String[] sonStrings = weekdays.split(",");

            int weekday;
            for (String sonString : sonStrings) {
                try {
                    weekday = Integer.parseInt(sonString);
                    this.weekdays |= BitUtils.bitMask(weekday);
                } catch (NumberFormatException exception) {

                    // A bad entry clears the bits gathered so far, but later valid entries still
                    // add theirs, so "1,x,3" keeps only day 3's bit.
                    this.weekdays = 0;
                }

            }
            return this;
        }

        Builder weekdays(List<Short> weekdays) {
            this.weekdays = 0;
            if (CollectionUtils.isEmpty(weekdays)) {
                return this;
            }

            for (Short weekdayio : weekdays) {

                this.weekdays |= BitUtils.bitMask(weekdayio.intValue());
            }

            return this;
        }


        DishEffectiveDate build() {

            return new DishEffectiveDate(beginDate, endDate, beginTime, endTime, weekdays);
        }

    }


}
