/*
 * Shows a dialog for choosing a date range, with one DatePickerView shared by a start label and an
 * end label. The labels act as tabs: startSelected decides which Calendar the wheels edit, and
 * tapping the inactive label loads its date into the picker. onViewCreated fills missing dates
 * with the current time, clamps them through initDates, and shows both as yyyyMMdd text. After
 * that, each wheel change writes into the active Calendar and its label. onConfirm hands both
 * Calendars to the ScopeConfirmListener set through Builder.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期区间选择器
 *
 */

public class DateScopeDialogFragment extends BaseDialogFragment {
    private static final int MIN_YEAR = 1950;
    private static final int MAX_YEAR = 2050;

    /**
     * Receives the same Calendar objects the dialog edits, not copies, along with the dialog
     * itself, which onConfirm leaves open.
     */
    public interface ScopeConfirmListener {
        void onScopeConfirmed(DialogFragment dialogFragment, Calendar startDate, Calendar endDate);
    }

    /**
     * These are the caller's Calendar objects, taken by reference from Builder, so every set call
     * here changes them. When either is null, initDates falls back to the current time.
     */
    private Calendar startDate;
    private Calendar endDate;

    @BindView(R.id.date_picker_view)
    DatePickerView mDatePickerView;
    @BindView(R.id.start_date_tv)
    TextView mStartDateTV;
    @BindView(R.id.end_date_tv)
    TextView mEndDateTV;

    /**
     * True while the start label is the one being edited; the dialog opens on the start label.
     */
    private boolean startSelected = true;

    private ScopeConfirmListener listener;

    @OnClick(R.id.close_iv)
    void onClose() {
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    void onConfirm() {
        if (listener != null) {
            listener.onScopeConfirmed(this, startDate, endDate);
        }
    }

    @OnClick(R.id.start_date_tv)
    void onStartDateClick() {
        // The guard skips reloading the wheels when start is already active; the +1 turns
        // Calendar's 0-based month into the picker's 1-based month.
        if (!startSelected) {
            startSelected = true;
            mStartDateTV.setSelected(true);
            mEndDateTV.setSelected(false);
            mDatePickerView.setDays(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
        }
    }

    @OnClick(R.id.end_date_tv)
    void onEndDateClick() {
        if (startSelected) {
            startSelected = false;
            mStartDateTV.setSelected(false);
            mEndDateTV.setSelected(true);
            mDatePickerView.setDays(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DAY_OF_MONTH));
        }

    }

    @Override
    public int getDialogWidth() {
        return (int)AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int)AppUtils.getApplication().getResources().getDimension(R.dimen.yn553);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bosshd_common_dialog_date_scope, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initDates();
        mStartDateTV.setSelected(startSelected);
        mEndDateTV.setSelected(!startSelected);
        // SimpleDateFormat with yyyyMMdd here and %d%02d%02d in the listener give the same text;
        // for example, 2024, 3, 5 shows as 20240305.
        mStartDateTV.setText(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(startDate.getTime()));
        mEndDateTV.setText(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(endDate.getTime()));
        mDatePickerView.setDays(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
        mDatePickerView.setOnDateSelectedListener(new DatePickerView.DateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The picker reports a 1-based month, so month - 1 converts it for Calendar.set,
                // and only the Calendar of the active label changes.
                if (startSelected) {
                    startDate.set(year, month - 1, day);
                    mStartDateTV.setText(String.format(Locale.getDefault(),"%d%02d%02d", year, month, day));
                } else {
                    endDate.set(year, month - 1, day);
                    mEndDateTV.setText(String.format(Locale.getDefault(),"%d%02d%02d", year, month, day));
                }
            }
        });
    }

    /**
     * Null dates, as from a Builder without setStartDate or setEndDate, become the current time.
     * Start is clamped before end because clampEndDate compares against it.
     */
    private void initDates() {
        if (startDate == null) {
            startDate = Calendar.getInstance();
        } if (endDate == null) {
            endDate = Calendar.getInstance();
        }
        clampStartDate();
        clampEndDate();
    }

    /**
     * Limits the year to MIN_YEAR..MAX_YEAR and then checks the month and day; for example, a
     * start of 1900-06-15 becomes 1950-06-15.
     */
    private void clampStartDate() {
        if (startDate.get(Calendar.YEAR) < MIN_YEAR) {
            startDate.set(Calendar.YEAR, MIN_YEAR);
        } else if (startDate.get(Calendar.YEAR) > MAX_YEAR) {
            startDate.set(Calendar.YEAR, MAX_YEAR);
        }

        clampMonth(startDate);

        int maxDay = getMaxDay(startDate);
        if (startDate.get(Calendar.DAY_OF_MONTH) < 1) {
            startDate.set(Calendar.DAY_OF_MONTH, 1);
        } else if (startDate.get(Calendar.DAY_OF_MONTH) > maxDay) {
            startDate.set(Calendar.DAY_OF_MONTH, maxDay);
        }
    }

    private void clampEndDate() {
        // An end earlier than start is replaced by a copy of start's time, so the range is shown
        // on or after start when first opened.
        if (endDate.compareTo(startDate) < 0) {
            endDate.setTime(startDate.getTime());
        }
        clampMonth(endDate);

        int maxDay = getMaxDay(endDate);
        if (endDate.get(Calendar.DAY_OF_MONTH) < 1) {
            endDate.set(Calendar.DAY_OF_MONTH, 1);
        } else if (endDate.get(Calendar.DAY_OF_MONTH) > maxDay) {
            endDate.set(Calendar.DAY_OF_MONTH, maxDay);
        }
    }

    private void clampMonth(Calendar calendar) {
        if (calendar.get(Calendar.MONTH) < Calendar.JANUARY) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        } else if (calendar.get(Calendar.MONTH) > Calendar.DECEMBER) {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        }
    }

    /**
     * getActualMaximum uses the calendar's own year and month, so leap years count, giving 29 for
     * February 2024.
     */
    private int getMaxDay(Calendar calendar) {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * build passes the Calendars and the listener through unchanged; unset dates stay null until
     * initDates fills them, and an unset listener makes confirm do nothing.
     */
    public static class Builder {
        private Calendar startDate;
        private Calendar endDate;
        private ScopeConfirmListener listener;

        public Builder setStartDate(Calendar startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Calendar endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setListener(ScopeConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public DateScopeDialogFragment build() {
            DateScopeDialogFragment df = new DateScopeDialogFragment();
            df.startDate = this.startDate;
            df.endDate = this.endDate;
            df.listener = this.listener;
            return df;
        }
    }
}
