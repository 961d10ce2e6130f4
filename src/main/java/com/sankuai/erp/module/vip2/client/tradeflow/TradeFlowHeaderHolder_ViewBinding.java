/*
 * Connects the filter bar's layout to the header holder through ButterKnife. Each view is found by
 * ID, cast where needed, and assigned to the holder's fields. The start picker, end picker and
 * clear button also get debounced click listeners that call showStartTimePicker, showEndTimePicker
 * and clickClearView. The search button gets no listener here, because setSearchListener attaches
 * one at runtime. unbind clears all twelve fields and removes the three click listeners through
 * the view references kept for that purpose.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.widget.Vip2RoundCornerRadioGroup;
import com.sankuai.erp.module.vip2.widget.spinner.Vip2SpinnerView;

public class TradeFlowHeaderHolder_ViewBinding implements Unbinder {
    private TradeFlowHeaderHolder target;

    /**
     * These three views are kept only so unbind can detach their click listeners after the
     * holder's fields are nulled.
     */
    private View startTimePickerView;
    private View endTimePickerView;
    private View clearView;

    @UiThread
    public TradeFlowHeaderHolder_ViewBinding(final TradeFlowHeaderHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.time_picker_start, "field 'mStartTimePicker' and method 'showStartTimePicker'");
        target.mStartTimePicker = view;
        startTimePickerView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens one picker,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStartTimePicker();
            }
        });
        target.mTimeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'mTimeStart'", TextView.class);
        target.mTimeStartIv = Utils.findRequiredViewAsType(source, R.id.time_start_iv, "field 'mTimeStartIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.time_picker_end, "field 'mEndTimePicker' and method 'showEndTimePicker'");
        target.mEndTimePicker = view;
        endTimePickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEndTimePicker();
            }
        });
        target.mTimeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'mTimeEnd'", TextView.class);
        target.mTimeEndIv = Utils.findRequiredViewAsType(source, R.id.time_end_iv, "field 'mTimeEndIv'", ImageView.class);
        target.mRadioGroupTime = Utils.findRequiredViewAsType(source, R.id.radio_group_time, "field 'mRadioGroupTime'", Vip2RoundCornerRadioGroup.class);
        target.mRadioButtonToday = Utils.findRequiredViewAsType(source, R.id.radio_button_today, "field 'mRadioButtonToday'", RadioButton.class);
        target.mTradeTypePicker = Utils.findRequiredViewAsType(source, R.id.trade_type_picker, "field 'mTradeTypePicker'", Vip2SpinnerView.class);
        target.mSpaceView = Utils.findRequiredView(source, R.id.trade_type_picker_space, "field 'mSpaceView'");
        target.mSearchDo = Utils.findRequiredViewAsType(source, R.id.tv_trade_flow_search, "field 'mSearchDo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_trade_flow_clear, "field 'mClearSearch' and method 'clickClearView'");
        // The clear view is used both as a field and as a click source, so it is found once and
        // then cast to TextView for the field.
        target.mClearSearch = Utils.castView(view, R.id.tv_trade_flow_clear, "field 'mClearSearch'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeFlowHeaderHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStartTimePicker = null;
        target.mTimeStart = null;
        target.mTimeStartIv = null;
        target.mEndTimePicker = null;
        target.mTimeEnd = null;
        target.mTimeEndIv = null;
        target.mRadioGroupTime = null;
        target.mRadioButtonToday = null;
        target.mTradeTypePicker = null;
        target.mSpaceView = null;
        target.mSearchDo = null;
        target.mClearSearch = null;

        // The listeners are removed through the kept views because the holder's fields were
        // already nulled above.
        startTimePickerView.setOnClickListener(null);
        startTimePickerView = null;
        endTimePickerView.setOnClickListener(null);
        endTimePickerView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
