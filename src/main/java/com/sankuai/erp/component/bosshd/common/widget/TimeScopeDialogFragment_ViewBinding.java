/*
 * Connects TimeScopeDialogFragment to its inflated views. It looks up both wheels, binds the start
 * and end text views as fields that are also click targets, and attaches debounced handlers to the
 * start, end, close and confirm views. The four clickable views are kept so unbind can detach
 * their listeners and clear the fragment's view fields.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;

/**
 * 时间区间选择器弹窗的视图绑定
 */
public class TimeScopeDialogFragment_ViewBinding implements Unbinder {
    private TimeScopeDialogFragment target;

    private View startTimeView;
    private View endTimeView;
    private View closeView;
    private View confirmView;

    @UiThread
    public TimeScopeDialogFragment_ViewBinding(final TimeScopeDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the view is absent or is not a
        // WheelView.
        target.mHourWV = Utils.findRequiredViewAsType(source, R.id.hour_wv, "field 'mHourWV'", WheelView.class);
        target.mMinuteWV = Utils.findRequiredViewAsType(source, R.id.minute_wv, "field 'mMinuteWV'", WheelView.class);

        View view;
        // The same view serves as both field and click target, so it is looked up once and then
        // checked as a TextView by castView.
        view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'mStartTimeTV' and method 'onStartTimeClick'");
        target.mStartTimeTV = Utils.castView(view, R.id.start_time_tv, "field 'mStartTimeTV'", TextView.class);
        startTimeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // side switch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTV' and method 'onEndTimeClick'");
        target.mEndTimeTV = Utils.castView(view, R.id.end_time_tv, "field 'mEndTimeTV'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEndTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TimeScopeDialogFragment target = this.target;
        // A second call throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHourWV = null;
        target.mMinuteWV = null;
        target.mStartTimeTV = null;
        target.mEndTimeTV = null;

        // Detaching the listeners stops each view from holding the fragment through its anonymous
        // handler.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
