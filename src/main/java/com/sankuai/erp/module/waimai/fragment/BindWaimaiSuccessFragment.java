/*
 * Success page of the bind flow, with two buttons. How-to-close logs a click and asks the parent
 * to switch to page index 5. Complete logs a click, asks the parent to refresh, sets the Waimai
 * status flag on WaimaiBindStatusHelper and posts a PlaceholderBean on the event bus. Page view
 * and disappear events, keyed by getCid, are logged in onStart and onStop.
 */
package com.sankuai.erp.module.waimai.fragment;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.bean.PlaceholderBean;
import com.sankuai.erp.module.waimai.dialog.BindWaimaiContracts;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class BindWaimaiSuccessFragment extends BaseBindWaimaiFragment {

    @BindView(R.id.how_to_close)
    View mHowToClose;

    @BindView(R.id.tv_complete)
    View mComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_bindwaimai_success;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields must already be bound here, because calling setOnClickListener on a null
        // field throws NullPointerException.
        bindClickListeners();
    }

    private void bindClickListeners() {

        mHowToClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.moduleClick(PageCidUtil.getPageInfoKey(BindWaimaiSuccessFragment.this), getCid(), "b_s4s90ic8");
                switchPage(5);
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.moduleClick(PageCidUtil.getPageInfoKey(BindWaimaiSuccessFragment.this), getCid(), "b_ckueo4yt");
                // The parent refresh comes first, then the status flag, then the bus event, so the
                // flag is already set when any event-bus subscriber runs.
                refresh();
                WaimaiBindStatusHelper.INSTANCE.setMTWaimaiStatus(true);
                EventBusHelper.getBus().post(new PlaceholderBean());
            }
        });
    }

    /**
     * getPresenter returns this null, so the page runs without a presenter.
     */
    public BindWaimaiContracts.IBindWaimaiPresenter providePresenter() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with pageDisappear in onStop; both use the same page key and cid.
        StatisticsUtil.pageView(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public void onStop() {
        super.onStop();
        StatisticsUtil.pageDisappear(PageCidUtil.getPageInfoKey(this), getCid());
    }

    @Override
    public String getCid() {
        return "c_eco_zlzc1et0";
    }

    @Override
    public BindWaimaiContracts.IBindWaimaiPresenter getPresenter() {
        return providePresenter();
    }
}
