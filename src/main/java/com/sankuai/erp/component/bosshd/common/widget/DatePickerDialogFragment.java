/*
 * Shows a dialog for picking one date as a year, a month and a day, held in three int fields. A
 * caller sets these through Builder, where any value left at 0 means "use today". onViewCreated
 * fills in and clamps the date with normalizeDate before handing it to DatePickerView. Each wheel
 * change overwrites the fields, and onSaveInstanceState and onCreate carry them across recreation.
 * onConfirm passes the fields to a DateSelectedCallback, taken from the builder or else from the
 * parent fragment or the activity.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;

import java.util.Calendar;

/**
 * 单日历选择器
 *
 */

public class DatePickerDialogFragment extends BaseDialogFragment {
    private static final int MIN_YEAR = 1950;
    private static final int MAX_YEAR = 2050;
    private static final String KEY_YEAR = "key_year";
    private static final String KEY_MONTH = "key_month";
    private static final String KEY_DAY = "key_day";
    /**
     * Receives the confirmed date with a 1-based month, plus the dialog itself, so the receiver
     * can dismiss it; onConfirm leaves it open.
     */
    public interface DateSelectedCallback {
        void onDateSelected(DialogFragment dialogFragment, int year, int month, int day);
    }

    @BindView(R.id.date_picker_view)
    DatePickerView mDatePickerView;

    /**
     * The month is 1-based (1–12), and 0 in any of these fields means unset until normalizeDate
     * runs.
     */
    private int year;
    private int month;
    private int day;

    private DateSelectedCallback listener;

    @OnClick(R.id.close_iv)
    void onClose() {
        dismiss();
    }

    /**
     * Reports the current fields without closing the dialog; with no listener the tap does
     * nothing.
     */
    @OnClick(R.id.confirm_tv)
    void onConfirm() {
        if (listener != null) {
            listener.onDateSelected(this, year, month, day);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values saved by onSaveInstanceState, so a recreated dialog reopens at the
        // date the user last scrolled to.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR);
            month = savedInstanceState.getInt(KEY_MONTH);
            day = savedInstanceState.getInt(KEY_DAY);
        }
        // A listener given to Builder lives only in a field and is gone after recreation, so this
        // fallback checks the parent fragment first, then the activity.
        if (listener == null) {
            if (getParentFragment() instanceof DateSelectedCallback) {
                listener = (DateSelectedCallback) getParentFragment();
            } else if (getActivity() instanceof DateSelectedCallback) {
                listener = (DateSelectedCallback) getActivity();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    @Override
    public int getDialogWidth() {
        // getDimension converts the resource to pixels, and the int cast truncates it.
        return (int)AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int)AppUtils.getApplication().getResources().getDimension(R.dimen.yn453);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_common_dialog_date_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after onCreate's restore and before setDays, so the picker never receives 0 or an
        // out-of-range value.
        normalizeDate();
        mDatePickerView.setDays(year, month, day);
        // Keeps the fields in step with the wheels; nothing reaches the callback until confirm is
        // tapped.
        mDatePickerView.setOnDateSelectedListener(new DatePickerView.DateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                DatePickerDialogFragment.this.year = year;
                DatePickerDialogFragment.this.month = month;
                DatePickerDialogFragment.this.day = day;
            }
        });
    }

    /**
     * Replaces zeros with today's parts, adding 1 because Calendar.MONTH is 0-based. It then
     * clamps year, month and day in that order, since the day limit depends on the other two. For
     * example, 1900, 13, 40 becomes 1950, 12, 31, and 2023, 2, 31 becomes 2023, 2, 28.
     */
    private void normalizeDate() {
        Calendar calendar = Calendar.getInstance();
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == 0) {
            month = calendar.get(Calendar.MONTH) + 1;
        }
        if (day == 0) {
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        if (year < MIN_YEAR) {
            year = MIN_YEAR;
        } else if (year > MAX_YEAR) {
            year = MAX_YEAR;
        }
        if (month < 1) {
            month = 1;
        } else if (month > 12) {
            month = 12;
        }

        int maxDay = getDaysInMonth(year, month);
        if (day < 1) {
            day = 1;
        } else if (day > maxDay) {
            day = maxDay;
        }
    }

    private int getDaysInMonth(int year, int month) {
        int maxDay = 30;
        // Testing divisibility by 4 is enough here because the year is already clamped to
        // 1950–2050, where the only century year, 2000, is a leap year.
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
     * Copies the chosen values into a new fragment; any field never set stays 0, which
     * normalizeDate later replaces with today.
     */
    public static class Builder {

        private int year;
        private int month;
        private int day;

        private DateSelectedCallback listener;

        public Builder setYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setListener(DateSelectedCallback listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialogFragment build() {
            DatePickerDialogFragment datePickerDF = new DatePickerDialogFragment();
            datePickerDF.year = this.year;
            datePickerDF.month = this.month;
            datePickerDF.day = this.day;
            datePickerDF.listener = this.listener;
            return datePickerDF;
        }
    }

}
