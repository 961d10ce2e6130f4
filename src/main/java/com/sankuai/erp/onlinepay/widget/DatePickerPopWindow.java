/*
 * Builds a white, focusable popup with a spinner-style DatePicker above two equal-width buttons,
 * clear and confirm. Both buttons close the popup before they tell the listener anything, and
 * confirm turns the picker's fields into a Date at the start of the chosen day. setSelectedDate
 * and setMinDate take months numbered 1 to 12 and subtract one, because the framework picker
 * counts months from 0.
 */
package com.sankuai.erp.onlinepay.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择下拉窗, 月份按 1-12 传入
 */
public class DatePickerPopWindow extends PopupWindow {

    public interface DateSelectListener {
        void onDateSelected(Date selectedDate);

        void onDateCleared();
    }

    private final DatePicker datePicker;
    private DateSelectListener dateSelectListener;

    public DatePickerPopWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With the background drawable set below, a touch outside the popup closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        root.addView(datePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button clear = new Button(context);
        clear.setText("清除");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, and it closes even when no listener is set.
                dismiss();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateCleared();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dateSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear() zeroes the hour, minute, second and millisecond, so the Date falls
                    // at the start of the day rather than carrying the current clock time.
                    // getMonth() is already 0-based, so it is passed on unchanged.
                    calendar.clear();
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    dateSelectListener.onDateSelected(calendar.getTime());
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly. The confirm button gets its own copy of
        // these params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(clear, params);
        buttons.addView(confirm, new LinearLayout.LayoutParams(params));
        root.addView(buttons);
        setContentView(root);
    }

    public void setSelectedDate(int year, int month, int day) {
        // With month 3, the picker is set to March, which it stores as 2.
        datePicker.updateDate(year, month - 1, day);
    }

    public void setMinDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The limit sits at the start of that day, so the minimum day itself can still be picked.
        calendar.clear();
        calendar.set(year, month - 1, day);
        datePicker.setMinDate(calendar.getTimeInMillis());
    }

    public void setDateSelectListener(DateSelectListener listener) {
        dateSelectListener = listener;
    }
}
