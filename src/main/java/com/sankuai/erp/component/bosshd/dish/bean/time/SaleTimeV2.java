/*
 * Holds a sale window and turns it into display text. copy gives the copy its own weekdays list,
 * so editing one does not change the other. A null list becomes empty.
 */
package com.sankuai.erp.component.bosshd.dish.bean.time;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品售卖时间：日期为yyyyMMdd，时间为HH:mm，weekdays为1(周一)到7(周日)
 */
public class SaleTimeV2 {
    public String beginDate;
    public String endDate;
    public String beginTime;
    public String endTime;
    public List<Short> weekdays = new ArrayList<>();

    public SaleTimeV2 copy() {
        SaleTimeV2 saleTime = new SaleTimeV2();
        saleTime.beginDate = beginDate;
        saleTime.endDate = endDate;
        saleTime.beginTime = beginTime;
        saleTime.endTime = endTime;
        saleTime.weekdays = weekdays == null ? new ArrayList<Short>() : new ArrayList<>(weekdays);
        return saleTime;
    }

    /**
     * 如 2026.01.01-2026.12.31
     */
    public String formatDay() {
        return formatDate(beginDate) + "-" + formatDate(endDate);
    }

    /**
     * 如 周一/周三
     */
    public String formatWeek() {
        if (weekdays == null || weekdays.isEmpty()) {
            return "";
        }
        // Day d maps to names[d - 1]. Only days from 1 up to the length of the array are shown,
        // and out-of-range values are skipped.
        String[] names = AppUtils.getApplication().getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
        StringBuilder builder = new StringBuilder();
        // The output follows the day order rather than the list order: weekdays [3, 1] gives
        // names[0]/names[2].
        for (int day = 1; day <= names.length; day++) {
            // The cast is needed because the list holds Short. A boxed Integer would never be
            // equal to it, so no day would ever match.
            if (weekdays.contains((short) day)) {
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(names[day - 1]);
            }
        }
        return builder.toString();
    }

    /**
     * 如 09:00-21:00
     */
    public String formatTime() {
        // A missing end becomes empty, so two null times give just "-".
        return (beginTime == null ? "" : beginTime) + "-" + (endTime == null ? "" : endTime);
    }

    private static String formatDate(String date) {
        // A value that is not eight characters long passes through unchanged, and null becomes an
        // empty string. An eight-digit yyyyMMdd becomes yyyy.MM.dd.
        if (TextUtils.isEmpty(date) || date.length() != 8) {
            return date == null ? "" : date;
        }
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6);
    }
}
