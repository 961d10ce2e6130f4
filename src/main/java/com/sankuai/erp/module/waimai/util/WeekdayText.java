/*
 * Builds display text for weekday sets, day-offset ranges and a support flag. formatWeekDays sorts
 * its input, names the three preset sets, and otherwise joins per-day names from weekdayName with
 * "/". formatDayRange renders start and end offsets with the same word table.
 */
package com.sankuai.erp.module.waimai.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Arrays;

/**
 *  星期、日期段文案帮助类
 */
public class WeekdayText {



    /**
     * Days run 1 to 7 as in weekdayName; the presets are compared by content against the sorted
     * input.
     */
    private static int[] ALL_WEEK_DAYS = {1, 2, 3, 4, 5, 6, 7};
    private static int[] WORKDAYS = {1, 2, 3, 4, 5};
    private static int[] WEEKEND_DAYS = {6, 7};

    private WeekdayText() {

    }

    /**
     * 格式化星期文案
     *
     * @param weekDays 星期几
     * @return 文案
     */
    public static String formatWeekDays(int[] weekDays) {

        if (weekDays == null || weekDays.length == 0) {
            return "";
        }

        // 星期默认升序排列
        Arrays.sort(weekDays);

        // The sort just above changes the caller's array in place. It must come first because
        // Arrays.equals is order-sensitive: {7, 6} matches WEEKEND_DAYS only after sorting, while
        // duplicates such as {6, 6, 7} match no preset.
        if (Arrays.equals(weekDays, WEEKEND_DAYS)) {
            return "休息日";
        } else if (Arrays.equals(weekDays, WORKDAYS)) {
            return "工作日";
        } else if (Arrays.equals(weekDays, ALL_WEEK_DAYS)) {
            return "每天";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("星期");
            // Every element but the last gets a name and "/", and unknown numbers are skipped: {1,
            // 3, 5} gives 星期一/三/五, but {1, 9} leaves a trailing slash, 星期一/.
            for (int i = 0, len = weekDays.length, temp = len - 1; i < temp; i++) {
                String weekdayStr = weekdayName(weekDays[i]);
                if (TextUtils.isEmpty(weekdayStr)) {
                    continue;
                }
                sb.append(weekdayStr).append("/");
            }
            // Always true here, since empty arrays returned earlier.
            if (weekDays.length > 0) {
                sb.append(weekdayName(weekDays[weekDays.length - 1]));
            }
            return sb.toString();
        }
    }

    /**
     * 用空格(" ")拼接字符串数组
     *
     * @param values values 字符串数组
     * @return 文案
     */
    public static String joinWithSpaces(String[] values) {
        if (values == null || values.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String val : values) {
            stringBuilder.append(val).append(" ");
        }
        // trim drops the trailing space after the last value, and also any spaces at the start of
        // the first value and the end of the last; a null element appears as "null".
        return stringBuilder.toString().trim();
    }

    /**
     * 日期段描述
     *
     * @param effectDay 有效时间起始
     * @param lostDay   有效时间截至
     * @return 日期段文案
     */
    @SuppressLint("DefaultLocale")
    public static String formatDayRange(int effectDay, int lostDay) {
        final String startDayStr;
        // Offsets 0, 1 and 2 get words; any other, such as 5, becomes 第5天.
        if (effectDay == 0) {
            startDayStr = "当天";
        } else if (effectDay == 1) {
            startDayStr = "明天";
        } else if (effectDay == 2) {
            startDayStr = "后天";
        } else {
            startDayStr = String.format("第%d天", effectDay);
        }

        // An end not after the start yields just the start: (1, 1) gives 明天, while (1, 3) gives
        // 明天-第3天.
        if (lostDay - effectDay <= 0) {
            return startDayStr;
        }

        final String endDayStr;
        if (lostDay == 0) {
            endDayStr = "当天";
        } else if (lostDay == 1) {
            endDayStr = "明天";
        } else if (lostDay == 2) {
            endDayStr = "后天";
        } else {
            endDayStr = String.format("第%d天", lostDay);
        }

        return startDayStr + "-" + endDayStr;
    }

    /**
     * 周几
     */
    public static String weekdayName(int weekDay) {
        switch (weekDay) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";
            default:
                return "";
        }
    }

    /**
     * 支持或者不支持的文案显示
     *
     * @param firstWeek 若 firstWeek > 0 显示 支持, 否则显示 不支持
     * @return 文案
     */
    @SuppressLint("DefaultLocale")
    public static String supportText(int firstWeek) {
        // Zero and negatives give 不支持, and anything positive gives 支持.
        return firstWeek <= 0 ? "不支持" : "支持";
    }

}
