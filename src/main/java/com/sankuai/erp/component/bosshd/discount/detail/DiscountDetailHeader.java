/*
 * Wraps the shared header rows of a detail dialog (name, date range, time range and weekdays) and
 * fills them from a promotion. The constructor finds each row once and turns off its arrow.
 * setName and setTimeLimit then set the text, and setTimeLimit also decides which rows show.
 */
package com.sankuai.erp.component.bosshd.discount.detail;

import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.discount.bean.TimeLimit;
import com.sankuai.erp.component.bosshd.discount.widget.LinearItemLayout;

/**
 * 优惠详情header
 */

public class DiscountDetailHeader {

    public LinearLayout contentLayout;
    public LinearItemLayout dateItem;
    public LinearItemLayout timeItem;
    public LinearItemLayout weekItem;
    public LinearItemLayout nameItem;
    /**
     * The inflated root; it must be added to a visible parent by whoever builds the header.
     */
    public View headerView;


    public DiscountDetailHeader(View view) {
        headerView = view;
        nameItem = view.findViewById(R.id.lil_discount_name);
        nameItem.setIsShowArrow(false);
        dateItem = view.findViewById(R.id.lil_discount_date);
        dateItem.setIsShowArrow(false);
        timeItem = view.findViewById(R.id.lil_discount_time);
        timeItem.setIsShowArrow(false);
        weekItem = view.findViewById(R.id.lil_discount_week);
        weekItem.setIsShowArrow(false);
        contentLayout = view.findViewById(R.id.layout_discount_detail_common_header);
    }

    public void setTimeLimit(TimeLimit timeLimit) {
        // With no time limit the date row shows the forever string, and the time and week rows are
        // hidden.
        if (timeLimit == null) {
            dateItem.setText(AppUtils.getApplication().getString(R.string.bosshd_discount_forever));
            timeItem.setVisibility(View.GONE);
            weekItem.setVisibility(View.GONE);
        } else {
            // Rows are made visible again, so a header given a null limit earlier shows them.
            timeItem.setVisibility(View.VISIBLE);
            weekItem.setVisibility(View.VISIBLE);
            dateItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_detail_format_datetime, timeLimit.getFormartDate(timeLimit.startDate), timeLimit.getFormartDate(timeLimit.endDate)));
            timeItem.setText(AppUtils.getFormattedString(R.string.bosshd_discount_detail_format_datetime, timeLimit.startTime, timeLimit.endTime));
            StringBuilder sb = new StringBuilder();
            String[] week_array = AppUtils.getApplication().getResources().getStringArray(R.array.bosshd_time_choose_arrays_str);
            // A weekday value v picks array entry v - 1, so 1 picks the first entry. A value
            // outside the array leaves weekStr empty instead of throwing. weekdays must be
            // non-null.
            for (int i = 0; i < timeLimit.weekdays.size(); i++) {
                String weekStr = "";
                try {
                    weekStr = week_array[timeLimit.weekdays.get(i) - 1];
                } catch (Throwable ignored) {
                }
                // After the first day, only the part of each entry from index 2 on is appended
                // after "/". For a 4-character entry, only characters 2 and 3 are kept. Math.min
                // keeps the start inside entries shorter than two characters, which give an empty
                // slice.
                if (i > 0) {
                    sb.append("/").append(weekStr, Math.min(2, weekStr.length()), weekStr.length());
                } else {
                    sb.append(weekStr);
                }
            }
            weekItem.setText(sb.toString());
        }
    }

    public void setName(String str) {
        nameItem.setText(str);
    }

    public LinearLayout getCommonHeaderLayout() {
        return contentLayout;
    }
}
