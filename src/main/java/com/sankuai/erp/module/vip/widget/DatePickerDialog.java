/*
 * Dialog showing a year/month/day wheel that opens on today's date. The constructor inflates the
 * layout, binds the views, styles the wheel and registers the dialog as its own cancel listener.
 * On the sure button, the picked date is checked against the start date from setDateRange. A valid
 * date is passed to the callback and the dialog closes. The cancel button and any other cancel of
 * the dialog reach the callback through onCancel. Set the callback and range before the user
 * confirms, or they are not applied.
 */
package com.sankuai.erp.module.vip.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.datepicker.WheelDatePicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends Dialog
        implements DialogInterface.OnCancelListener {

    /**
     * ButterKnife.bind fills these in the constructor, and the binding class assigns them
     * directly, so they cannot be private.
     */
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.date_picker) WheelDatePicker mDatePicker;
    @BindView(R.id.sure) View mSure;
    @BindView(R.id.cancel) View mCancel;

    /**
     * Optional; when null, picks and cancels are simply not reported.
     */
    private DatePickerCallback callback;

    /**
     * These default to 0, so without setDateRange every picked date passes the check on confirm.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.VDialog_Base);
        setContentView(R.layout.v_date_picker_dialog);
        // initView reads mDatePicker, mSure and mCancel, so it has to run after bind has filled
        // them.
        ButterKnife.bind(this);
        initView();
        // With this listener set, every cancel of the dialog, not just the cancel button, reaches
        // callback.onCancelled.
        setOnCancelListener(this);
    }

    private void initView() {
        mDatePicker.setItemTextColor(getContext().getResources().getColor(R.color.v_gray_99));
        mDatePicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.v_gray_33));
        mDatePicker.setItemTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.yn20));
        mDatePicker.setItemSpace(getContext().getResources().getDimensionPixelSize(R.dimen.xn14));
        styleTextView(mDatePicker.getTextViewYear());
        styleTextView(mDatePicker.getTextViewMonth());
        styleTextView(mDatePicker.getTextViewDay());

        Calendar now = VipTimeUtils.getCalendar();
        mDatePicker.setSelectedYear(now.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based but the picker's month is 1-based: January is 0 here and 1 in
        // the picker. setSelectedDate and setDateRange take the 1-based month.
        mDatePicker.setSelectedMonth(now.get(Calendar.MONTH) + 1);
        mDatePicker.setSelectedDay(now.get(Calendar.DAY_OF_MONTH));

        mSure.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    private void styleTextView(TextView tv) {
        // getDimensionPixelSize already gives pixels, so the size is passed in px units rather
        // than scaled again as sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.yn20));
        tv.setTextColor(getContext().getResources().getColor(R.color.v_gray_33));
    }

    @Override
    public void setTitle(@StringRes int textId) {
        mTitle.setText(textId);
    }

    public void setDialogTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Only moves the wheels. The start date is unchanged, so a date set here that is earlier than
     * it is still refused on confirm.
     */
    public void setSelectedDate(int year, int month, int day) {
        mDatePicker.setSelectedYear(year);
        mDatePicker.setSelectedMonth(month);
        mDatePicker.setSelectedDay(day);
    }

    /**
     * 设置开始日期,确认时所选日期不能早于该日期
     */
    public void setDateRange(int setYear, int setMonth, int setDay) {
        // Example: after setDateRange(2024, 3, 10), picking 2024-3-9 shows the toast, while
        // 2024-3-10 or 2024-4-1 is accepted.
        this.startYear = setYear;
        this.startMonth = setMonth;
        this.startDay = setDay;
    }

    public void setCallback(DatePickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks refused by the throttle are dropped entirely.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }

            if (v.getId() == R.id.sure) {
                int selectedYear = mDatePicker.getCurrentYear();
                int selectedMonth = mDatePicker.getCurrentMonth();
                int selectedDay = mDatePicker.getCurrentDay();
                // Compares year, then month, then day. A date equal to the start date is accepted.
                if (selectedYear < startYear) {
                    // Here this is the anonymous listener, not the dialog; showToastFor only needs
                    // it to be non-null.
                    ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                    return;
                } else if (selectedYear == startYear) {
                    if (selectedMonth < startMonth) {
                        ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                        return;
                    } else if (selectedMonth == startMonth) {
                        if (selectedDay < startDay) {
                            ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                }
                if (callback != null) {
                    callback.onDateSelected(mDatePicker.getCurrentDate());
                }
                // Dismisses only after a valid pick. A rejected date leaves the dialog open.
                DatePickerDialog.this.dismiss();
            } else if (v.getId() == R.id.cancel) {
                // Uses cancel() instead of dismiss() so that onCancel runs and the callback gets
                // onCancelled.
                DatePickerDialog.this.cancel();
            }
        }
    };

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onCancelled();
        }
    }

    /**
     * Returns the wheel's current value whether or not it passes the start-date check.
     */
    public Date getSelectedDate() {
        return mDatePicker.getCurrentDate();
    }

    /**
     * On a valid confirm, onDateSelected runs once before the dialog closes. onCancelled runs
     * whenever the dialog is cancelled.
     */
    public interface DatePickerCallback {
        void onDateSelected(Date date);

        void onCancelled();
    }
}
