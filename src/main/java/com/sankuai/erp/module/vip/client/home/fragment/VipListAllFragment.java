/*
 * Shows a paged list of all members. A presenter loads one page and answers through the
 * HomeListView callbacks. onItems fills the adapter, onError clears it, and onApiError sets up the
 * page footer. The first load, for page 0, starts in bindView with a loading dialog. Later loads
 * take the footer's selected page when the page is shown, when a pay or member event message
 * arrives, or when the user picks a page. An empty view replaces the list whenever the member
 * adapter has no rows.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.bean.message.VipEventMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip.client.common.HeaderFooterAdapter;
import com.sankuai.erp.module.vip.client.home.adapter.VipAllAdapter;
import com.sankuai.erp.module.vip.client.home.presenter.VipAllInfoPresenter;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeListView;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipMemberInfo;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerItemDecoration;
import com.sankuai.message.lib.MessageSubscriber;
import com.sankuai.message.lib.MessageBus;

import java.util.List;

/**
 * 功能: 全部会员Fragment
 */

public class VipListAllFragment extends BaseFragment implements HomeListView, PageFooterLayout.PageClickListener {

    @BindView(R2.id.vip_listview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    View mEmpty;

    /**
     * The RecyclerView uses wrapperAdapter, which wraps allAdapter so the paging footer can be
     * added as an extra row. Changes are therefore announced on the wrapper.
     */
    private VipAllAdapter allAdapter;
    private VipAllInfoPresenter presenter;
    private HeaderFooterAdapter wrapperAdapter;
    private PageFooterViewHolder footerViewHolder;

    /**
     * Both bus listeners are registered here and unregistered in onDestroy, so they stay active
     * for the fragment's whole life, not just while it is visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(refreshListener);
        MessageBus.register(memberChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(refreshListener);
        MessageBus.unregister(memberChangeListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_vip_normal_content;
    }

    /**
     * Reloads the page chosen in the footer, without the loading dialog used for the first load.
     */
    @Override
    protected void onPageShow() {
        presenter.loadAllInfo(footerViewHolder.mPageFooter.getSelectedPage());
    }

    /**
     * The presenter is built first because the member adapter takes it as an argument.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        presenter = new VipAllInfoPresenter(this);
        allAdapter = new VipAllAdapter(presenter);
        wrapperAdapter = new HeaderFooterAdapter(allAdapter);
        footerViewHolder = new PageFooterViewHolder(getContext());
    }

    @Override
    protected void bindView() {
        super.bindView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.v_list_divider), false, true));
        mRecyclerView.setAdapter(wrapperAdapter);

        // Nothing is loaded at this point, so the empty view shows until the first result arrives.
        updateEmptyView();

        //首次进入页面需要加载对话框
        showLoadingDialog();
        presenter.loadAllInfo(0);
        footerViewHolder.mPageFooter.setOnPageClickListener(this);
    }

    /**
     * Despite its name, this callback carries paging data. It sets the footer's page count and
     * index, then keeps exactly one footer row only when there is more than one page. For example,
     * a totalPageSize of 3 with no footer adds one, and a later value of 1 removes it. The
     * footer-count checks stop the footer from being added twice. A null pageInfo leaves the
     * footer untouched.
     */
    @Override
    public void onApiError(ApiResponse.PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        footerViewHolder.mPageFooter.setPages(pageInfo.totalPageSize);
        footerViewHolder.mPageFooter.setPageIndex(pageInfo.pageNo);
        //多于一页时显示分页栏，否则移除
        if (pageInfo.totalPageSize > 1) {
            if (wrapperAdapter.getFooterCount() == 0) {
                wrapperAdapter.addFooterView(footerViewHolder.rootView);
            }
        } else {
            if (wrapperAdapter.getFooterCount() == 1) {
                wrapperAdapter.removeFooterViews();
            }
        }
    }

    /**
     * Ends the loading dialog opened by bindView or onPageClick, replaces the rows, then decides
     * between the list and the empty view.
     */
    @Override
    public void onItems(List<VipMemberInfo> result) {
        dismissLoadingDialog();
        allAdapter.setItems(result);
        wrapperAdapter.notifyDataSetChanged();

        updateEmptyView();
    }

    @Override
    public void onItemUpdated(VipMemberInfo result) {
    }

    @Override
    public void onMember(VipMemberInfo menberInfo) {
    }

    /**
     * On failure the message is toasted and the list is reset, so the empty view is shown instead
     * of stale rows.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.showToastFor(this, errorMsg);
        dismissLoadingDialog();

        allAdapter.setItems(null);
        wrapperAdapter.notifyDataSetChanged();

        updateEmptyView();
    }

    @Override
    protected String getPageName() {
        return "全部会员页";
    }

    /**
     * Reloads the current footer page whenever a VipPayMessage is posted.
     */
    private MessageSubscriber<VipPayMessage> refreshListener = new MessageSubscriber<VipPayMessage>() {
        @Override
        public void onEvent(VipPayMessage message) {
            presenter.loadAllInfo(footerViewHolder.mPageFooter.getSelectedPage());
        }

        @Override
        public Class<VipPayMessage> getEventType() {
            return VipPayMessage.class;
        }
    };

    /**
     * Reloads the current footer page whenever a VipEventMessage is posted.
     */
    private MessageSubscriber<VipEventMessage> memberChangeListener = new MessageSubscriber<VipEventMessage>() {
        @Override
        public void onEvent(VipEventMessage message) {
            presenter.loadAllInfo(footerViewHolder.mPageFooter.getSelectedPage());
        }

        @Override
        public Class<VipEventMessage> getEventType() {
            return VipEventMessage.class;
        }
    };

    /**
     * The dialog shown here is closed by onItems or onError, whichever the presenter calls.
     */
    @Override
    public void onPageClick(int page) {
        showLoadingDialog();
        presenter.loadAllInfo(page);
    }

    /**
     * Checks allAdapter rather than the wrapper, because the wrapper's count would include the
     * footer row even when there are no members.
     */
    private void updateEmptyView() {
        if (allAdapter.getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
