/*
 * Connects the trade-flow fragment's layout to its five view fields through ButterKnife. The
 * constructor looks up each view by ID in the inflated source view, casts it, and assigns it to
 * the fragment. A missing view or one of the wrong type throws at bind time. unbind nulls the same
 * fields so the fragment stops holding the views.
 */
package com.sankuai.erp.module.vip2.client.tradeflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.PageSwitchLayout;

public class TradeFlowFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private TradeFlowFragment target;

    @UiThread
    public TradeFlowFragment_ViewBinding(TradeFlowFragment target, View source) {
        this.target = target;

        target.mStartTable = Utils.findRequiredViewAsType(source, R.id.vip2_trade_flow_form, "field 'mStartTable'", SmartTable.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.vip2_trade_flow_title, "field 'mTitleLayout'", CommonPageTitleLayout.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_vip2_trade_flow_header, "field 'mHeaderLayout'", LinearLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.vip2_trade_flow_empty, "field 'mEmptyLayout'", LinearLayout.class);
        target.mPageSwitchLayout = Utils.findRequiredViewAsType(source, R.id.vip2_trade_flow_page_switcher, "field 'mPageSwitchLayout'", PageSwitchLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeFlowFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call is caught by the check
        // above.
        this.target = null;

        target.mStartTable = null;
        target.mTitleLayout = null;
        target.mHeaderLayout = null;
        target.mEmptyLayout = null;
        target.mPageSwitchLayout = null;
    }
}
