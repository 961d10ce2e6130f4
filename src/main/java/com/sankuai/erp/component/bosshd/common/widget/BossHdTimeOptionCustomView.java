/*
 * A clickable bar that shows a chosen date range as start and end dates and opens a date-range
 * picker dialog to change it. The range lives in timeInterval as a two-element millisecond array,
 * seeded from TimeUtils.getDayRange(30, true) when the view is inflated. The dialog's confirm
 * button checks the pick and updates the text. It then tells the listener the old and new ranges,
 * and only after that stores the new range.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.framework.util.DateUtils;

import java.util.Calendar;

public class BossHdTimeOptionCustomView extends LinearLayout implements View.OnClickListener {

    private TextView displayTimeText;
    private OnTimeIntervalChangeListener intervalChangeListener;
    private long[] timeInterval;

    /**
     * 62 days in milliseconds: 62*24*3600 = 5,356,800 fits in an int, and the trailing 1000L makes
     * the final product a long, 5,356,800,000.
     */
    public static final long MAX_RANGE_MILLIS = 62 * 24 * 3600 * 1000L;

    public BossHdTimeOptionCustomView(Context context) {
        this(context, null);
    }

    public BossHdTimeOptionCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossHdTimeOptionCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bosshd_time_select_toolbar_custom, this, true);
        // The whole bar is the click target, so any tap opens the picker.
        setOnClickListener(BossHdTimeOptionCustomView.this);
        displayTimeText = findViewById(R.id.display_time_text);
        timeInterval = TimeUtils.getDayRange(30, true);
        showInterval(timeInterval);
    }

    public void setOnTimeIntervalChangeListener(OnTimeIntervalChangeListener listener) {
        this.intervalChangeListener = listener;
    }

    public long[] getTimeInterval() {
        // When the field is null, a fresh getDayRange(30, true) result is returned without being
        // stored.
        return timeInterval == null ? TimeUtils.getDayRange(30, true) : timeInterval;
    }

    @Override
    public void onClick(View v) {
        final BossHdDateScopePickerView picker = new BossHdDateScopePickerView(getContext());
        picker.setMode(3);
        Calendar scopeBegin = Calendar.getInstance();
        // clear() resets every field before set, so the earliest selectable moment is 00:00 on 1
        // September 2016, since Calendar months count from 0.
        scopeBegin.clear();
        scopeBegin.set(2016, 8, 1);
        Calendar scopeEnd = TimeUtils.getHourCalendar(1);
        picker.setScope(scopeBegin, scopeEnd);
        // A null range is replaced by getDayRange(0, true) and kept, because indices 0 and 1 are
        // read on the next line.
        timeInterval = timeInterval == null ? TimeUtils.getDayRange(0, true) : timeInterval;
        picker.setSelectedTime(timeInterval[0], timeInterval[1]);
        picker.setShortStyle(true);
        picker.refresh();
        // The dialog needs an Activity; with any other context the click builds the picker but
        // shows nothing.
        if (getContext() instanceof Activity) {
            CommonDialog.Builder.create((Activity)getContext()).setTitle("日期范围").setContentView(picker)
                    .setRightButton("确定", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, View v) {
                            Calendar beginTime = picker.getStart();
                            Calendar endTime = picker.getEnd();
                            // Only a start strictly before the end is accepted; equal or reversed
                            // picks show a toast and call setDismissOnButtonClick(false).
                            if (beginTime.compareTo(endTime) < 0) {
                                long[] interval = new long[] {
                                        beginTime.getTimeInMillis(), endTime.getTimeInMillis()
                                };
                                // A span of exactly 62 days passes; 62 days plus one millisecond
                                // shows the over-62-days toast.
                                if (interval[1] - interval[0] > BossHdTimeOptionCustomView.MAX_RANGE_MILLIS) {
                                    ToastUtils.showShortRes(R.string.bosshd_time_over_62_days);
                                    dialog.setDismissOnButtonClick(false);
                                    return;
                                }
                                dialog.setDismissOnButtonClick(true);
                                showInterval(interval);
                                if (intervalChangeListener != null) {
                                    // The listener receives the previous timeInterval as
                                    // oldInterval, because the field is assigned only after this
                                    // call.
                                    intervalChangeListener.onIntervalChanged(timeInterval, interval);
                                }
                                timeInterval = interval;
                            }
                            else {
                                dialog.setDismissOnButtonClick(false);
                                ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                            }
                        }
                    }).show();
        }
    }

    private void showInterval(long[] interval) {
        if (interval != null) {
            // Dates are shown as yyyy/MM/dd joined by 至; a null range shows the please-choose
            // string instead.
            String startString = DateUtils.formatMillis(interval[0], "yyyy/MM/dd");
            String endString = DateUtils.formatMillis(interval[1], "yyyy/MM/dd");
            displayTimeText.setText(String.format("%s 至 %s", startString, endString));
        }
        else {
            displayTimeText.setText(R.string.bosshd_please_choose_time);
        }
    }

    public interface OnTimeIntervalChangeListener {
        void onIntervalChanged(long[] oldInterval, long[] newInterval);
    }
}
