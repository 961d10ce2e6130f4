/*
 * Decides whether a dish's sale-time rule allows selling at the current moment, and builds the
 * stored form of that rule from a transfer object. toSpuSaleTime parses compact dates and HH:mm:ss
 * times into milliseconds and folds weekday numbers into a bitmask. isSaleTimeActive then checks
 * the server-corrected clock against the date range, the time-of-day range and that bitmask, in
 * that order. Both directions go through CommonUtils' GMT+08:00 parsing, so stored times of day
 * are measured the same way as the current time.
 */
package com.sankuai.erp.domain.support;

import android.text.TextUtils;

import com.sankuai.erp.business.envdata.dish.DishSpuSaleTimeTO;
import com.sankuai.erp.domain.dao.SpuSaleTime;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SaleTimeUtils {

    public static boolean isSaleTimeActive(SpuSaleTime spuSaleTime) {
        // No rule means no restriction, so the dish counts as on sale.
        if (spuSaleTime == null) {
            return true;
        }
        return isInSaleWindow(spuSaleTime.getSaleBeginDate(), spuSaleTime.getSaleEndDate(),
                spuSaleTime.getSaleBeginTime(), spuSaleTime.getSaleEndTime(), spuSaleTime.getSaleWeek());
    }

    private static boolean isInSaleWindow(Long beginDate, Long endDate, Long beginTime, Long endTime,
                                          Integer saleWeek) {

        // If any one of the four bounds is absent, the whole rule is skipped, weekdays included,
        // and the dish is on sale.
        if (isTimeRangeMissing(beginDate, endDate, beginTime, endTime)) {
            return true;
        }
        final long currentTimeInMillis = CommonUtils.getServerTimeMillis();
        // The begin date is inclusive. The end date is midnight of the last sale day, so adding
        // one day keeps that whole day open until just before the next midnight.
        if (beginDate > currentTimeInMillis || endDate + TimeUnit.DAYS.toMillis(1) <= currentTimeInMillis) {
            return false;
        }
        String timeStr = CommonUtils.formatTime(currentTimeInMillis);
        // Formatting now as HH:mm:ss and parsing it back gives an offset into 1 Jan 1970 at UTC+8,
        // the same form as stored times: 08:30:00 becomes 1,800,000. Both bounds are inclusive.
        long dateTimeInMillis = CommonUtils.parseDate(timeStr, CommonUtils.TIME_PATTERN).getTime();
        if (beginTime > dateTimeInMillis || endTime < dateTimeInMillis) {
            return false;
        }
        int day = toWeekBitIndex(currentTimeInMillis);
        // A null bitmask allows every day.
        if (day == 0 || saleWeek == null) {
            return true;
        }
        // Bit n stands for weekday n, with Monday as 1 and Sunday as 7. For example, saleWeek
        // 0b110 (Monday and Tuesday) checked on a Tuesday gives index 2, and 0b110 >> 2 & 1 is 1,
        // so the result is true.
        return (CommonUtils.shiftRight(saleWeek, day) & 1) == 1;
    }

    /**
     * Zero counts as missing, which is what toSpuSaleTime stores for blank fields; a real midnight
     * "00:00:00" parses to -28,800,000 and is not treated as missing.
     */
    private static boolean isTimeRangeMissing(Long beginDate, Long endDate, Long beginTime, Long endTime) {
        return beginDate == null
                || 0L == beginDate
                || beginTime == null
                || 0L == beginTime
                || endDate == null
                || 0L == endDate
                || endTime == null
                || 0L == endTime;
    }

    /**
     * 将对应的日期（1-7）转为（1-7）位的bit位索引
     *
     * @param time 时间
     * @return 通过bit实际移位的位置
     */
    private static int toWeekBitIndex(long time) {
        // Returns 0 only for a day value outside the seven Calendar constants; that 0 makes the
        // caller skip the weekday check.
        int day = CommonUtils.getDayOfWeek(time);
        switch (day) {
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            case Calendar.SUNDAY:
                return 7;
            default:
                break;
        }
        return 0;
    }

    private static Integer combineWeekBits(List<Integer> weekdays) {
        if (CommonUtils.isAnyCollectionEmpty(weekdays)) {
            // Null or empty selects 0b11111110 (254), bits 1 to 7, which means every weekday.
            return 0b11111110;
        }
        int saleWeek = 0;
        for (Integer weekday : weekdays) {
            // Weekday 1 sets value 2 and weekday 7 sets 128; duplicates are harmless under OR.
            // Null entries or values above 32 add nothing, and 0 or below set bit 0, which the
            // weekday check shifts away unread.
            saleWeek = saleWeek | CommonUtils.toBitMask(weekday);
        }
        return saleWeek;
    }

    /**
     * 获取对应的 spu saleTime 对象
     *
     * @return 对应的销售时间（insert到db对象）
     */
    public static SpuSaleTime toSpuSaleTime(DishSpuSaleTimeTO spuSaleTime, int spuId, int tenantId, int poiId,
                                            int menuId, long nowTime) {
        // A null transfer object gives null.
        if (spuSaleTime != null) {
            SpuSaleTime newSpuSaleTime = new SpuSaleTime();
            newSpuSaleTime.setMenuId(menuId);
            newSpuSaleTime.setSpuId(spuId);
            newSpuSaleTime.setTenantId(tenantId);
            newSpuSaleTime.setPoiId(poiId);
            newSpuSaleTime.setSaleWeek(combineWeekBits(spuSaleTime.getWeekdays()));
            newSpuSaleTime.setCreateTime(nowTime);
            newSpuSaleTime.setModifyTime(nowTime);
            // Blank fields are stored as 0L, which isInSaleWindow treats as missing; unparseable
            // text gets the current moment from parseDate.
            if (!TextUtils.isEmpty(spuSaleTime.getBeginDate())) {
                newSpuSaleTime.setSaleBeginDate(CommonUtils.parseDate(spuSaleTime.getBeginDate(),
                        CommonUtils.DATE_PATTERN_COMPACT).getTime());
            } else {
                newSpuSaleTime.setSaleBeginDate(0L);
            }
            if (!TextUtils.isEmpty(spuSaleTime.getEndDate())) {
                newSpuSaleTime.setSaleEndDate(CommonUtils.parseDate(spuSaleTime.getEndDate(),
                        CommonUtils.DATE_PATTERN_COMPACT).getTime());
            } else {
                newSpuSaleTime.setSaleEndDate(0L);
            }
            if (!TextUtils.isEmpty(spuSaleTime.getBeginTime())) {
                // A time parsed on its own lands on 1 Jan 1970 at UTC+8, so "08:30:00" is stored
                // as 1,800,000.
                newSpuSaleTime.setSaleBeginTime(CommonUtils.parseDate(spuSaleTime.getBeginTime(),
                        CommonUtils.TIME_PATTERN).getTime());
            } else {
                newSpuSaleTime.setSaleBeginTime(0L);
            }
            if (!TextUtils.isEmpty(spuSaleTime.getEndTime())) {
                newSpuSaleTime.setSaleEndTime(CommonUtils.parseDate(spuSaleTime.getEndTime(),
                        CommonUtils.TIME_PATTERN).getTime());
            } else {
                newSpuSaleTime.setSaleEndTime(0L);
            }
            return newSpuSaleTime;
        }
        return null;
    }
}
