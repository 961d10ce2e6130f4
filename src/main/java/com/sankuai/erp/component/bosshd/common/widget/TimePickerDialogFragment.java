/*
 * Shows a dialog with an hour wheel and a minute wheel, and reports the chosen time to a listener
 * when confirm is tapped. A TimePickerBuilder copies the raw hour, minute, interval and listener
 * into a new fragment. onViewCreated then normalizes those values, fills both wheels, and keeps
 * the hour and minute fields in step with the wheels through scroll-finished callbacks. Hours run
 * from 0 to 24 and minutes are multiples of the interval. Hour 24 allows only minute 0, so the
 * minute list is rebuilt whenever the hour moves onto or off 24.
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
 * 单个时间选择器弹窗
 */
public class TimePickerDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.hour_wv)
    WheelView mHourWV;
    @BindView(R2.id.minute_wv)
    WheelView mMinuteWV;

    /**
     * Current selection; the wheel callbacks write it and onConfirm reads it.
     */
    private int hour, minute;
    /**
     * Minute step; after normalizeValues it lies in 1..60, so 60 / interval is at least 1.
     */
    private int interval;

    private AbstractWheelAdapter<TimePickerItem> hourAdapter, minuteAdapter;

    private OnTimePickedListener listener;

    /**
     * 初始化
     */
    private void normalizeValues() {
        // The interval is fixed first because the minute check below divides by it; a builder that
        // never set it leaves 0, which becomes 30.
        if (interval <= 0 || interval > 60) {
            interval = 30;
        }
        if (hour < 0 || hour > 24) {
            hour = 12;
        }
        // Hour 24 forces minute 0 to match the single-item minute list built for that hour.
        if (minute < 0 || minute >= 60 || minute % interval != 0 || hour == 24) {
            minute = 0;
        }
    }

    @OnClick(R2.id.close_iv)
    void onClose() {
        dismiss();
    }

    @OnClick(R2.id.confirm_tv)
    void onConfirm() {
        // Reports the current fields without dismissing; closing is left to onClose or to the
        // listener, which receives this fragment.
        if (listener != null) {
            listener.onTimePicked(this, hour, minute);
        }
    }

    @Override
    public int getDialogWidth() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.xn400);
    }

    @Override
    public int getDialogHeight() {
        return (int) AppUtils.getApplication().getResources().getDimension(R.dimen.yn453);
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
        View contentView = inflater.inflate(R.layout.bosshd_common_dialog_time_picker, container);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Must run after binding and before the adapters are built, because the item lists and the
        // initial wheel positions depend on the normalized interval and hour.
        normalizeValues();

        // 初始化小时滚轮
        mHourWV.setCyclic(false);
        hourAdapter = new TextWheelAdapter<TimePickerItem>(getContext(), buildHourItems()) {
            @Override
            public String getText(TimePickerItem item) {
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
                // Returns early when the wheel has no selected item, leaving hour unchanged.
                if (hourAdapter == null || hourAdapter.getSelectedItem() == null) {
                    return;
                }

                hour = hourAdapter.getSelectedItem().value;

                // The minute list changes length only when the hour moves onto or off 24 (with
                // interval 15, 4 items versus 1); otherwise the chosen minute is kept as it is.
                if (getMinuteCount() != minuteAdapter.getCount()) {
                    minuteAdapter.setItems(buildMinuteItems());
                    // After a rebuild the wheel goes back to its first item, whose value is 0, and
                    // minute is taken from it.
                    mMinuteWV.setCurrentItem(0);
                    if (minuteAdapter == null || minuteAdapter.getSelectedItem() == null) {
                        return;
                    }

                    minute = minuteAdapter.getSelectedItem().value;
                }
            }
        });
        // The item index equals the hour because buildHourItems lists 0 to 24 in order.
        mHourWV.setCurrentItem(hour);

        // 初始化分钟滚轮
        mMinuteWV.setCyclic(false);
        minuteAdapter = new TextWheelAdapter<TimePickerItem>(getContext(), buildMinuteItems()) {
            @Override
            public String getText(TimePickerItem item) {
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

                minute = minuteAdapter.getSelectedItem().value;
            }
        });
        // Items are multiples of interval, so the index is minute / interval; with interval 15 and
        // minute 45 the wheel starts on item 3.
        mMinuteWV.setCurrentItem(minute / interval);
    }

    /**
     * Returns 25 items, hours 0 through 24.
     */
    private final List<TimePickerItem> buildHourItems() {
        List<TimePickerItem> items = new ArrayList<>(24);
        for (int i = 0; i <= 24; ++i) {
            items.add(new TimePickerItem(i));
        }

        return items;
    }

    /**
     * Number of minute items the current hour needs; it must agree with buildMinuteItems so the
     * hour callback can compare it with the adapter count.
     */
    private int getMinuteCount() {
        if (hour == 24) {  // 24点没有分钟
            return 1;
        }

        return 60 / interval;
    }

    private final List<TimePickerItem> buildMinuteItems() {
        if (hour == 24) {  // 24点没有分钟
            List<TimePickerItem> items = new ArrayList<>(1);
            items.add(new TimePickerItem(0));
            return items;
        }

        List<TimePickerItem> items = new ArrayList<>(60 / interval);
        // Integer division drops any remainder: interval 25 gives 2 items, 00 and 25.
        for (int i = 0; i < 60 / interval; ++i) {
            items.add(new TimePickerItem(i * interval));
        }

        return items;
    }

    /**
     * One wheel entry, used for both hours and minutes; the adapters show value as two digits, so
     * 5 displays as 05.
     */
    private static class TimePickerItem {
        private int value;

        public TimePickerItem(int value) {
            this.value = value;
        }
    }

    /**
     * Fields left unset stay 0; build copies them unchecked and the fragment corrects them later
     * in normalizeValues.
     */
    public static class TimePickerBuilder {
        private int hour, minute;
        private int interval;
        private OnTimePickedListener listener;

        public TimePickerBuilder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public TimePickerBuilder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public TimePickerBuilder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public TimePickerBuilder setListener(OnTimePickedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialogFragment build() {
            TimePickerDialogFragment dialogFragment = new TimePickerDialogFragment();
            dialogFragment.hour = hour;
            dialogFragment.minute = minute;
            dialogFragment.interval = interval;
            dialogFragment.listener = listener;
            return dialogFragment;
        }
    }

    public interface OnTimePickedListener {
        void onTimePicked(DialogFragment dialogFragment, int hour, int minute);
    }
}
