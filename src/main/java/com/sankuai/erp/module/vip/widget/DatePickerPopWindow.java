/*
 * Shows a popup with a wheel date picker and confirm and cancel buttons, and hands the confirmed
 * date to an OnDatePickedListener. The constructor inflates the layout, binds the views with
 * ButterKnife and preselects the date from VipTimeUtils.getCalendar(). Callers may then replace
 * that date with setDate and set a lower bound with setStartDate. On confirm, clickListener
 * compares the picked year, month and day with that bound, then either keeps the popup open with a
 * toast or reports the date and dismisses.
 */
package com.sankuai.erp.module.vip.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.datepicker.WheelDatePicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopWindow extends PopupWindow {

    private Context context;
    private OnDatePickedListener listener;

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.date_picker)
    WheelDatePicker mDatePicker;
    @BindView(R2.id.sure)
    View mSure;
    @BindView(R2.id.cancel)
    View mCancel;

    /**
     * Lower bound for the confirmed date, checked field by field in clickListener. All three stay
     * 0 until setStartDate is called, so before then any picked year of 0 or more passes. The
     * month must be on the same scale as mDatePicker.getCurrentMonth().
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps refused by ClickThrottle are ignored for both buttons.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            if (view.getId() == R.id.sure) {
                int year = mDatePicker.getCurrentYear();
                int month = mDatePicker.getCurrentMonth();
                int day = mDatePicker.getCurrentDay();
                // the picked date must not be before the start date
                if (year < startYear) {
                    ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                    return;
                } else if (year == startYear) {
                    if (month < startMonth) {
                        ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                        return;
                    } else if (month == startMonth) {
                        if (day < startDay) {
                            ToastUtils.showToastFor(this, "结束时间不能早于开始时间");
                            return;
                        }
                    }
                }
                // The listener is optional; without one, confirm still dismisses. It receives
                // mDatePicker.getCurrentDate(), not a Date built from the three ints checked
                // above.
                if (listener != null) {
                    listener.onDatePicked(mDatePicker.getCurrentDate());
                }
                dismiss();
            } else if (view.getId() == R.id.cancel) {
                // Cancel closes the popup without calling the listener.
                dismiss();
            }
        }
    };

    public DatePickerPopWindow(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.v_date_picker_popwindow, null, false);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Binding must come before initDatePicker, which dereferences mDatePicker, mSure and
        // mCancel.
        ButterKnife.bind(this, contentView);
        initDatePicker();
    }

    private void initDatePicker() {
        mDatePicker.setItemTextColor(context.getResources().getColor(R.color.v_gray_99));
        mDatePicker.setSelectedItemTextColor(context.getResources().getColor(R.color.v_gray_33));
        mDatePicker.setItemTextSize(context.getResources().getDimensionPixelSize(R.dimen.yn20));
        mDatePicker.setItemSpace(context.getResources().getDimensionPixelSize(R.dimen.xn14));
        styleTextView(mDatePicker.getTextViewYear());
        styleTextView(mDatePicker.getTextViewMonth());
        styleTextView(mDatePicker.getTextViewDay());

        Calendar calendar = VipTimeUtils.getCalendar();
        mDatePicker.setSelectedYear(calendar.get(Calendar.YEAR));
        // Calendar months count from 0, so 1 is added and the picker is fed months 1 to 12.
        mDatePicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
        mDatePicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));

        // Both buttons share clickListener, which tells them apart by view id.
        mSure.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }

    private void styleTextView(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.yn20));
        textView.setTextColor(context.getResources().getColor(R.color.v_gray_33));
    }

    public void setTitle(int resId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
    }

    /**
     * Replaces the preselection made in initDatePicker. The month goes to setSelectedMonth
     * unchanged, so it must be 1-based like the value set there.
     */
    public void setDate(int year, int month, int day) {
        mDatePicker.setSelectedYear(year);
        mDatePicker.setSelectedMonth(month);
        mDatePicker.setSelectedDay(day);
    }

    public void setStartDate(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickedListener {
        void onDatePicked(Date date);

        void onCancel();
    }
}
