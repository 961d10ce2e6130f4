/*
 * Lets the user pick a date on three wheels: year from 1950 to 2050, month, and a day count that
 * follows the chosen month. Construction inflates the layout, binds the wheels and places them on
 * today's date. setDays later moves them to a given date without telling the listener. When the
 * year or month wheel stops scrolling, its listener first calls refreshDayWheel and then
 * notifyDateChanged, so the reported day always fits the month. The day wheel only notifies. The
 * adapters and the current* fields share one mapping: a wheel position is the value minus the
 * first item's value.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.OnWheelChangedListener;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelScrollListener;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.AbstractWheelAdapter;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历控件
 *
 */

public class DatePickerView extends LinearLayout {
    /**
     * The reported month is 1-based. Fires only after a wheel stops scrolling, never from setDays.
     */
    public interface DateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Wraps an int so the wheel adapters can hold it as their item type.
     */
    private static class ValueItem {
        private int value;
        public ValueItem(int value) {
            this.value = value;
        }
    }

    /**
     * Kept from initView because the wheel adapters are created with it after inflation.
     */
    private Context context;

    private View container;

    @BindView(R.id.wv_year)
    WheelView wvYear;
    @BindView(R.id.wv_month)
    WheelView wvMonth;
    @BindView(R.id.wv_day)
    WheelView wvDay;

    /**
     * Hold the date last applied by initToday or setDays. Scrolling never updates them, so the
     * position getters below report that date rather than what the wheels now show.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Bound the year wheel to 101 items. A year's position is year minus minYear.
     */
    private int minYear = 1950;
    private int maxYear = 2050;

    /**** Year Wheel *****/
    private AbstractWheelAdapter<ValueItem> yearAdapter;
    /**** Month Wheel *****/
    private AbstractWheelAdapter<ValueItem> monthAdapter;
    /**** Day Wheel *****/
    private AbstractWheelAdapter<ValueItem> dayAdapter;

    private DateSelectedListener listener;

    public DatePickerView(Context context) {
        super(context);
        initView(context);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DatePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor, so each inflation path builds the same three wheels.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are dropped; MATCH_PARENT
        // params are passed to addView instead.
        container = inflater.inflate(R.layout.bosshd_view_date_picker, null);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Binding must come before initToday, which uses the three wheels.
        ButterKnife.bind(this, container);
        addView(container, rootParams);

        initToday();
    }

    private void initToday() {
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // The adapters are built before any setCurrentItem call, and the day wheel is sized from
        // today's month, e.g. February 2023 gives 28 items.
        initYearWheel();
        initMonthWheel();
        initDayWheel(currentYear, currentMonth);

        // Wheel positions are offsets from the first item: year 2024 is position 74 (2024 - 1950),
        // month 3 is 2, day 7 is 6.
        wvYear.setCurrentItem(currentYear - minYear);
        wvMonth.setCurrentItem(currentMonth - 1);
        wvDay.setCurrentItem(currentDay - 1);

        wvYear.setVisibleItems(5);
        wvMonth.setVisibleItems(5);
        wvDay.setVisibleItems(5);
    }

    /**
     * Expects a 1-based month and a year within minYear..maxYear. Rebuilds the day wheel when the
     * month's day count differs; does not notify the listener.
     */
    public void setDays(int year, int month, int day) {
        this.currentYear = year;
        this.currentMonth = month;
        this.currentDay = day;

        // Positions are set before the day list is resized. The day position is applied only after
        // the rebuild, so it indexes the new list.
        wvYear.setCurrentItem(currentYear - minYear);
        wvMonth.setCurrentItem(currentMonth - 1);
        // Only the item count is compared. For example, a 30-item April list with setDays(2024, 2,
        // 29) is rebuilt to 29 items, and day 29 becomes position 28.
        int maxDay = getDaysInMonth(currentYear, currentMonth);
        if (maxDay != dayAdapter.getCount()) {
            dayAdapter.setItems(createRange(1, maxDay));
        }
        wvDay.setCurrentItem(currentDay - 1);
    }

    /**
     * Returns yyyyMMdd, e.g. 2024, 3, 7 gives "20240307"; empty when any wheel has no selection.
     */
    public String getDays() {
        ValueItem yearItem = yearAdapter.getSelectedItem();
        ValueItem monthItem = monthAdapter.getSelectedItem();
        ValueItem dayItem = dayAdapter.getSelectedItem();

        if (yearItem == null || monthItem == null || dayItem == null) {
            return "";
        }

        // The year is appended unpadded, and the month and day are padded to two digits.
        return new StringBuffer().append(yearItem.value)
                .append(padTwoDigits(monthItem.value))
                .append(padTwoDigits(dayItem.value)).toString();
    }

