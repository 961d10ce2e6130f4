/*
 * Shows a paged list of stored-value records for a date range and an optional card keyword, with
 * totals above the list and a cancel action per record. Date tabs, search, the custom keyboard
 * popup and the pager all edit one shared StoreRecordParams and ask StoreRecordPresenter to query.
 * The presenter answers through the StoreRecordView callbacks below, which fill the adapter, the
 * pager footer and the totals. A cancel goes from StoreCancelDialog to the presenter, and a
 * successful one re-runs the current query. resetSearch touches the header views and inputPopup,
 * so onViewCreated must have run before any reset or query.
 */
package com.sankuai.erp.module.vip.client.storerecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip.client.storerecord.adapter.StoreListAdapter;
import com.sankuai.erp.module.vip.client.storerecord.dialog.StoreCancelDialog;
import com.sankuai.erp.module.vip.client.storerecord.presenter.StoreRecordPresenter;
import com.sankuai.erp.module.vip.client.storerecord.viewinterface.StoreRecordView;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.storerecord.bean.parameter.StoreRecordParams;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.AssetSummary;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.StoreRecord;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;
import com.sankuai.erp.module.vip.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.widget.view.VipCardEditText;

import java.util.List;

/**
 * 会员储值明细：按日期和卡号查询储值记录，可撤销储值
 */
