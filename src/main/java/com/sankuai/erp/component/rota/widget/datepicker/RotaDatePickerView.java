/*
 * A six-column date-time picker, year through second, built from RotaDatePickerItemView columns.
 * Every column reports changes through onChanged, which reruns refreshAll. Two TimeBound objects
 * hold the limits field by field. The defaults run from 1970-01-01 00:00:00 to year
 * Integer.MAX_VALUE, 12-31 23:59:59. refreshAll first resizes the day column for the chosen year
 * and month, then cascades from year downward. A column sitting on a limit's edge passes that
 * limit's next field as a condition to the column below. getTime rebuilds a Calendar and returns
 * Long.MIN_VALUE or Long.MAX_VALUE when the selection falls outside the limits.
 */
package com.sankuai.erp.component.rota.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sankuai.erp.component.rota.R;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.platform.util.DateUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class RotaDatePickerView extends FrameLayout implements RotaDatePickerItemView.ValueChangeCallback {
    // 大月（31天）月份集合
    private static int[] longMonthDays = {1, 3, 5, 7, 8, 10, 12};

    private TimeBound minLimit = new TimeBound();
    private TimeBound maxLimit = new TimeBound();
    private Set<Integer> longMonthSet = new HashSet<>();

    RotaDatePickerItemView yearPicker;
    RotaDatePickerItemView monthPicker;
    RotaDatePickerItemView dayPicker;
    RotaDatePickerItemView hourPicker;
    RotaDatePickerItemView minutePicker;
    RotaDatePickerItemView secondPicker;

    public RotaDatePickerView(Context context) {
        this(context, null);
    }

    public RotaDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotaDatePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the column views become children of this layout and
        // findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.rota_view_date_picker, this, true);
        yearPicker = findViewById(R.id.date_picker_year);
        monthPicker = findViewById(R.id.date_picker_month);
        dayPicker = findViewById(R.id.date_picker_day);
        hourPicker = findViewById(R.id.date_picker_hour);
        minutePicker = findViewById(R.id.date_picker_minute);
        secondPicker = findViewById(R.id.date_picker_second);
        initData();
    }

    private void initData() {
        for (int i = 0, length = longMonthDays.length; i < length; i++) {
            longMonthSet.add(longMonthDays[i]);
        }
        // The value ranges come from the default bounds, giving a year range of 1970 to
        // Integer.MAX_VALUE. Later calls to setMinLimitTime and setMaxLimitTime only change
        // condition ranges, not these value ranges.
        minLimit.setToMin();
        maxLimit.setToMax();
        yearPicker.setValueRange(minLimit.year, maxLimit.year);
        monthPicker.setValueRange(minLimit.month, maxLimit.month);
        dayPicker.setValueRange(minLimit.day, maxLimit.day);
        hourPicker.setValueRange(minLimit.hour, maxLimit.hour);
        minutePicker.setValueRange(minLimit.minute, maxLimit.minute);
        secondPicker.setValueRange(minLimit.second, maxLimit.second);
        yearPicker.setUnit("年");
        monthPicker.setUnit("月");
        dayPicker.setUnit("日");
        hourPicker.setUnit("时");
        minutePicker.setUnit("分");
        secondPicker.setUnit("秒");

        yearPicker.setOnCallBack(this);
        monthPicker.setOnCallBack(this);
        dayPicker.setOnCallBack(this);
        hourPicker.setOnCallBack(this);
        minutePicker.setOnCallBack(this);
        secondPicker.setOnCallBack(this);

        // Starts at the current time; setTime also runs refreshAll against the default limits.
        setTime(DateUtil.currentTimeMillis());
    }


    public void setVisibleConfig(boolean[] config) {
        // Arrays that are null or shorter than six are ignored entirely, and entries past index 5
        // are never read.
        if (config == null || config.length < 6) {
            return;
        }
        yearPicker.setVisibility(config[0] ? VISIBLE : GONE);
        monthPicker.setVisibility(config[1] ? VISIBLE : GONE);
        dayPicker.setVisibility(config[2] ? VISIBLE : GONE);
        hourPicker.setVisibility(config[3] ? VISIBLE : GONE);
        minutePicker.setVisibility(config[4] ? VISIBLE : GONE);
        secondPicker.setVisibility(config[5] ? VISIBLE : GONE);
    }

    /**
     * 设置显示时间
     */
    public void setTime(long time) {
        Calendar calendar = DateUtil.createCalendar();
        calendar.setTimeInMillis(time);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March (2) becomes 3 to match the 1-based month column.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
        secondPicker.setValue(calendar.get(Calendar.SECOND));
        // Runs after all six values are set, so the day range and the cascade see the full new
        // date.
        refreshAll();
    }

    /**
     * 获取当前选择的时间，异常时间，返回MAX_VALUE或MIN_VALUE
     *
     * @return 返回MAX_VALUE或MIN_VALUE
     */
    public long getTime() {
        Calendar current = DateUtil.createCalendar();
        // The month is shifted back to Calendar's zero-based form, so column value 3 becomes 2,
        // which is March.
        current.set(
                yearPicker.getValue(),
                monthPicker.getValue() - 1,
                dayPicker.getValue(),
                hourPicker.getValue(),
                minutePicker.getValue(),
                secondPicker.getValue()
        );
        // A selection before the minimum returns Long.MIN_VALUE, which
        // RotaDatePickerDialog.onConfirm turns into the minimum-limit toast.
        if (minLimit != null && current.compareTo(minLimit.toCalendar()) < 0) {
            return Long.MIN_VALUE;
        }
        // Skips the maximum check while maxLimit still has the default year Integer.MAX_VALUE,
        // meaning no maximum was set.
        if (maxLimit != null && maxLimit.year != Integer.MAX_VALUE
                && current.compareTo(maxLimit.toCalendar()) > 0) {
            return Long.MAX_VALUE;
        }
        return current.getTime().getTime();
    }

    public void setMinLimitTime(long min) {
        // applyLimits gives each column the raw min and max field values as its condition,
        // whatever the higher columns show. Only a later refreshAll (from setTime or onChanged)
        // narrows them through the cascade.
        minLimit.setFromMillis(min);
        applyLimits();
    }

    public void setMaxLimitTime(long max) {
        maxLimit.setFromMillis(max);
        applyLimits();
    }

    /**
     * 按当前选择的年月更新日的取值范围
     */
    private void updateDayRange() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        // 整百年，不能被400整除的是平年，能被4整除的是闰年
        // 非整百年能被4整除的为闰年
        boolean isLeap = ((0 != year % 100) && (0 == (year % 4))) || ((0 == year % 100) && (0 == (year % 400)));
        // 计算当前年月的天数
        // 判断是否为大月
        int days = 30;
        // Any month that is neither February nor in longMonthSet keeps 30 days; April (4), for
        // example, gets 30.
        if (2 == month) {
            days = isLeap ? 29 : 28;
        } else if (longMonthSet.contains(month)) {
            // 大月
            days = 31;
        }
        dayPicker.setValueRange(1, days);
    }

    /**
     * Reads the column values first, then resets the month-through-second conditions and gives
     * year the full limit range before the cascade rebuilds them. Each check returns false when
     * its value is on an edge, which lets the next column's check run. It returns true once it has
     * refreshed the views and the cascade should stop. If every check through minute stays on an
     * edge, resetViews runs at the end.
     */
    private void refreshAll() {
        updateDayRange();
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int min = minutePicker.getValue();
        monthPicker.resetCondition();
        dayPicker.resetCondition();
        hourPicker.resetCondition();
        minutePicker.resetCondition();
        secondPicker.resetCondition();
        yearPicker.setConditionRange(minLimit.year, maxLimit.year);
        // Worked example with limits 2023-05-10 and 2024-02-01: year 2023 gives month the
        // condition [5, Integer.MAX_VALUE], year 2024 gives [Integer.MIN_VALUE, 2], and any other
        // year ends the cascade.
        if (checkYear(year)) return;
        if (checkMonth(month)) return;
        if (checkDay(day)) return;
        if (checkHour(hour)) return;
        if (checkMinute(min)) return;
        resetViews();
    }

    private boolean checkMinute(int min) {
        // The edges here are the minute column's own condition, set by checkHour, not the raw
        // limits; the open side of a one-sided condition uses Integer.MIN_VALUE or
        // Integer.MAX_VALUE.
        if (min == minutePicker.getMinCondition() || min == minutePicker.getMaxCondition()) {
            // Equal edges mean the selection matches both limits down to the minute, so seconds
            // get the full [min second, max second] condition.
            if (minutePicker.getMinCondition() == minutePicker.getMaxCondition()) {
                secondPicker.setConditionRange(minLimit.second, maxLimit.second);
            } else if (min == minutePicker.getMinCondition()) {
                secondPicker.setConditionRange(minLimit.second, Integer.MAX_VALUE);
            } else if (min == minutePicker.getMaxCondition()) {
                secondPicker.setConditionRange(Integer.MIN_VALUE, maxLimit.second);
            }
            return false;
        }
        // Only the second column needs handling below minutes, so clearMinCondition is called on
        // it directly instead of through setUnUsed.
        if (min < minutePicker.getMinCondition() || min > minutePicker.getMaxCondition()) {
            // 出界则秒不可用
            secondPicker.clearMinCondition();
        }
        resetViews();
        return true;
    }

    /**
     * Same pattern as checkMinute one level up: an hour on an edge gives minutes a one- or
     * two-sided condition from the limits.
     */
    private boolean checkHour(int hour) {
        if (hour == hourPicker.getMinCondition() || hour == hourPicker.getMaxCondition()) {
            if (hourPicker.getMinCondition() == hourPicker.getMaxCondition()) {
                minutePicker.setConditionRange(minLimit.minute, maxLimit.minute);
            } else if (hour == hourPicker.getMinCondition()) {
                minutePicker.setConditionRange(minLimit.minute, Integer.MAX_VALUE);
            } else if (hour == hourPicker.getMaxCondition()) {
                minutePicker.setConditionRange(Integer.MIN_VALUE, maxLimit.minute);
            }
            return false;
        }
        if (hour < hourPicker.getMinCondition() || hour > hourPicker.getMaxCondition()) {
            // 出界则分秒不可用
            setUnUsed(minutePicker, secondPicker);
        }
        resetViews();
        return true;
    }

    /**
     * A day on an edge passes the matching limit hours to the hour column. Example: with minimum
     * 2023-05-10 08:00, selecting May 10 gives hours the condition [8, Integer.MAX_VALUE].
     */
    private boolean checkDay(int day) {
        if (day == dayPicker.getMinCondition() || day == dayPicker.getMaxCondition()) {
            if (dayPicker.getMinCondition() == dayPicker.getMaxCondition()) {
                hourPicker.setConditionRange(minLimit.hour, maxLimit.hour);
            } else if (day == dayPicker.getMinCondition()) {
                hourPicker.setConditionRange(minLimit.hour, Integer.MAX_VALUE);
            } else if (day == dayPicker.getMaxCondition()) {
                hourPicker.setConditionRange(Integer.MIN_VALUE, maxLimit.hour);
            }
            return false;
        }
        if (day < dayPicker.getMinCondition() || day > dayPicker.getMaxCondition()) {
            // 出界则时分秒不可用
            setUnUsed(hourPicker, minutePicker, secondPicker);
        }
        resetViews();
        return true;
    }

    /**
     * The month edges come from the condition checkYear just set. When month is both edges (same
     * year and month in both limits), day gets [min day, max day].
     */
    private boolean checkMonth(int month) {
        if (month == monthPicker.getMinCondition() || month == monthPicker.getMaxCondition()) {
            if (monthPicker.getMinCondition() == monthPicker.getMaxCondition()) {
                dayPicker.setConditionRange(minLimit.day, maxLimit.day);
            } else if (month == monthPicker.getMinCondition()) {
                dayPicker.setConditionRange(minLimit.day, Integer.MAX_VALUE);
            } else if (month == monthPicker.getMaxCondition()) {
                dayPicker.setConditionRange(Integer.MIN_VALUE, maxLimit.day);
            }
            return false;
        }
        if (month < monthPicker.getMinCondition() || month > monthPicker.getMaxCondition()) {
            // 出界则日时分秒不可用
            setUnUsed(dayPicker, hourPicker, minutePicker, secondPicker);
        }
        resetViews();
        return true;
    }

    private boolean checkYear(int year) {
        // Compares against the limits directly, because refreshAll has just set the year condition
        // to exactly [minLimit.year, maxLimit.year].
        if (year == minLimit.year || year == maxLimit.year) {
            if (minLimit.year == maxLimit.year) {
                monthPicker.setConditionRange(minLimit.month, maxLimit.month);
            } else if (year == minLimit.year) {
                monthPicker.setConditionRange(minLimit.month, Integer.MAX_VALUE);
            } else if (year == maxLimit.year) {
                monthPicker.setConditionRange(Integer.MIN_VALUE, maxLimit.month);
            }
            return false;
        }
        // Out of range: month through second lose their minimum condition.
        if (year < minLimit.year || year > maxLimit.year) {
            // 出界则月、日、时、分、秒不可用
            setUnUsed(monthPicker, dayPicker, hourPicker, minutePicker, secondPicker);
        }
        resetViews();
        return true;
    }

    /**
     * Callers always pass at least one view; the guard only covers an empty or null varargs array.
     */
    private void setUnUsed(RotaDatePickerItemView... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (RotaDatePickerItemView view : views) {
            view.clearMinCondition();
        }
    }

    /**
     * Applies every limit field to its column with no dependency on the other columns' values.
     */
    private void applyLimits() {
        yearPicker.setConditionRange(minLimit.year, maxLimit.year);
        monthPicker.setConditionRange(minLimit.month, maxLimit.month);
        dayPicker.setConditionRange(minLimit.day, maxLimit.day);
        hourPicker.setConditionRange(minLimit.hour, maxLimit.hour);
        minutePicker.setConditionRange(minLimit.minute, maxLimit.minute);
        secondPicker.setConditionRange(minLimit.second, maxLimit.second);
    }

    private void resetViews() {
        yearPicker.refreshValue();
        monthPicker.refreshValue();
        dayPicker.refreshValue();
        hourPicker.refreshValue();
        minutePicker.refreshValue();
        secondPicker.refreshValue();
    }

    /**
     * Any column change triggers the full cascade, so dependent day ranges and conditions stay in
     * step with the newest value.
     */
    @Override
    public void onChanged() {
        refreshAll();
    }

    /**
     * Holds one limit as separate calendar fields with a 1-based month, so each field can be
     * passed to its column as is.
     */
    private class TimeBound {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;

        void setToMin() {
            year = 1970;
            month = 1;
            day = 1;
            hour = 0;
            minute = 0;
            second = 0;
        }

        void setToMax() {
            // Integer.MAX_VALUE as the year marks "no maximum", and getTime checks for that value
            // before comparing.
            year = Integer.MAX_VALUE;
            month = 12;
            day = 31;
            hour = 23;
            minute = 59;
            second = 59;
        }

        void setFromMillis(long millis) {
            // Uses DateUtils.createCalendar, whereas setTime and getTime use
            // DateUtil.createCalendar.
            Calendar calendar = DateUtils.createCalendar();
            calendar.setTimeInMillis(millis);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        }

        Calendar toCalendar() {
            Calendar calendar = DateUtils.createCalendar();
            // Shifts the 1-based month back to Calendar's zero-based form before setting the
            // fields.
            calendar.set(year, month - 1, day, hour, minute, second);
            return calendar;
        }
    }
}
