/*
 * Shows a paged list of VIP members for the user to pick one, reporting the pick through
 * VipSelectListener and then closing. A Builder fills in the first page, its paging info and the
 * search key before the dialog is shown; onCreate sizes the window and draws that first page.
 * Paging clicks change the page number in the shared search parameter and ask VipSearchPresenter
 * for results, which come back through onVipsLoaded and are drawn by the same refreshViews path.
 * mPageInfo and vipList are the state both paths share.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.android.common.statistics.StatisticsConfig;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog;
import com.sankuai.erp.module.vip2.client.SelectableAdapter;
import com.sankuai.erp.module.vip2.client.addvip.adapter.VipChooseCardAdapter;
import com.sankuai.erp.module.vip2.client.addvip.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip2.client.addvip.viewinterface.VipListView;
import com.sankuai.erp.module.vip2.client.common.HeaderFooterAdapter;
import com.sankuai.erp.module.vip2.client.common.PageFooterViewHolder;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.widget.view.PageLayout;

import java.util.List;

public class ChooseVipDialog extends BaseVip2Dialog implements SelectableAdapter.OnItemClickListener2, VipListView, PageLayout.OnPageClickListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vip_cardlist)
    RecyclerView mCardlist;
    private VipSearchPresenter mPresenter;
    private ParameterVipSearch mSearchParam;
    private VipChooseCardAdapter mCardAdapter;
    private HeaderFooterAdapter mWrapperAdapter;
    private PageFooterViewHolder mFooterHolder;
    /**
     * Null means no paging info is known; refreshViews then leaves the footer as it is and shows
     * vipList as given.
     */
    private ApiResponse.PageInfo mPageInfo;
    private VipSelectListener mSelectListener;
    private List<VipBean> vipList;
    private Builder mBuilder;

    public interface VipSelectListener {
        void onVipSelected(VipBean vipBean);
    }

    /**
     * Builder writes straight into the dialog it created, so every setter must run before show for
     * onCreate to see the values.
     */
    public static class Builder {
        private ChooseVipDialog dialog;

        private Builder(Context context) {
            this.dialog = new ChooseVipDialog(context);
        }

        public Builder setVipList(List<VipBean> list) {
            this.dialog.vipList = list;
            return this;
        }

        public Builder setPageInfo(ApiResponse.PageInfo pageInfo) {
            this.dialog.mPageInfo = pageInfo;
            return this;
        }

        /**
         * Writes into mSearchParam, which initViews creates, so it needs initViews to have run; it
         * also resets the search to page 1.
         */
        public Builder setMemberNo(String memberNo) {
            this.dialog.mSearchParam.memberNo = memberNo;
            this.dialog.mSearchParam.pageNo = 1;
            return this;
        }

        public Builder setSelectListener(VipSelectListener vipSelectListener) {
            this.dialog.mSelectListener = vipSelectListener;
            return this;
        }

        /**
         * Returns the instance the builder created, so building twice gives the same dialog.
         */
        public ChooseVipDialog build() {
            return this.dialog;
        }
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    private ChooseVipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip2_choosecard_dialog;
    }

    @Override
    protected void initViews(View view) {
        // The search parameter is created here and reused by every later page request.
        this.mSearchParam = new ParameterVipSearch();
        this.mPresenter = new VipSearchPresenter(this);
        this.mCardAdapter = new VipChooseCardAdapter();
        this.mWrapperAdapter = new HeaderFooterAdapter(this.mCardAdapter);
        this.mFooterHolder = new PageFooterViewHolder(getContext());
        this.mFooterHolder.setDividersVisible(false);
        // The footer starts attached; refreshViews removes it when the results fit on one page and
        // adds it back if a later load has more pages.
        this.mWrapperAdapter.addFooterView(this.mFooterHolder.rootView);
        this.mCardlist.setAdapter(this.mWrapperAdapter);
        this.mCardlist.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mCardAdapter.setOnItemClickListener(this);
        this.mFooterHolder.mPageFooter.setOnPageClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StatisticsConfig.isEnabled()) {
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_VIEW", "view");
        }
        // Multi-page results take the full height, a single page wraps its content
        if (this.mPageInfo == null || this.mPageInfo.getTotalPageSize() <= 1) {
            // The height is chosen only at creation from the initial page info; later page loads
            // never resize the window.
            getWindow().getAttributes().height = -2;
        } else {
            getWindow().getAttributes().height = -1;
        }
        refreshViews();
    }

    /**
     * Syncs the footer with mPageInfo, then shows vipList, with one exception: an empty list on a
     * page past the first is not shown and page 1 is requested instead.
     */
    private void refreshViews() {
        if (this.mPageInfo != null) {
            if (this.mPageInfo.getTotalPageSize() > 1) {
                // The footer count is checked so a multi-page result after a single-page one adds
                // the footer back without adding it twice.
                if (this.mWrapperAdapter.getFooterCount() == 0) {
                    this.mWrapperAdapter.addFooterView(this.mFooterHolder.rootView);
                }
                this.mFooterHolder.mPageFooter.setPages(this.mPageInfo.getTotalPageSize());
                this.mFooterHolder.mPageFooter.setCurrentPage(this.mPageInfo.getPageNo());
            } else {
                this.mWrapperAdapter.clearFooterViews();
            }
        }
        if (this.vipList != null) {
            // For example, page 3 coming back empty triggers a reload of page 1; if page 1 is then
            // empty it is shown as empty, because pageNo 1 passes this test, so the reload cannot
            // repeat forever.
            if (this.vipList.size() != 0 || this.mPageInfo == null || this.mPageInfo.getPageNo() <= 1) {
                this.mCardAdapter.setCards(this.vipList);
                this.mWrapperAdapter.notifyDataSetChanged();
                return;
            }
            // An empty page beyond the first: reload from the first page
            this.mSearchParam.pageNo = 1;
            loadPage();
        }
    }

    @Override
    public void onItemClick(int pos) {
        if (this.mSelectListener != null) {
            this.mSelectListener.onVipSelected(this.mCardAdapter.getCards().get(pos));
            dismiss();
        }
        if (StatisticsConfig.isEnabled()) {
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_CLICK", "click");
        }
    }

    @Override
    public void onPageClick(int pageIndex) {
        // The page footer counts from 0 and the search API from 1: clicking index 2 requests
        // pageNo 3.
        this.mSearchParam.pageNo = pageIndex + 1;
        loadPage();
    }

    private void loadPage() {
        // The loading indicator stays up until onVipsLoaded or onLoadFailed hides it.
        showSmallLoading();
        this.mPresenter.searchVip(this.mSearchParam);
    }

    @Override
    public void onVipsLoaded(List<VipBean> vipBeans, ApiResponse.PageInfo pageInfo) {
        hideSmallLoading();
        // The new list and page info replace the old ones before refreshViews, which reads both.
        this.vipList = vipBeans;
        this.mPageInfo = pageInfo;
        refreshViews();
    }

    @Override
    public void onLoadFailed(String message) {
        // On failure the previous list and page stay on screen unchanged.
        hideSmallLoading();
    }
}
