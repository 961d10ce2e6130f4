/*
 * Connects TimePickerDialogFragment to its inflated views. The constructor looks up the two wheels
 * and attaches debounced click handlers to the close and confirm views. It keeps those views so
 * unbind can detach them and clear the fragment's wheel fields.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.wheelview.WheelView;

/**
 * 单个时间选择器弹窗的视图绑定
 */
public class TimePickerDialogFragment_ViewBinding implements Unbinder {
    private TimePickerDialogFragment target;

    private View closeView;
    private View confirmView;

    @UiThread
    public TimePickerDialogFragment_ViewBinding(final TimePickerDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is missing or of another
        // type.
        target.mHourWV = Utils.findRequiredViewAsType(source, R.id.hour_wv, "field 'mHourWV'", WheelView.class);
        target.mMinuteWV = Utils.findRequiredViewAsType(source, R.id.minute_wv, "field 'mMinuteWV'", WheelView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClose'");
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onClose once.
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
        TimePickerDialogFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHourWV = null;
        target.mMinuteWV = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // handlers.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
