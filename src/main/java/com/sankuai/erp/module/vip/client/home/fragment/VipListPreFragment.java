/*
 * Lists one page of pending-activation members. VipPrePresenter loads a page and reports back
 * through onApiError with paging info, onCards with the items, or onError. The items go into
 * VipPreAdapter, which HeaderFooterAdapter wraps so a pager footer can be appended. The footer is
 * attached only when there is more than one page. The current page is reloaded on each show and on
 * each VipPayMessage. An empty view replaces the list whenever the adapter holds no items.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.common.HeaderFooterAdapter;
import com.sankuai.erp.module.vip.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip.client.home.adapter.VipPreAdapter;
import com.sankuai.erp.module.vip.client.home.presenter.VipPrePresenter;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeCardView;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipPreApplyInfo;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerItemDecoration;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

import java.util.List;

/**
 * 待激活会员.
 */
public class VipListPreFragment extends BaseFragment implements HomeCardView, PageFooterLayout.PageClickListener {

    @BindView(R.id.vip_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmpty;

    /**
     * The chain is presenter, then VipPreAdapter, then HeaderFooterAdapter. The RecyclerView holds
     * the wrapper, so change notifications go to mFooterAdapter.
     */
    private VipPrePresenter mPresenter;
    private VipPreAdapter mPreAdapter;
    private HeaderFooterAdapter mFooterAdapter;
    private PageFooterViewHolder mPageFooterHolder;

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_vip_normal_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(mPreRefreshListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(mPreRefreshListener);
    }

    @Override
    protected String getPageName() {
        return "待激活会员页";
    }

    @Override
    protected void onPageShow() {
        // Each show reloads the page currently selected in the pager, not page 0.
        mPresenter.loadPreList(mPageFooterHolder.mPageFooter.getSelectedPage());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter = new VipPrePresenter(this);
        mPreAdapter = new VipPreAdapter(mPresenter);
        mFooterAdapter = new HeaderFooterAdapter(mPreAdapter);
        // onPageShow and bindView both dereference the footer holder, so it is created here first.
        mPageFooterHolder = new PageFooterViewHolder(getContext());
    }

    @Override
    protected void bindView() {
        super.bindView();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.v_list_divider), false, true));
        mRecyclerView.setAdapter(mFooterAdapter);

        // The adapter is still empty at this point, so the empty view shows until the first result
        // arrives.
        updateEmptyState();
        // onCards or onError dismisses the loading dialog.
        showLoadingDialog();
        mPresenter.loadPreList(0);
        // The pager listener is attached after the first request has been sent.
        mPageFooterHolder.mPageFooter.setOnPageClickListener(this);
    }

    @Override
    public void onApiError(ApiResponse.PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        mPageFooterHolder.mPageFooter.setPages(pageInfo.totalPageSize);
        mPageFooterHolder.mPageFooter.setPageIndex(pageInfo.pageNo);

        // At most one footer is attached. For example, totalPageSize 3 adds it once, and a later
        // totalPageSize 1 removes it.
        if (pageInfo.totalPageSize > 1) {
            if (mFooterAdapter.getFooterCount() == 0) {
                mFooterAdapter.addFooterView(mPageFooterHolder.rootView);
            }
        } else if (mFooterAdapter.getFooterCount() == 1) {
            mFooterAdapter.removeFooterViews();
        }
    }

    @Override
    public void onCards(List <VipPreApplyInfo> orderItems) {
        dismissLoadingDialog();
        // Notifying the wrapper instead of the inner adapter keeps the footer position in step
        // with the new item count.
        mPreAdapter.setItems(orderItems);
        mFooterAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onError(int code, String message) {
        // On an error the message is shown, the dialog is closed and the current items are dropped
        // before the empty state is re-checked.
        ToastUtils.showToastFor(this, message);
        dismissLoadingDialog();

        mPreAdapter.setItems(null);
        mFooterAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onPageClick(int page) {
        // Page clicks show the loading dialog, and the new page's callbacks close it.
        showLoadingDialog();
        mPresenter.loadPreList(page);
    }

    /**
     * The empty view and the list are never both visible, and the choice uses the inner adapter's
     * count, which excludes the footer.
     */
    private void updateEmptyState() {
        if (mPreAdapter.getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private MessageSubscriber <VipPayMessage> mPreRefreshListener = new MessageSubscriber<VipPayMessage>() {
        @Override
        public void onEvent(VipPayMessage message) {
            // Reloads the selected page without a loading dialog when a VipPayMessage arrives.
            mPresenter.loadPreList(mPageFooterHolder.mPageFooter.getSelectedPage());
        }

        @Override
        public Class<VipPayMessage> getEventType() {
            return VipPayMessage.class;
        }
    };
}
