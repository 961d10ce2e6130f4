/*
 * Builds one horizontal row of three NumberPicker wheels for year, month and day, each followed by
 * a text label. Any year or month change, from a wheel or a setter, recomputes the day wheel's
 * maximum through Calendar, so the day stays within the month's length. The picker starts on
 * today's date, and getCurrentDate turns the three 1-based values back into a Date. The colour and
 * size setters style the wheels' unselected items only on Android Q and later, while the selected
 * field and the labels are styled on every version.
 */
package com.sankuai.erp.module.vip.widget.datepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 年、月、日三列滚轮的日期选择器。月份从1开始计数。
 */
public class WheelDatePicker extends LinearLayout {
    /**
     * Fixed year range of the year wheel. Years outside it cannot be selected.
     */
    private static final int YEAR_MIN = 1900;
    private static final int YEAR_MAX = 2100;

    private final NumberPicker mPickerYear;
    private final NumberPicker mPickerMonth;
    private final NumberPicker mPickerDay;
    private final TextView mTextViewYear;
    private final TextView mTextViewMonth;
    private final TextView mTextViewDay;

    private int mItemTextColor;
    private int mSelectedItemTextColor;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Each create call adds its view at once, so this order fixes the columns left to right as
        // year, label, month, label, day, label.
        mPickerYear = createPicker(context, YEAR_MIN, YEAR_MAX);
        mTextViewYear = createLabel(context, "年");
        mPickerMonth = createPicker(context, 1, 12);
        mTextViewMonth = createLabel(context, "月");
        mPickerDay = createPicker(context, 1, 31);
        mTextViewDay = createLabel(context, "日");

        // One shared listener, because both a year change and a month change can alter the length
        // of the month.
        NumberPicker.OnValueChangeListener dayRangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mPickerYear.setOnValueChangedListener(dayRangeUpdater);
        mPickerMonth.setOnValueChangedListener(dayRangeUpdater);

        // Year and month are set and the day range is recomputed before the day, so today's day is
        // placed into a column already sized for the current month.
        Calendar now = Calendar.getInstance();
        mPickerYear.setValue(now.get(Calendar.YEAR));
        mPickerMonth.setValue(now.get(Calendar.MONTH) + 1);
        updateDayRange();
        mPickerDay.setValue(now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker createPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are changed by scrolling rather than typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    /**
     * Keeps the day column within the length of the selected month.
     */
    private void updateDayRange() {
        // clear drops the time and the current day, so setting day 1 cannot roll over into another
        // month. Calendar months are 0-based, hence the minus one. For example, February 2024
        // gives 29 and February 2023 gives 28. If the day wheel shows 31 and the month becomes
        // April, setMaxValue lowers it to 30.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPickerYear.getValue(), mPickerMonth.getValue() - 1, 1);
        mPickerDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        // NumberPicker.setTextColor exists only from Android Q. On older versions only the
        // selected field changes colour, through the call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPickerYear.setTextColor(color);
            mPickerMonth.setTextColor(color);
            mPickerDay.setTextColor(color);
        }
        // A stored selected colour of 0 counts as not set, so the selected field follows the item
        // colour until its own colour is given.
        setSelectedItemTextColor(mSelectedItemTextColor == 0 ? color : mSelectedItemTextColor);
    }

    /**
     * The selected value is the picker's own text field, so only that field takes this colour.
     */
    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        // The EditText child is the field that shows the current value, so only that text is
        // recoloured.
        for (NumberPicker picker : new NumberPicker[]{mPickerYear, mPickerMonth, mPickerDay}) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof EditText) {
                    ((EditText) child).setTextColor(color);
                }
            }
        }
    }

    public void setItemTextSize(int size) {
        // NumberPicker.setTextSize takes pixels, and the labels use COMPLEX_UNIT_PX so both share
        // the same unit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPickerYear.setTextSize(size);
            mPickerMonth.setTextSize(size);
            mPickerDay.setTextSize(size);
        }
        mTextViewYear.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTextViewMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTextViewDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setItemSpace(int space) {
        // The gap goes to the right of the year and month labels only. The day label ends the row
        // and needs none. Top and bottom padding are reset to 0.
        for (View label : new View[]{mTextViewYear, mTextViewMonth}) {
            label.setPadding(label.getPaddingLeft(), 0, space, 0);
        }
    }

    public TextView getTextViewYear() {
        return mTextViewYear;
    }

    public TextView getTextViewMonth() {
        return mTextViewMonth;
    }

    public TextView getTextViewDay() {
        return mTextViewDay;
    }

    public void setSelectedYear(int year) {
        mPickerYear.setValue(year);
        // Recomputed here so the day range follows a year set from code.
        updateDayRange();
    }

    public void setSelectedMonth(int month) {
        mPickerMonth.setValue(month);
        updateDayRange();
    }

    /**
     * Call after setSelectedYear and setSelectedMonth, so the day column already has that month's
     * maximum.
     */
    public void setSelectedDay(int day) {
        mPickerDay.setValue(day);
    }

    public int getCurrentYear() {
        return mPickerYear.getValue();
    }

    public int getCurrentMonth() {
        return mPickerMonth.getValue();
    }

    public int getCurrentDay() {
        return mPickerDay.getValue();
    }

    /**
     * The selected day at 00:00 in the default time zone.
     */
    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the Date is midnight, and the 1-based month is turned
        // into Calendar's 0-based month.
        calendar.clear();
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
        return calendar.getTime();
    }
}
