/*
 * Runs the member search screen, where a number typed on a popup keypad becomes a paged search
 * whose results show as a list or open a single member directly. The keypad's onSure, the card
 * field's onCardNumberHandled and the pager's onPageClick all edit the shared mSearchParam and
 * call doSearch. doSearch shows a loading dialog and passes the parameter to the presenter, which
 * answers through onPageLoaded or onError. initData builds the parameter, presenter, adapters and
 * popup, and bindView then wires them to the views, so initData has to run first.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.android.common.statistics.StatisticsConfig;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.common.HeaderFooterAdapter;
import com.sankuai.erp.module.vip2.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.home.adapter.VipSearchAdapter;
import com.sankuai.erp.module.vip2.client.home.presenter.VipSearchPresenter;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipPageView;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.module.vip2.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.PageLayout;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.List;

/**
 * 会员搜索列表的界面
 */
public class VipListSearchFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, VipPageView, InputPopupWindow.OnSureListener, PageLayout.OnPageClickListener, VipCardEditText.CardNumberListener {
    private static final String TAG = "VipListSearchFragment";
    /**
     * One parameter object is reused for every request, so memberNo carries over from one search to
     * the next; a new search term starts again from page 1.
     */
    private ParameterVipSearch mSearchParam;
    private VipSearchPresenter mPresenter;
    private VipSearchAdapter mSearchAdapter;
    private HeaderFooterAdapter mAdapter;
    private PageFooterViewHolder mFooterHolder;
    private InputPopupWindow mInputPopupWindow;

