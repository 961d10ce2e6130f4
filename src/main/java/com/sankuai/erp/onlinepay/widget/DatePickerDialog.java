/*
 * Dialog for picking a date on a wheel picker, starting on the date DateUtil.getCalendar returns,
 * and reporting the result through DateSelectListener. The sure button checks the choice against
 * an optional start date from setDateRange. It either reports the date and dismisses, or shows a
 * toast and stays open. The cancel button goes through cancel() to onCancel.
 */
package com.sankuai.erp.onlinepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.onlinepay.util.ClickThrottle;
import com.sankuai.erp.onlinepay.util.DateUtil;
import com.sankuai.erp.onlinepay.util.ToastUtil;
import com.sankuai.erp.module.vip.widget.datepicker.WheelDatePicker;
import com.sankuai.erp.widget.util.DialogUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框
 */

public class DatePickerDialog extends Dialog implements DialogInterface.OnCancelListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date_picker)
    WheelDatePicker mDatePicker;
    @BindView(R.id.sure)
    View mSure;
    @BindView(R.id.cancel)
    View mCancel;

    private DateSelectListener dateSelectListener;

    public DatePickerDialog(@NonNull Context context) {
        super(context, R.style.pay_record_VDialog);
        DialogUtils.centerDialog(this);
        setContentView(R.layout.pay_record_date_picker_dialog);
        // Binding must follow setContentView so the ids exist, and precede setupViews, which uses
        // the bound fields.
        ButterKnife.bind(this);
        setupViews();
        setOnCancelListener(this);
    }

    private void setupViews() {
        mDatePicker.setItemTextColor(getContext().getResources().getColor(R.color.widgetAssistTextColor));
        mDatePicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.widgetTitleColor));
        mDatePicker.setItemTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.pay_record_sp20));
        mDatePicker.setItemSpace(getContext().getResources().getDimensionPixelSize(R.dimen.pay_record_x_dp14));
        styleDateLabel(mDatePicker.getTextViewYear());
        styleDateLabel(mDatePicker.getTextViewMonth());
        styleDateLabel(mDatePicker.getTextViewDay());
        Calendar c = DateUtil.getCalendar();
        mDatePicker.setSelectedYear(c.get(Calendar.YEAR));
        // Calendar months count from 0 while the picker takes them from 1, hence the +1.
        mDatePicker.setSelectedMonth(c.get(Calendar.MONTH) + 1);
        mDatePicker.setSelectedDay(c.get(Calendar.DATE));
        mSure.setOnClickListener(buttonClickListener);
        mCancel.setOnClickListener(buttonClickListener);
    }

    private void styleDateLabel(TextView textView) {
        textView.setTextSize(20);
        textView.setTextColor(getContext().getResources().getColor(R.color.widgetTitleColor));
    }

    /**
     * Lower bound for the chosen date; all three stay 0 until setDateRange is called, so any
     * positive year passes the check.
     */
    private int startYear, startMonth, startDay;

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }


    /**
     * month is 1-based, as the picker expects.
     */
    public void setDate(int year, int month, int date) {
        mDatePicker.setSelectedYear(year);
        mDatePicker.setSelectedMonth(month);
        mDatePicker.setSelectedDay(date);
    }

    public void setDateRange(int startY, int startM, int startD) {
        startYear = startY;
        startMonth = startM;
        startDay = startD;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * The cancel button, back and a tap outside cancel the dialog, which reaches onCancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (dateSelectListener != null) {
            dateSelectListener.onCancelled();
        }
    }

    public Date getSelectedDate() {
        // Returns whatever the wheels currently show, without the start-date check the sure button
        // applies.
        return mDatePicker.getCurrentDate();
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks refused by ClickThrottle are dropped with no effect.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            if (v.getId() == R.id.sure) {
                int year = mDatePicker.getCurrentYear();
                int month = mDatePicker.getCurrentMonth();
                int day = mDatePicker.getCurrentDay();
                // Year, then month, then day are compared, and the first that differs decides:
                // with a start of month 5 day 10 in year Y, picking Y/5/9 shows a toast that the
                // end can't precede the start, while Y/5/10 or Y/6/1 passes.
                if (year < startYear) {
                    ToastUtil.showToast(getContext(), "结束时间不能早于开始时间");
                    return;
                } else if (year == startYear) {
                    if (month < startMonth) {
                        ToastUtil.showToast(getContext(), "结束时间不能早于开始时间");
                        return;
                    } else if (month == startMonth) {
                        if (day < startDay) {
                            ToastUtil.showToast(getContext(), "结束时间不能早于开始时间");
                            return;
                        }
                    }
                }
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(mDatePicker.getCurrentDate());
                }
                // dismiss() rather than cancel(), so a confirmed choice never reaches onCancelled.
                dismiss();
            } else if (v.getId() == R.id.cancel) {
                // cancel() rather than dismiss(), so the listener's onCancelled runs.
                cancel();
            }
        }
    };

    /**
     * onDateSelected gets the picker's current date only once it passes the range check;
     * onCancelled fires for every cancel.
     */
    public interface DateSelectListener {
        void onCancelled();

        void onDateSelected(Date date);
    }
}