    /**
     * Prefixes a zero below 10, e.g. 7 gives "07" and 12 gives "12".
     */
    public String padTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return Integer.toString(num);
    }

    // 年轮
    private void initYearWheel() {
        yearAdapter = new TextWheelAdapter<ValueItem>(context, createRange(minYear,maxYear)) {
            @Override
            public String getText(ValueItem item) {
                // Formats with the default locale, so item 2024 is shown as "2024年".
                return String.format(Locale.getDefault(), "%d年", item.value);
            }
        };
        wvYear.setViewAdapter(yearAdapter);
        // Non-cyclic, so scrolling stops at 1950 and 2050 instead of wrapping.
        wvYear.setCyclic(false);
        // Reacts only when scrolling ends, so the day wheel is refreshed and the listener called
        // once per scroll, not per passed item.
        wvYear.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The day wheel is refreshed before notifying, so the reported day fits the newly
                // selected month.
                refreshDayWheel();
                notifyDateChanged();
            }
        });
    }

    private void refreshDayWheel() {
        // Without both selections the day count cannot be derived, so the day wheel is left
        // untouched.
        if (yearAdapter.getSelectedItem() == null || monthAdapter.getSelectedItem() == null) {
            return;
        }
        // Uses the wheels' selected values, not currentYear or currentMonth, which scrolling
        // leaves unchanged.
        int maxDay = getDaysInMonth(yearAdapter.getSelectedItem().value, monthAdapter.getSelectedItem().value);
        // Rebuilds only when the day count changes, e.g. 31 for March to 30 for April; the
        // selection then resets to day 1.
        if (maxDay != dayAdapter.getCount()) {
            dayAdapter.setItems(createRange(1, maxDay));
            wvDay.setCurrentItem(0);
        }
    }

    // 月轮
    private void initMonthWheel() {
        monthAdapter = new TextWheelAdapter<ValueItem>(context, createRange(1,12)) {
            @Override
            public String getText(ValueItem item) {
                // Months are zero-padded, e.g. 3 shows as "03月".
                return String.format(Locale.getDefault(), "%02d月", item.value);
            }
        };
        wvMonth.setViewAdapter(monthAdapter);
        wvMonth.setCyclic(false);
        wvMonth.addChangingListener(new OnWheelChangedListener<ValueItem>() {
            @Override
            public void onChanged(WheelView wheel, ValueItem oldValue, ValueItem newValue) {
            }
        });
        wvMonth.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Same order as on the year wheel: the day list is resized before the date is
                // reported.
                refreshDayWheel();
                notifyDateChanged();
            }
        });
    }

    // 日轮
    private void initDayWheel(int year, int month) {
        int maxDay = getDaysInMonth(year, month);
        // Sized once here. Later size changes go through setItems in setDays and refreshDayWheel.
        dayAdapter = new TextWheelAdapter<ValueItem>(context, createRange(1,maxDay)) {
            @Override
            public String getText(ValueItem item) {
                return String.format(Locale.getDefault(), "%02d日", item.value);
            }
        };
        wvDay.setViewAdapter(dayAdapter);
        // A day change alters no other wheel, so this listener only reports the date.
        wvDay.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                notifyDateChanged();
            }
        });
        wvDay.setCyclic(false);
    }

    /**
     * Returns currentYear minus minYear when the year is within range, otherwise 0. For example,
     * 2024 gives 74 and 1949 gives 0.
     */
    public int getCurrentYearPositionInWheel() {
        for (int year = minYear; year <= maxYear; year++) {
            if (year == currentYear) {
                return year - minYear;
            }
        }
        return 0;
    }

    /**
     * Gives currentMonth minus 1 for months 1 to 12, and 0 for anything else.
     */
    public int getCurrentMonthPositionInWheel() {
        for (int month = 0; month < 12; month++) {
            if (month == currentMonth - 1) {
                return month;
            }
        }
        return 0;
    }

    /**
     * The scan is bounded by the current month's length, so day 31 with April gives 0, not 30.
     */
    public int getCurrentDayPositionInWheel() {
        for (int day = 0; day < getDaysInMonth(currentYear, currentMonth); day++) {
            if (day == currentDay - 1) {
                return day;
            }
        }
        return 0;
    }

    /**
     * The default of 30 covers April, June, September, November and any month outside 1 to 12.
     * February gets 29 when the year is divisible by 4, e.g. 2024, and otherwise 28.
     */
    private int getDaysInMonth(int year, int month) {
        int maxDay = 30;
        boolean isLeapYear = (year % 4 == 0);
        switch(month) {
            case 1: case 3: case 5: case 7: case 8: case 10: case 12:
                maxDay = 31;
                break;
            case 2:
                maxDay = isLeapYear ? 29 : 28;
        }
        return maxDay;
    }

    /**
     * Both ends are inclusive: (1, 12) yields 12 items, and begin greater than end yields an empty
     * list.
     */
    private List<ValueItem> createRange(int begin, int end) {
        List<ValueItem> range = new ArrayList<>();
        for (int value = begin; value <= end; value++) {
            range.add(new ValueItem(value));
        }
        return range;
    }

    /**
     * Stays silent while any adapter or selection is missing, so the listener never receives a
     * partial date.
     */
    private void notifyDateChanged() {
        // With no listener, a finished scroll changes only the wheels.
        if (listener != null) {
            if (yearAdapter != null && yearAdapter.getSelectedItem() != null
                    && monthAdapter != null && monthAdapter.getSelectedItem() != null
                    && dayAdapter != null && dayAdapter.getSelectedItem() != null) {
                listener.onDateSelected(yearAdapter.getSelectedItem().value, monthAdapter.getSelectedItem().value, dayAdapter.getSelectedItem().value);
            }
        }
    }

    /**
     * Replaces any earlier listener, and null stops notification. DatePickerDialogFragment sets
     * one here to copy each reported date into its own fields.
     */
    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the stored reference; the view added in initView stays in the layout.
     */
    public void setDatePickerContainer(View container) {
        this.container = container;
    }

}
