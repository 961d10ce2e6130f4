/*
 * Two-column hour and minute source: hours 0 to 23, and minutes 0 to 59 for each hour except hour
 * 0, whose minutes start at 10.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import java.util.ArrayList;

/**
 * 从00：10~23：59
 */

public class HourMinuteDataSource extends BaseDataSource<TimeItem> {
    @Override
    public ArrayList<TimeItem> getRootItems() {
        ArrayList<TimeItem> hourItems = new ArrayList<>(24);
        for (int hour = 0; hour < 24; hour++) {
            hourItems.add(new TimeItem(TimeItem.UNIT_HOUR, hour));
        }
        return hourItems;
    }

    @Override
    public ArrayList<TimeItem> getChildItems(TimeItem parentItem) {
        // Hour 0 therefore offers 50 minutes, 10 to 59, and the list is presized to match.
        int leastMinute = parentItem.getValue() == 0 ? 10 : 0;
        ArrayList<TimeItem> minuteItems = new ArrayList<>(60 - leastMinute);
        for (int i = leastMinute; i < 60; i++) {
            minuteItems.add(new TimeItem(TimeItem.UNIT_MINUTE, i));
        }
        return minuteItems;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }
}
