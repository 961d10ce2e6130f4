/*
 * Connects a WeekDayPickerDialogFragment to its layout. It sets the fragment's title text view and
 * recycler view from the root view, and routes taps on the close and confirm views to the
 * fragment's onClose and onConfirm through debouncing listeners. unbind undoes all of this and can
 * succeed only once per binding.
 */
package com.sankuai.erp.component.bosshd.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class WeekDayPickerDialogFragment_ViewBinding implements Unbinder {
    private WeekDayPickerDialogFragment target;

    private View closeView;

    private View confirmView;

    @UiThread
    public WeekDayPickerDialogFragment_ViewBinding(final WeekDayPickerDialogFragment fragment, View source) {
        this.target = fragment;

        // These lookups throw if a view is missing or has the wrong type, naming the field in the
        // message.
        fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);

        closeView = Utils.findRequiredView(source, R.id.close_iv, "method 'onClose'");
        // The debouncing listener keeps a burst of rapid taps from calling onClose repeatedly.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onClose();
                }
            });

        confirmView = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onConfirm();
                }
            });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekDayPickerDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind fails the check above and throws.
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;

        // Listeners are removed before the views are released, so the views no longer hold
        // references back to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
