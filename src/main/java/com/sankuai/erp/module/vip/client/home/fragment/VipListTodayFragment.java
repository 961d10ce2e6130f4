/*
 * Shows a paged list of today's new members with a total amount, and reloads it through a
 * presenter that reports back via onInfo, onError and onApiError. The item adapter sits inside a
 * header/footer wrapper, and the wrapper is what the RecyclerView displays. A page footer is
 * attached to the wrapper only when there is more than one page. Its selected page is reused when
 * the fragment is shown again, and when a payment message arrives over the message bus.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip.client.common.HeaderFooterAdapter;
import com.sankuai.erp.module.vip.client.home.adapter.VipTodayAdapter;
import com.sankuai.erp.module.vip.client.home.presenter.VipTodayPresenter;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeInfoView;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.home.bean.result.VipTodayInfo;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;
import com.sankuai.erp.platform.ui.recyclerview.decoration.DividerItemDecoration;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * Function:今日会员
 */
public class VipListTodayFragment extends BaseFragment implements HomeInfoView, PageFooterLayout.PageClickListener {

  @BindView(R.id.total)
  TextView mTotal;

  @BindView(R.id.total_parent)
  View mTotalParent;

  @BindView(R.id.vip_listview)
  RecyclerView mRecyclerView;

  @BindView(R.id.empty_view)
  View mEmpty;

  private VipTodayAdapter mTodayAdapter;

  /**
   * The RecyclerView only sees this wrapper; it lets the page footer be appended below the member
   * rows without changing the item adapter.
   */
  private HeaderFooterAdapter mAdapterWrapper;

  private VipTodayPresenter mPresenter;

  /**
   * Holds the page footer, whose selected page is the shared state read by onPageShow and the
   * payment refresh.
   */
  private PageFooterViewHolder mFooterHolder;

  /**
   * Reloads the page currently selected in the footer, so a payment refresh keeps the user on the
   * same page.
   */
  private MessageSubscriber<VipPayMessage> mRefreshListener = new MessageSubscriber<VipPayMessage>() {
    @Override
    public void onEvent(VipPayMessage message) {
      mPresenter.loadTodayInfo(mFooterHolder.mPageFooter.getSelectedPage());
    }

    @Override
    public Class<VipPayMessage> getEventType() {
      return VipPayMessage.class;
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for the fragment lifetime; it must stay paired with the unregister in onDestroy.
    MessageBus.register(mRefreshListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    MessageBus.unregister(mRefreshListener);
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.v_part_vip_normal_content;
  }

  @Override
  protected void onPageShow() {
    // Reloads the current footer page without the loading dialog, so returning to the page
    // refreshes quietly.
    mPresenter.loadTodayInfo(mFooterHolder.mPageFooter.getSelectedPage());
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // The presenter, adapters and footer holder created here are used by bindView and the message
    // listener, so they must exist before those run.
    mPresenter = new VipTodayPresenter(this);
    mTodayAdapter = new VipTodayAdapter();
    mAdapterWrapper = new HeaderFooterAdapter(mTodayAdapter);
    mFooterHolder = new PageFooterViewHolder(getContext());
  }

  @Override
  protected void bindView() {
    super.bindView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.v_list_divider), false, true));
    mRecyclerView.setAdapter(mAdapterWrapper);
    // Shows the empty state before any data arrives, then loads page 0 behind the loading dialog.
    updateEmptyState();
    showLoadingDialog();
    mPresenter.loadTodayInfo(0);
    // The click listener is set after the first load starts, so footer clicks go through
    // onPageClick to load the chosen page.
    mFooterHolder.mPageFooter.setOnPageClickListener(this);
  }

  @Override
  protected String getPageName() {
    return "今日新增会员页";
  }

  @Override
  public void onApiError(ApiResponse.PageInfo pageInfo) {
    // With no page info, the footer and its page count stay as they were.
    if (pageInfo == null) {
      return;
    }

    mFooterHolder.mPageFooter.setPages(pageInfo.totalPageSize);
    mFooterHolder.mPageFooter.setPageIndex(pageInfo.pageNo);
    // The footer-count checks keep the footer from being added twice or removed when absent. For
    // example, totalPageSize 3 adds it once, and a later totalPageSize 1 removes it.
    if (pageInfo.totalPageSize > 1) {
      if (mAdapterWrapper.getFooterCount() == 0) {
        mAdapterWrapper.addFooterView(mFooterHolder.rootView);
      }
    } else {
      if (mAdapterWrapper.getFooterCount() == 1) {
        mAdapterWrapper.removeFooterViews();
      }
    }
  }

  @Override
  public void onInfo(VipTodayInfo columns) {
    // Every response path dismisses the loading dialog opened by bindView or onPageClick.
    dismissLoadingDialog();
    // Integer division drops the remainder: a sumFee of 12345 displays as "123".
    mTotal.setText(String.valueOf(columns.sumFee / 100L));
    mTodayAdapter.setItems(columns.newMembers);
    // The RecyclerView is bound to the wrapper, so the wrapper is the adapter that gets notified.
    mAdapterWrapper.notifyDataSetChanged();
    updateEmptyState();
  }

  @Override
  public void onError(int code, String message) {
    ToastUtils.showToastFor(this, message);
    dismissLoadingDialog();
    // Unlike the search page, an error clears the list so the empty view shows.
    mTodayAdapter.setItems(null);
    mAdapterWrapper.notifyDataSetChanged();
    updateEmptyState();
  }

  @Override
  public void onPageClick(int page) {
    // The dialog stays up until onInfo or onError handles the response.
    showLoadingDialog();
    mPresenter.loadTodayInfo(page);
  }

  private void updateEmptyState() {
    // An item count of zero or one shows the empty view and hides both the list and the total row.
    // Two or more items show the list and the total.
    if (mTodayAdapter.getItemCount() <= 1) {
      mEmpty.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
      mTotalParent.setVisibility(View.GONE);
    } else {
      mEmpty.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.VISIBLE);
      mTotalParent.setVisibility(View.VISIBLE);
    }
  }
}
