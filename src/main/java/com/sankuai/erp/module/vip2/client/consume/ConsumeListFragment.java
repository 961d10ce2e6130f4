/*
 * Lists consumption bills in a paged table with summary totals, acting as the ConsumeView driven
 * by ConsumeListPresenter. initData sets up a filter covering today and the presenter. bindView
 * wires three inputs — table cell clicks, the search header and the page switcher — and each is
 * throttled by ClickThrottle. The search header and page switcher re-run searchBills with the
 * single shared mSearchParam, and table clicks ask the presenter for the bill detail. The
 * presenter answers through showBills, showSummary, showMemberMode, showError and the loading
 * calls. onPageShow refreshes the list while the consume tab is selected, and onDestroy releases
 * the presenter.
 */
package com.sankuai.erp.module.vip2.client.consume;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBeanInner;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.R2;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.OnSearchListener;
import com.sankuai.erp.module.vip2.client.StoreSearchViewHolder;
import com.sankuai.erp.module.vip2.client.home.fragment.VipHomeFragment;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.FormatUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.listener.CellClickListener;
import com.sankuai.erp.widget.view.PageSwitchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */

public class ConsumeListFragment extends BaseFragment implements ConsumeView {

    private static final String TAG = VipUtils.buildLogTag("ConsumeListFragment");
    /**
     * Created in initData; the listeners check for null because they can fire before it exists.
     */
    private ConsumeListPresenter mPresenter;

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_consume_list;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.vip2_consume_list);
    }

    @BindView(R2.id.vip2_consume_store_ll_header)
    View mHeaderView;

    @BindView(R2.id.vip2_consume_should_check)
    TextView mTVShouldCheck;

    @BindView(R2.id.vip2_consume_non_store_pay)
    TextView mTVNonStorePay;

    @BindView(R2.id.vip2_consume_store_pay)
    TextView mTVStorePay;

    @BindView(R2.id.vip2_consume_store_grant)
    TextView mTVStoreGrant;

    @BindView(R2.id.vip2_consume_info)
    TextView mTVConsumeInfo;

    /**
     * Table whose rows are VIPBillBeanInner wrappers built in showBills.
     */
    @BindView(R2.id.vip2_consume_form)
    SmartTable<VIPBillBeanInner> mStartTable;

    @BindView(R2.id.vip2_consume_list_empty)
    View mLayoutEmpty;

    @BindView(R2.id.vip2_consume_page_switcher)
    PageSwitchLayout mLayoutPageSwitcher;

    /**
     * Built in bindView and used by showBills without a null check, so bindView must run before
     * any result arrives.
     */
    private ConsumeTableBuilder mTableAdapter;
    /**
     * One mutable filter shared by every listener. Fields persist between calls, so a page switch
     * keeps the last member number and time range.
     */
    private ParameterBillInfoFilter mSearchParam;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mSearchParam = new ParameterBillInfoFilter();
        // reset runs first, then the range is narrowed to the start and end of the current day,
        // which is what the first search uses.
        mSearchParam.reset();
        mSearchParam.startTime = VipTimeUtils.startOfDay(VipTimeUtils.currentTime());
        mSearchParam.endTime = VipTimeUtils.endOfDay(VipTimeUtils.currentTime());
        mPresenter = new ConsumeListPresenter(this);
    }

    @Override
    protected void bindView() {
        super.bindView();
        SdkLog.info(TAG, "bindView()");
        mTableAdapter = new ConsumeTableBuilder(mStartTable, new CellClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String colVal, String iconVal, int i, Rect rect, PointF pointF) {
                // Rapid repeat taps are dropped before reaching the presenter.
                if (!ClickThrottle.tryAcquire()) {
                    return;
                }
                if (mPresenter != null) {
                    SdkLog.info(TAG, "OnColumnItemClickListener i is " + i);
                    // Only the clicked row index is passed; the presenter maps it to a bill.
                    mPresenter.showBillDetail(i);
                }
            }
        });
        new StoreSearchViewHolder(mHeaderView).setSearchListener(new OnSearchListener() {
            @Override
            public void onSearch(String memberNo, long startTime, long endTime) {
                if (!ClickThrottle.tryAcquire()) {
                    return;
                }
                if (mPresenter != null) {
                    mSearchParam.memberNo = memberNo;
                    mSearchParam.startTime = startTime;
                    mSearchParam.endTime = endTime;
                    // A new search goes back to page 1, so a page number left from an earlier,
                    // longer result is not reused.
                    mSearchParam.pageNo = 1;
                    SdkLog.info(TAG, "OnConsumeStoreListener mSearchParam is " + mSearchParam);
                    mPresenter.searchBills(mSearchParam);
                }

            }
        });
        mLayoutPageSwitcher.setOnPageSelectedListener(new PageSwitchLayout.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int no) {
                if (!ClickThrottle.tryAcquire()) {
                    return;
                }
                if (mPresenter != null) {
                    // Only pageNo changes here; member number and times stay as the last search
                    // set them.
                    mSearchParam.pageNo = no;
                    SdkLog.info(TAG, "PageSwitchLayout.OnPageSelectedListener mSearchParam is " + mSearchParam);
                    mPresenter.searchBills(mSearchParam);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is forwarded as hidden state, inverted: becoming visible calls
        // onHiddenChanged(false). The isAdded guard skips calls made before the fragment is
        // attached.
        if (isAdded()){
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @Override
    protected void onPageShow() {
        // Refreshes only while the consume tab is selected and initData has built both the
        // presenter and the filter.
        if(VipHomeFragment.getSelectedTab() == R.id.consume_list && mPresenter != null && mSearchParam != null){
            mPresenter.searchBills(mSearchParam);
        }
    }

    @Override
    public void showBills(List<VIPBillBean> result, ApiResponse.PageInfo pageInfo) {
        SdkLog.info(TAG, "updateView result is " + result);
        SdkLog.info(TAG, "updateView pageInfo is " + pageInfo);
        // The empty view shows when the list has no items, yet the table is still refilled so
        // earlier rows are cleared.
        mLayoutEmpty.setVisibility(CollectionUtils.isEmpty(result) ? View.VISIBLE : View.GONE);
        List<VIPBillBeanInner> items = new ArrayList<>();
        for (VIPBillBean item : result) {
            items.add(new VIPBillBeanInner(item));
        }
        mTableAdapter.fillTable(items);
        // The count is reset to 0 and the pager hidden first, so a null pageInfo leaves those
        // defaults in place.
        mTVConsumeInfo.setText(getString(R.string.vip2_consume_record_info, Integer.valueOf(0)));
        mLayoutPageSwitcher.setVisibility(View.GONE);
        if (pageInfo == null) {
            return;
        }
        mTVConsumeInfo.setText(getString(R.string.vip2_consume_record_info, Integer.valueOf(pageInfo.getTotalCount())));
        // The pager appears only for more than one page; with totalPageSize 3 and pageNo 2 it
        // shows three pages with the second selected.
        if (pageInfo.getTotalPageSize() > 1) {
            mLayoutPageSwitcher.setVisibility(View.VISIBLE);
            mLayoutPageSwitcher.setPageCountAndIndex(pageInfo.getTotalPageSize(), pageInfo.getPageNo());
        } else {
            mLayoutPageSwitcher.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSummary(ConsumeSumBean summary) {
        // Summary amounts go through formatMoney with no sign handling, unlike the per-bill
        // detail.
        mTVShouldCheck.setText(FormatUtils.formatMoney(summary.orderAmt));
        mTVNonStorePay.setText(FormatUtils.formatMoney(summary.depositAmt));
        mTVStorePay.setText(FormatUtils.formatMoney(summary.consumeTotalAssetAmt));
        mTVStoreGrant.setText(FormatUtils.formatMoney(summary.consumeGrantAssetAmt));
    }


    @Override
    public void showMemberMode() {
        // Member mode replaces all four totals with a dash instead of amounts.
        mTVShouldCheck.setText("-");
        mTVNonStorePay.setText("-");
        mTVStorePay.setText("-");
        mTVStoreGrant.setText("-");
    }

    @Override
    public void showError(int code, String info) {
        ToastHelper.showToastFor(this, info);
        // On error the toast shows the message, showBills with an empty list and null pageInfo
        // clears the table and hides the pager, and the totals drop to zero.
        showBills(new ArrayList<>(), null);
        mTVShouldCheck.setText(FormatUtils.formatMoney(0L));
        mTVNonStorePay.setText(FormatUtils.formatMoney(0L));
        mTVStorePay.setText(FormatUtils.formatMoney(0L));
        mTVStoreGrant.setText(FormatUtils.formatMoney(0L));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Releases the presenter when the fragment is destroyed.
            mPresenter.release();
        }
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    @Override
    public String getCid() {
        return "c_eco_594aa6ut";
    }
}
