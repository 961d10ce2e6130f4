/*
 * Shows a dialog for picking a time range: two text views show the start and end times, and one
 * shared pair of hour and minute wheels edits whichever is selected. isStartSelected decides which
 * pair of fields the wheel callbacks write, which hour drives the minute list, and which label
 * updateTimeText refreshes. Tapping a text view flips that flag and moves the wheels to that
 * side's stored values. Values arrive raw from TimeScopeBuilder and are normalized in
 * onViewCreated; confirm hands all four values to the listener.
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
import com.sankuai.erp.component.bosshd.R2;
import com.sankuai.erp.component.bosshd.common.BaseDialogFragment;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelScrollListener;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.AbstractWheelAdapter;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 时间区间选择器弹窗
 */
public class TimeScopeDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.start_time_tv)
    TextView mStartTimeTV;
    @BindView(R2.id.end_time_tv)
    TextView mEndTimeTV;
    @BindView(R2.id.hour_wv)
    WheelView mHourWV;
    @BindView(R2.id.minute_wv)
    WheelView mMinuteWV;

    /**
     * Start and end times; only the side chosen by isStartSelected changes while the wheels
     * scroll.
     */
    private int startHour, startMinute;
    private int endHour, endMinute;
    private int interval;
    /**
     * Starts true, matching the start label being marked selected and the wheels opening on the
     * start time in onViewCreated.
     */
    private boolean isStartSelected = true;

    private AbstractWheelAdapter<TimeScopeItem> hourAdapter, minuteAdapter;

    private OnTimeScopePickedListener listener;

    /**
     * 初始化
     */
    private void normalizeValues() {
        // Fixed first because the minute checks below divide by interval; an unset interval of 0
        // becomes 30.
        if (interval <= 0 || interval > 60) {
            interval = 30;
        }
        // Out-of-range hours default to 00 for the start and to 24 for the end, giving a whole-day
        // range.
        if (startHour < 0 || startHour > 24) {
            startHour = 0;
        }
        // The minute must be a multiple of interval whose index, minute / interval, falls inside
        // the 60 / interval items. With interval 25 the items are 00 and 25, so 50 gives index 2
        // and is reset to 0. Hour 24 also forces 0.
        if (startMinute < 0 || startMinute / interval >= 60 / interval || startMinute % interval != 0 || startHour == 24) {
            startMinute = 0;
        }
        if (endHour < 0 || endHour > 24) {
            endHour = 24;
        }
        if (endMinute < 0 || endMinute / interval >= 60 / interval || endMinute % interval != 0 || endHour == 24) {
            endMinute = 0;
        }
    }

    @OnClick(R2.id.close_iv)
    void onClose() {
        dismiss();
    }

    @OnClick(R2.id.confirm_tv)
    void onConfirm() {
        if (listener != null) {
            // Reports the fields as they stand without dismissing; the listener receives this
            // fragment.
            listener.onTimeScopePicked(this, startHour, startMinute, endHour, endMinute);
        }
    }

    @OnClick(R2.id.start_time_tv)
    void onStartTimeClick() {
        // Acts only when switching sides, so tapping the label that is already selected does
        // nothing.
        if (!isStartSelected) {
            // The flag changes before the minute list is checked because getMinuteCount and
            // buildMinuteItems read the hour of the selected side.
            isStartSelected = true;
            mStartTimeTV.setSelected(true);
            mEndTimeTV.setSelected(false);

            // 视图更新
            mHourWV.setCurrentItem(startHour);
            // The list is rebuilt only when the two sides differ in whether their hour is 24. For
            // example, moving from an end of 24:00 to a start of 09:30 with interval 30 grows it
            // from 1 item to 2.
            if (getMinuteCount() != minuteAdapter.getCount()) {
                minuteAdapter.setItems(buildMinuteItems());
            }
            mMinuteWV.setCurrentItem(startMinute / interval);
        }
    }

    @OnClick(R2.id.end_time_tv)
    void onEndTimeClick() {
        // Mirror of onStartTimeClick for the end side; the flag again changes before the minute
        // list is checked.
        if (isStartSelected) {
            isStartSelected = false;
            mStartTimeTV.setSelected(false);
            mEndTimeTV.setSelected(true);

            // 视图更新
            mHourWV.setCurrentItem(endHour);
            if (getMinuteCount() != minuteAdapter.getCount()) {
                minuteAdapter.setItems(buildMinuteItems());
            }
            mMinuteWV.setCurrentItem(endMinute / interval);
        }
    }

    @Override
    public int getDialogWidth() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.yn553);
    }

    /**
     * 创建视图
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return 视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bosshd_common_dialog_time_scope, container);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        normalizeValues();

        // 初始化时间段选择控件
        mStartTimeTV.setText(String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute));
        // The start label begins selected to match isStartSelected being true.
        mStartTimeTV.setSelected(true);
        mEndTimeTV.setText(String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute));
        mEndTimeTV.setSelected(false);

        // 初始化小时滚轮
        mHourWV.setCyclic(false);
        hourAdapter = new TextWheelAdapter<TimeScopeItem>(getContext(), buildHourItems()) {
            @Override
            public String getText(TimeScopeItem item) {
                return String.format(Locale.getDefault(), "%02d", item.value);
            }
        };
        mHourWV.setViewAdapter(hourAdapter);
        mHourWV.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (hourAdapter == null || hourAdapter.getSelectedItem() == null) {
                    return;
                }

                // 赋值
                if (isStartSelected) {
                    // The hour is stored for whichever side is selected.
                    startHour = hourAdapter.getSelectedItem().value;
                } else {
                    endHour = hourAdapter.getSelectedItem().value;
                }

                // The minute list changes length only when the hour moves onto or off 24. The
                // wheel then resets to its first item, value 0, and that value is stored for the
                // selected side.
                if (getMinuteCount() != minuteAdapter.getCount()) {
                    minuteAdapter.setItems(buildMinuteItems());
                    mMinuteWV.setCurrentItem(0);
                    if (minuteAdapter != null && minuteAdapter.getSelectedItem() != null) {
                        // 赋值
                        if (isStartSelected) {
                            startMinute = minuteAdapter.getSelectedItem().value;
                        } else {
                            endMinute = minuteAdapter.getSelectedItem().value;
                        }
                    }
                }

                // Refreshes only the selected side's label.
                updateTimeText();
            }
        });
        // The wheels open on the start time because isStartSelected begins true; the index equals
        // the hour.
        mHourWV.setCurrentItem(startHour);

        // 初始化分钟滚轮
        mMinuteWV.setCyclic(false);
        minuteAdapter = new TextWheelAdapter<TimeScopeItem>(getContext(), buildMinuteItems()) {
            @Override
            public String getText(TimeScopeItem item) {
                return String.format(Locale.getDefault(), "%02d", item.value);
            }
        };
        mMinuteWV.setViewAdapter(minuteAdapter);
        mMinuteWV.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (minuteAdapter == null || minuteAdapter.getSelectedItem() == null) {
                    return;
                }

                // 赋值
                if (isStartSelected) {
                    startMinute = minuteAdapter.getSelectedItem().value;
                } else {
                    endMinute = minuteAdapter.getSelectedItem().value;
                }

                updateTimeText();
            }
        });
        // The index is minute / interval, so interval 15 with a start minute of 45 selects item 3.
        mMinuteWV.setCurrentItem(startMinute / interval);
    }

    /**
     * Formats the selected side as HH:mm, so 9 and 5 become 09:05; the other label keeps its text.
     */
    private void updateTimeText() {
        if (isStartSelected) {
            mStartTimeTV.setText(String.format(Locale.getDefault(), "%02d:%02d", startHour, startMinute));
        } else {
            mEndTimeTV.setText(String.format(Locale.getDefault(), "%02d:%02d", endHour, endMinute));
        }
    }

    /**
     * 25 items, hours 0 through 24.
     */
    private final List<TimeScopeItem> buildHourItems() {
        List<TimeScopeItem> items = new ArrayList<>(24);
        for (int i = 0; i <= 24; ++i) {
            items.add(new TimeScopeItem(i));
        }

        return items;
    }

    /**
     * Size the minute list must have for the selected side: 1 at hour 24, otherwise 60 / interval.
     */
    private int getMinuteCount() {
        int count;

        // 24点没有分钟或者00分钟
        int hour = isStartSelected ? startHour : endHour;
        if (hour == 24) {
            count = 1;
        } else {
            count = 60 / interval;
        }

        return count;
    }

    /**
     * Builds items 0, interval, 2 × interval and so on below 60 for the selected side's hour, or
     * the single item 0 at hour 24. Its length always matches getMinuteCount.
     */
    private final List<TimeScopeItem> buildMinuteItems() {
        // 24点没有分钟或者00分钟
        int hour = isStartSelected ? startHour : endHour;
        if (hour == 24) {
            List<TimeScopeItem> items = new ArrayList<>(1);
            items.add(new TimeScopeItem(0));
            return items;
        }

        List<TimeScopeItem> items = new ArrayList<>(60 / interval);
        for (int i = 0; i < 60 / interval; ++i) {
            items.add(new TimeScopeItem(i * interval));
        }

        return items;
    }

    private static class TimeScopeItem {
        private int value;

        public TimeScopeItem(int value) {
            this.value = value;
        }
    }

    /**
     * Unset fields stay 0, so an end that is never set stays 00:00; normalizeValues replaces only
     * values outside their ranges with defaults.
     */
    public static class TimeScopeBuilder {
        private int startHour, startMinute;
        private int endHour, endMinute;
        private int interval;
        private OnTimeScopePickedListener listener;

        public TimeScopeBuilder setStartHour(int startHour) {
            this.startHour = startHour;
            return this;
        }

        public TimeScopeBuilder setStartMinute(int startMinute) {
            this.startMinute = startMinute;
            return this;
        }

        public TimeScopeBuilder setEndHour(int endHour) {
            this.endHour = endHour;
            return this;
        }

        public TimeScopeBuilder setEndMinute(int endMinute) {
            this.endMinute = endMinute;
            return this;
        }

        public TimeScopeBuilder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public TimeScopeBuilder setListener(OnTimeScopePickedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimeScopeDialogFragment build() {
            TimeScopeDialogFragment dialogFragment = new TimeScopeDialogFragment();
            dialogFragment.startHour = startHour;
            dialogFragment.startMinute = startMinute;
            dialogFragment.endHour = endHour;
            dialogFragment.endMinute = endMinute;
            dialogFragment.interval = interval;
            dialogFragment.listener = listener;
            return dialogFragment;
        }
    }

    public interface OnTimeScopePickedListener {
        void onTimeScopePicked(DialogFragment dialogFragment, int startHour, int startMinute, int endHour, int endMinute);
    }
}