public class StoreRecordFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener,
        StoreRecordView, PageFooterLayout.PageClickListener, InputPopupWindow.SureListener,
        VipCardEditText.CardNumberListener {

    private ListView mListView;
    private VipCardEditText mSearchEdit;
    private TextView mTimeStart;
    private TextView mTimeEnd;
    private TextView mTimeToday;
    private TextView mTimeYesterday;
    private TextView mTimeWeek;
    private TextView mSearchInfo;
    /**
     * mAmount, mAmountPay and mAmountUse show the summary totals from showRecordSum, or dashes
     * after onLoadFinished.
     */
    private TextView mAmount;
    private TextView mAmountPay;
    private TextView mAmountUse;

    /**
     * Its rootView is attached as the list footer only while the result spans more than one page.
     */
    private PageFooterViewHolder footerHolder;
    private InputPopupWindow inputPopup;
    /**
     * Every query path mutates and resends this one object, so page, keyword and range carry over
     * between queries unless a path resets them.
     */
    private StoreRecordParams queryParam;
    private StoreRecordPresenter presenter;
    private StoreListAdapter adapter;
    /**
     * Created on the first cancel request and reused after that.
     */
    private StoreCancelDialog cancelDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded only once the fragment is added. The flag is inverted because onHiddenChanged
        // takes hidden, not visible.
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_store_list;
    }

    @Override
    protected String getPageName() {
        return "会员储值明细";
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        presenter = new StoreRecordPresenter(this);
        // The adapter receives the presenter, so the presenter has to be created first.
        adapter = new StoreListAdapter(presenter);
        // Created before the view exists, so resetSearch in onViewCreated has a query to fill.
        queryParam = new StoreRecordParams();
    }

    /**
     * BaseFragment runs bindView inside onCreateView, before the view is attached to the
     * fragment, so the views are looked up here on the created view instead.
     */
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        mListView = root.findViewById(R.id.store_listview);
        // Inflated without a parent and then added to the list, so its views are looked up on
        // header, not on root.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.v_part_consumelist_header, null, false);
        mSearchEdit = header.findViewById(R.id.search_edit);
        mTimeStart = header.findViewById(R.id.time_start);
        mTimeEnd = header.findViewById(R.id.time_end);
        mTimeToday = header.findViewById(R.id.time_today);
        mTimeYesterday = header.findViewById(R.id.time_yesterday);
        mTimeWeek = header.findViewById(R.id.time_week);
        mSearchInfo = header.findViewById(R.id.search_info);
        mAmount = header.findViewById(R.id.amount);
        mAmountPay = header.findViewById(R.id.amount_pay);
        mAmountUse = header.findViewById(R.id.amount_use);
        footerHolder = new PageFooterViewHolder(getContext());

        // The header goes in before setAdapter, as ConsumeListFragment does.
        mListView.addHeaderView(header);
        mListView.setAdapter(adapter);
        footerHolder.mPageFooter.setOnPageClickListener(this);

        // All five header controls share onClick.
        for (int id : new int[]{R.id.time_today, R.id.time_yesterday, R.id.time_week, R.id.search_do, R.id.search_clear}) {
            header.findViewById(id).setOnClickListener(this);
        }

        mSearchEdit.setOnTouchListener(this);
        mSearchEdit.setOnCardNumberHandledListener(this);
        // inputPopup must exist before resetSearch runs, because resetSearch clears its input.
        inputPopup = new InputPopupWindow(getContext());
        // The system keyboard is turned off so that typing goes through inputPopup, which is bound
        // to the same EditText.
        VipUtils.disableSoftInput(mSearchEdit);
        inputPopup.setEditText(mSearchEdit);
        inputPopup.setSureText("搜索");
        inputPopup.setSureListener(this);

        // 默认查询今天的储值记录
        resetSearch();
        // The first query is page 1 with no keyword.
        presenter.queryStoreRecords(queryParam);
    }

    @Override
    protected void onPageShow() {
        // 页面重新显示时重置查询条件并重新查询
        resetSearch();
        presenter.queryStoreRecords(queryParam);
    }

    private void resetSearch() {
        queryParam.pageNo = 1;
        // Reset sets the keyword to null, whereas search() sets it to the box text, which can be
        // an empty string.
        queryParam.keyword = null;
        long now = VipTimeUtils.currentTime();
        setTimeRange(now, now);
        resetTimeTabs();
        mTimeToday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
        // Clears the popup's input to match the null keyword.
        inputPopup.clearInput();
    }

    private void setTimeRange(long startTime, long endTime) {
        // The query covers whole days, from startOfDay of the first to endOfDay of the last, while
        // the labels show only the dates. With the week tab, for example, start is seven days ago
        // and end is now, so the range runs to the end of today.
        queryParam.startTime = VipTimeUtils.startOfDay(startTime);
        queryParam.endTime = VipTimeUtils.endOfDay(endTime);
        mTimeStart.setText(FormatUtils.formatDate(startTime));
        mTimeEnd.setText(FormatUtils.formatDate(endTime));
    }

    private void resetTimeTabs() {
        // Greys all three tabs, and each caller then highlights the chosen one.
        mTimeToday.setTextColor(getResources().getColor(R.color.v_gray_33));
        mTimeYesterday.setTextColor(getResources().getColor(R.color.v_gray_33));
        mTimeWeek.setTextColor(getResources().getColor(R.color.v_gray_33));
    }

    private void search() {
        queryParam.pageNo = 1;
        // Reads the box rather than any callback argument, so onSure and onCardNumberHandled both
        // search whatever the box holds.
        queryParam.keyword = mSearchEdit.getText().toString();
        presenter.queryStoreRecords(queryParam);
    }

    @Override
    public void onClick(View v) {
        // A throttled click is dropped before any state changes.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        int id = v.getId();
        // search() already sends the query, hence the early return. Every other branch falls
        // through to the page-1 query at the end.
        if (id == R.id.search_do) {
            search();
            return;
        } else if (id == R.id.search_clear) {
            resetSearch();
        } else if (id == R.id.time_today) {
            // The tab branches keep the current keyword and change only the range and the
            // highlight.
            resetTimeTabs();
            mTimeToday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
            long now = VipTimeUtils.currentTime();
            setTimeRange(now, now);
        } else if (id == R.id.time_yesterday) {
            resetTimeTabs();
            mTimeYesterday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
            long yesterday = VipTimeUtils.getYesterdayMillis();
            setTimeRange(yesterday, yesterday);
        } else if (id == R.id.time_week) {
            resetTimeTabs();
            mTimeWeek.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
            setTimeRange(VipTimeUtils.getSevenDaysAgoMillis(), VipTimeUtils.currentTime());
        }
        queryParam.pageNo = 1;
        presenter.queryStoreRecords(queryParam);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the keyboard popup when the finger lifts, unless the popup is already showing.
        if (event.getAction() == MotionEvent.ACTION_UP && !inputPopup.isShowing()) {
            inputPopup.showAsDropDown(mSearchEdit);
        }
        // Returning false leaves the EditText's own touch handling in place.
        return false;
    }

    @Override
    public void onSure(String content) {
        // content is not used, because search() reads the box.
        search();
    }

    @Override
    public void onCardNumberHandled(String cardNumber) {
        // Dismisses the popup before searching. The cardNumber argument is not used; the box text
        // is.
        inputPopup.dismiss();
        search();
    }

    @Override
    public void onPageClick(int page) {
        // page is zero-based, the query one-based.
        queryParam.pageNo = page + 1;
        // Keyword and date range stay as they were, and only the page changes.
        presenter.queryStoreRecords(queryParam);
    }

    @Override
    public void showRecords(List<StoreRecord> data, ApiResponse.PageInfo pageInfo) {
        // The list updates even when pageInfo is null. In that case only the count text and the
        // pager are skipped.
        adapter.setItems(data);
        if (pageInfo == null) {
            return;
        }
        mSearchInfo.setText(getString(R.string.v_store_record_info, String.valueOf(pageInfo.totalCount)));
        footerHolder.mPageFooter.setPages(pageInfo.totalPageSize);
        footerHolder.mPageFooter.setPageIndex(pageInfo.pageNo);
        // The pager footer is shown only when there is more than one page.
        if (pageInfo.totalPageSize > 1) {
            // The count check keeps the footer from being added twice. For example, totalPageSize
            // 3 adds it once, and a later result with 1 page removes it.
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(footerHolder.rootView);
            }
        } else if (mListView.getFooterViewsCount() == 1) {
            mListView.removeFooterView(footerHolder.rootView);
        }
    }

    /**
     * A keyword search shows one member's records, so the store totals are replaced by dashes.
     */
    @Override
    public void onLoadFinished() {
        mAmount.setText("-");
        mAmountPay.setText("-");
        mAmountUse.setText("-");
    }

    @Override
    public void showRecordSum(AssetSummary data) {
        mAmount.setText(FormatUtils.formatYuan(data.totalAssetAmt));
        mAmountPay.setText(FormatUtils.formatYuan(data.depositAssetAmt));
        mAmountUse.setText(FormatUtils.formatYuan(data.grantAssetAmt));
    }

    @Override
    public void onConfirm(StoreRecord item) {
        if (cancelDialog == null) {
            cancelDialog = new StoreCancelDialog(getContext());
        }
        // setData runs on every request, so the reused dialog always holds the latest item and a
        // listener bound to it.
        cancelDialog.setData(item, new StoreCancelDialog.CancelListener() {
            @Override
            public void onConfirm(StoreRecord storeBean) {
                // The loading dialog opened here is closed by showCancelResult or by
                // showCancelError.
                showLoadingDialog();
                presenter.cancelStoreRecord(storeBean.recordId);
            }
        });
        cancelDialog.show();
    }

    @Override
    public void showCancelResult(Long data) {
        dismissLoadingDialog();
        ToastUtils.showToastFor(this, "撤销成功");
        // Re-runs the current filters and page so the list shows the cancellation. data is not
        // used.
        presenter.queryStoreRecords(queryParam);
    }

    @Override
    public void showCancelError(int code, String message) {
        dismissLoadingDialog();
        ToastUtils.showToastFor(this, message);
    }

    @Override
    public void showError(int code, String message) {
        // No dismissLoadingDialog is needed here, because in this class only the cancel path opens
        // one.
        ToastUtils.showToastFor(this, message);
    }

    @Override
    public void showSumError(int code, String message) {
        ToastUtils.showToastFor(this, message);
    }
}
