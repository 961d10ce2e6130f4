/*
 * Tips page whose swipe and bind state follow the close-order-tip flag in WaimaiBindStatusHelper.
 * Its subtitle comes from a string resource. goToNextStep logs a click and switches the parent to
 * page index 4. Page view and disappear events are logged on start and stop, and no presenter is
 * provided.
 */
package com.sankuai.erp.module.waimai.fragment;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiContracts;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class CloseWaimaiOrderTipsFragment extends BaseBindWaimaiFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_close_waimai_order_tips;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public BindWaimaiContracts.IBindWaimaiPresenter providePresenter() {
        return null;
    }


    /**
     * These two flags are always opposite: with the tip flag true, swiping is off and binding is
     * on; with it false, the reverse.
     */
    @Override
    public boolean isSwipeEnabled() {
        return !isCloseOrderTipEnabled();
    }

    @Override
    public boolean isBindEnabled() {
        return isCloseOrderTipEnabled();
    }

    @Override
    public String getSubtitle() {
        return getResources().getString(R.string.waimai_how_to_close_waimai_order_tips);
    }

    @Override
    public void goToNextStep() {
        StatisticsUtil.moduleClick(PageCidUtil.getPageInfoKey(this), getCid(), "b_4hbh4wqq");
        // When no parent listener was found, switchPage does nothing, but the click is still
        // logged.
        switchPage(4);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsUtil.pageView(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public String getCid() {
        return "c_vj0nde0v";
    }

    @Override
    public BindWaimaiContracts.IBindWaimaiPresenter getPresenter() {
        return providePresenter();
    }
}
