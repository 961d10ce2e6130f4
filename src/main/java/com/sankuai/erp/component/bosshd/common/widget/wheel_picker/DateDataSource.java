/*
 * Produces year, month, day and hour columns limited to a start and end instant. Each level
 * depends on the values chosen to its left: months are trimmed in the first and last years, days
 * in the first and last months, and hours on the first and last days. Both bounds are read through
 * Calendar objects in the default time zone.
 */
package com.sankuai.erp.component.bosshd.common.widget.wheel_picker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * <p>
 * 生成年月日时数据源，只需要指明时间范围以及组数
 * <p/>
 */
public class DateDataSource extends BaseDataSource<DateUnitItem> {
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Not checked here; the picker builds this many columns, so 2 gives year and month, 3 adds day
     * and 4 adds hour.
     */
    private int columnCount;
    private boolean abbreviateYear;

    /**
     * @param from        开始时间
     * @param endTime     结束时间
     * @param columnCount 组数，2：需要年月数据，3：包含了日的时间数据源
     */
    public DateDataSource(long from, long endTime, int columnCount) {
        // Equal instants are accepted and yield one year, one month, one day and one hour.
        if (from > endTime) {
            throw new IllegalArgumentException("from year should less than or equal to to year");
        }
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(from);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        this.columnCount = columnCount;
    }

    public void setAbbreviateYear(boolean abbreviateYear) {
        this.abbreviateYear = abbreviateYear;
    }

    @Override
    public ArrayList<DateUnitItem> getRootItems() {
        int fromYear = startCalendar.get(Calendar.YEAR);
        int toYear = endCalendar.get(Calendar.YEAR);
        ArrayList<DateUnitItem> yearUnites = new ArrayList<>();
        for (int i = fromYear; i <= toYear; i++) {
            yearUnites.add(new DateUnitItem(i, DateUnitItem.UNIT_YEAR, abbreviateYear));
        }
        return yearUnites;
    }

    @Override
    public ArrayList<DateUnitItem> getChildItems(DateUnitItem parentItem) {
        int fromMonth;
        if (parentItem.getValue() == startCalendar.get(Calendar.YEAR)) {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a start in March makes the
            // start year list months 3 to 12.
            fromMonth = startCalendar.get(Calendar.MONTH) + 1;
        } else {
            fromMonth = 1;
        }

        int toMonth;
        if (parentItem.getValue() == endCalendar.get(Calendar.YEAR)) {
            toMonth = endCalendar.get(Calendar.MONTH) + 1;
        } else {
            toMonth = 12;
        }

        ArrayList<DateUnitItem> monthItems = new ArrayList<>();
        for (int month = fromMonth; month <= toMonth; month++) {
            monthItems.add(new DateUnitItem(month, DateUnitItem.UNIT_MONTH, abbreviateYear));
        }
        return monthItems;
    }

    @Override
    public ArrayList<DateUnitItem> getGrandchildItems(DateUnitItem parentItem, DateUnitItem subParentItem) {
        ArrayList<DateUnitItem> dayItems = new ArrayList<>();

        int daysInMonth = getDaysInMonth(parentItem, subParentItem);
        int fromDay;
        // in the start month, begin from the start day
        if (parentItem.getValue() == startCalendar.get(Calendar.YEAR)
                && startCalendar.get(Calendar.MONTH) == subParentItem.getValue() - 1) {
            fromDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            fromDay = 1;
        }

        // in the end month, stop at the end day
        if (parentItem.getValue() == endCalendar.get(Calendar.YEAR)
                && endCalendar.get(Calendar.MONTH) == subParentItem.getValue() - 1) {
            daysInMonth = endCalendar.get(Calendar.DAY_OF_MONTH);
        }

        for (int i = fromDay; i <= daysInMonth; i++) {
            dayItems.add(new DateUnitItem(i, DateUnitItem.UNIT_DAY, abbreviateYear));
        }
        return dayItems;
    }

    private int getDaysInMonth(DateUnitItem parentItem, DateUnitItem subParentItem) {
        int daysInMonth;
        // February's length comes from the year in parentItem: month 2 of 2000 gives 29, and of
        // 1900 gives 28.
        switch (subParentItem.getValue()) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 2:
                daysInMonth = isLeapYear(parentItem.getValue()) ? 29 : 28;
                break;
            default:
                daysInMonth = 30;
        }
        return daysInMonth;
    }

    @Override
    public ArrayList<DateUnitItem> getLeafItems(DateUnitItem rootItem, DateUnitItem firstChildItem, DateUnitItem grandChildItem) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the comparison below uses midnight of the chosen day.
        calendar.clear();
        calendar.set(rootItem.getValue(), firstChildItem.getValue() - 1, grandChildItem.getValue());

        int fromHour;
        // Only the start day can have its midnight before the start instant, so a start at 14:30
        // makes that day begin at hour 14; later days, and a start at exactly midnight, begin at
        // 0.
        if (calendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
            fromHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        } else {
            fromHour = 0;
        }

        int toHour;
        // The end day stops at the end hour, so an end at 09:45 lists hours up to 9.
        if (rootItem.getValue() == endCalendar.get(Calendar.YEAR)
                && endCalendar.get(Calendar.MONTH) == firstChildItem.getValue() - 1
                && endCalendar.get(Calendar.DAY_OF_MONTH) == grandChildItem.getValue()) {
            toHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        } else {
            toHour = 23;
        }

        ArrayList<DateUnitItem> hourItems = new ArrayList<>();
        for (int hour = fromHour; hour <= toHour; hour++) {
            hourItems.add(new DateUnitItem(hour, DateUnitItem.UNIT_HOUR, abbreviateYear));
        }
        return hourItems;
    }

    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