    @BindView(R.id.search_edit)
    VipCardEditText mSearchText;
    @BindView(R.id.search_cancel)
    View mSearchCancel;
    @BindView(R.id.search_info)
    TextView mSearchInfo;
    @BindView(R.id.search_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.show_all)
    View mShowAll;
    @BindView(R.id.show_add)
    View mShowAdd;
    @BindView(R.id.ic_delete)
    View mDeleteView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses the keypad popup before the base teardown so its window does not outlive the
     * fragment, then detaches this view from the presenter.
     */
    @Override
    public void onDestroy() {
        if (mInputPopupWindow != null && mInputPopupWindow.isShowing()) {
            mInputPopupWindow.dismiss();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_part_vip_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Searching starts at page 1; each new card number resets pageNo to 1 before the request
        // goes out.
        mSearchParam = new ParameterVipSearch();
        mSearchParam.pageNo = 1;
        mPresenter = new VipSearchPresenter(this);
        mSearchAdapter = new VipSearchAdapter(mPresenter);
        // The search adapter is wrapped so the pager footer can be attached below the rows;
        // showSearchResult removes the footer or adds it back depending on the page count.
        mAdapter = new HeaderFooterAdapter(mSearchAdapter);
        mFooterHolder = new PageFooterViewHolder(getContext());
        mFooterHolder.setDividersVisible(false);
        mAdapter.addFooterView(mFooterHolder.rootView);
        mInputPopupWindow = new InputPopupWindow(getContext());
        // Closing the keypad also takes focus off the search field, so the next tap on it triggers
        // onTouch and shows the keypad again.
        mInputPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSearchText.clearFocus();
            }
        });

    }

    @Override
    protected void bindView() {
        super.bindView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSearchCancel.setOnClickListener(this);
        mShowAll.setOnClickListener(this);
        mShowAdd.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        mSearchText.setText("");
        mSearchText.setOnTouchListener(this);
        mSearchText.setOnCardNumberHandledListener(this);
        // The system soft keyboard is turned off because input comes from the popup keypad
        // attached on the next line.
        VipUtils.disableSoftInput(mSearchText);
        mInputPopupWindow.setEditText(mSearchText);
        mInputPopupWindow.setOnSureListener(this);
        mSearchInfo.setText("");
        // The keypad is shown 200 ms later, anchored under the search field; isAdded skips this if
        // the fragment was detached before the delay ran out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mSearchText.requestFocus();
                    mInputPopupWindow.showAsDropDown(mSearchText);
                }
            }
        }, 200);
        mFooterHolder.mPageFooter.setOnPageClickListener(this);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.vip2_search_page);
    }


    /**
     * Chooses between the empty view, the list and opening a member directly. For example, one
     * result on page 1 refreshes the list and opens that member's card, while one result on page 2
     * is shown as a list. Zero results on page 1 give the empty view, and zero results on a later
     * page go to showSearchResult, which falls back to page 1.
     */
    @Override
    public void onPageLoaded(List<VipBean> vipBeans, ApiResponse.PageInfo pageInfo) {
        dismissLoadingDialog();
        if (vipBeans == null) {
            showEmptyView();
            return;
        }
        if (vipBeans.size() == 0) {
            if (pageInfo.getPageNo() > 1) {
                showSearchResult(vipBeans, pageInfo);
            } else {
                showEmptyView();
            }
        } else if (vipBeans.size() == 1) {
            if (pageInfo.getPageNo() == 1) {
                mPresenter.notifyListRefresh();//单条数据，展示后，关闭此界面
                mPresenter.openMemberCard(vipBeans.get(0));
            } else {
                showSearchResult(vipBeans, pageInfo);
            }
        } else {
            showSearchResult(vipBeans, pageInfo);
        }
    }

    /**
     * When there is more than one page, the footer is attached if missing and set to the page
     * count and current page; for example, totalPageSize 3 and pageNo 2 gives setPages(3) and
     * setCurrentPage(2). With one page or fewer, the footer is removed. Whichever branch runs, the
     * list and count are made visible and the empty view is hidden.
     */
    public void showSearchResult(List<VipBean> vipBeans, ApiResponse.PageInfo pageInfo) {
        if (pageInfo != null) {
            if (pageInfo.getTotalPageSize() > 1) {
                if (mAdapter.getFooterCount() == 0) {
                    mAdapter.addFooterView(mFooterHolder.rootView);
                }
                mFooterHolder.mPageFooter.setPages(pageInfo.getTotalPageSize());
                mFooterHolder.mPageFooter.setCurrentPage(pageInfo.getPageNo());
            } else {
                mAdapter.clearFooterViews();
                mAdapter.notifyDataSetChanged();
            }
        }
        if (vipBeans != null) {
            if (vipBeans.size() == 0 && pageInfo != null && pageInfo.getPageNo() > 1) {
                mSearchParam.pageNo = 1;//如果是非第一页请求，但是返回空，则重置为第一页，重新请求
                // This starts a new request and leaves the adapter holding the previous rows; the
                // page 1 response then comes back through onPageLoaded.
                doSearch();
            } else {
                mSearchAdapter.setBeans(vipBeans);
                mAdapter.notifyDataSetChanged();
            }
        }
        if (pageInfo != null) {
            // The total count is put into an HTML-formatted string resource, so the text can carry
            // markup.
            mSearchInfo.setText(Html.fromHtml(getContext().getString(R.string.vip2_search_vipnum, pageInfo.getTotalCount())));
        }
        mSearchInfo.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        // The view event is sent only while statistics collection is enabled.
        if (StatisticsConfig.isEnabled()) {
            EventTracker.track("PAGE_CID_CHOOSE_VIP_SHOW", "PAGE_BID_CHOOSE_VIP_VIEW", "view");
        }
    }

    public void showEmptyView() {
        mSearchInfo.setText("");
        mSearchInfo.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(int code, String msg) {
        dismissLoadingDialog();
        ToastHelper.showToastFor(this, msg);
        showEmptyView();
    }

    /**
     * ClickThrottle drops clicks that come too soon after the previous one. Cancel, show-all and
     * show-add all ask the presenter to refresh the list, and show-add also sends an add query.
     * Delete reopens the keypad and clears the field.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        if (v.getId() == R.id.search_cancel) {
            StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_w1brxy61");
            mPresenter.notifyListRefresh();
        } else if (v.getId() == R.id.show_all) {
            mPresenter.notifyListRefresh();
        } else if (v.getId() == R.id.show_add) {
            mPresenter.notifyListRefresh();
            VipInfoSender.sendAddQuery();
        } else if (v.getId() == R.id.ic_delete) {
            mInputPopupWindow.showAsDropDown(mSearchText);
            mSearchText.setText("");
        }
    }

    /**
     * The card number from the keypad replaces the search term, and paging restarts at 1.
     */
    @Override
    public void onSure(String cardNumber) {
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_xfxexvyb");
        mSearchParam.memberNo = cardNumber;
        mSearchParam.pageNo = 1;
        doSearch();
    }

    /**
     * Returns false so the field still gets the touch for its own handling. The keypad is shown on
     * finger-up only if it is not already showing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!mInputPopupWindow.isShowing()) {
                mInputPopupWindow.showAsDropDown(mSearchText);
            }
        }
        return false;
    }

    /**
     * Closes the keypad and searches with the field's current text, not with the callback
     * argument, which is only logged.
     */
    @Override
    public void onCardNumberHandled(String cardNumber) {
        mInputPopupWindow.dismiss();
        SdkLog.info(TAG, "onCardNumberHandled " + cardNumber);
        mSearchParam.memberNo = mSearchText.getEditableText().toString();
        mSearchParam.pageNo = 1;
        doSearch();
    }

    @Override
    public void onPageClick(int page) {
        // The request page is the clicked value plus one, so a click reporting 2 asks for page 3.
        mSearchParam.pageNo = page + 1;
        doSearch();
    }

    /**
     * Every search goes through here. The loading dialog is dismissed in onPageLoaded or onError.
     */
    private void doSearch() {
        showLoadingDialog();
        mPresenter.searchVip(mSearchParam);
    }

    @Override
    public String getCid() {
        return "c_mnopl8bq";
    }
}
