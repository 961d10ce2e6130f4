/*
 * Fragment showing a paged, date-filtered list of member consumption bills under a summary header.
 * One ParameterVipConsume object holds the whole query state: store id, member number, start and
 * end time, and page number. The header buttons, date pickers, on-screen input popup and page
 * footer all edit that object and then hand it to ConsumePresenter, which calls back into
 * showBills, showSummary, showError and the loading hooks. bindView and every handler after it use
 * the adapter, presenter and query created in initData. resetSearch needs both the header holder
 * and the input popup to exist, and it runs again each time the page is shown.
 */
package com.sankuai.erp.module.vip.client.consume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.ItemViewHolder;
import com.sankuai.erp.module.vip.client.common.PageFooterViewHolder;
import com.sankuai.erp.module.vip.client.consume.adapter.ConsumeListAdapter;
import com.sankuai.erp.module.vip.client.consume.presenter.ConsumePresenter;
import com.sankuai.erp.module.vip.client.consume.viewinterface.ConsumeView;
import com.sankuai.erp.module.vip.http.consume.bean.parameter.ParameterVipConsume;
import com.sankuai.erp.module.vip.http.consume.bean.result.ResultVipConsumeSummary;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.component.vip.util.VipTimeUtils;
import com.sankuai.erp.module.vip.util.FormatUtils;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.widget.DatePickerPopWindow;
import com.sankuai.erp.module.vip.widget.PageFooterLayout;
import com.sankuai.erp.module.vip.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.widget.view.VipCardEditText;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for search-field touches, page clicks, the input popup's confirm button
 * and card-number input, so all of these feed the same query.
 */
public class ConsumeListFragment extends BaseFragment
        implements View.OnTouchListener, ConsumeView, PageFooterLayout.PageClickListener,
        InputPopupWindow.SureListener, VipCardEditText.CardNumberListener {

    @BindView(R.id.store_listview)
    PinnedSectionListView mListView;

    /**
     * Created in bindView; every header access below assumes bindView has already run.
     */
    private HeaderViewHolder headerHolder;
    private PageFooterViewHolder footerHolder;

    /**
     * Single mutable query shared by all handlers and passed to every presenter load.
     */
    private ParameterVipConsume queryParam;
    private ConsumePresenter presenter;
    private ConsumeListAdapter adapter;

    /**
     * Input popup that takes the place of the soft keyboard for mSearchEdit; its confirm button
     * ends up in onSure.
     */
    private InputPopupWindow inputPopup;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only an attached fragment forwards the hint, so a hint set before attachment is ignored.
        // The flag is inverted because onHiddenChanged takes a "hidden" flag.
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    private void resetSearch() {
        // 日期归零
        queryParam.reset();
        // The range is rebuilt from the reset values, which also passes them through startOfDay
        // and endOfDay and sets pageNo back to 1.
        setTimeRange(queryParam.startTime, queryParam.endTime);
        // The tabs are grayed before Today is highlighted; in the reverse order Today would end up
        // gray.
        resetTimeTabs();
        headerHolder.mTimeToday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
        // 清除搜索框
        inputPopup.clearInput();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The popup opens only when the finger is released, and only if it is not already showing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!inputPopup.isShowing()) {
                inputPopup.showAsDropDown(headerHolder.mSearchEdit);
            }
        }
        // Returning false leaves the event to the edit text's own handling.
        return false;
    }

    private DatePickerPopWindow.OnDatePickedListener startTimeListener =
            new DatePickerPopWindow.OnDatePickedListener() {
                @Override
                public void onDatePicked(final Date date) {
                    // An endTime of 0 means no end has been chosen, so any start date is accepted.
                    // Otherwise a date later than endTime is refused with a toast, and the query
                    // stays unchanged.
                    if (queryParam.endTime != 0 && date.getTime() > queryParam.endTime) {
                        ToastUtils.showToastFor(ConsumeListFragment.this, "开始时间不能晚于结束时间");
                    } else {
                        // Picking a date only changes the query; nothing is reloaded until a
                        // search or preset tab runs.
                        queryParam.startTime = VipTimeUtils.startOfDay(date.getTime());
                        headerHolder.mTimeStart.setText(FormatUtils.formatDate(queryParam.startTime));
                        // A custom date no longer matches any preset, so all three tabs are
                        // grayed.
                        resetTimeTabs();
                    }
                }

                @Override
                public void onCancel() {
                }
            };

    private DatePickerPopWindow.OnDatePickedListener endTimeListener =
            new DatePickerPopWindow.OnDatePickedListener() {
                @Override
                public void onDatePicked(final Date date) {
                    // A startTime of 0 means no start is set. Otherwise an end before startTime is
                    // refused with a toast and not stored.
                    if (queryParam.startTime != 0 && date.getTime() < queryParam.startTime) {
                        ToastUtils.showToastFor(ConsumeListFragment.this, "结束时间不能早于开始时间");
                    } else {
                        // Stored through endOfDay, mirroring how the start handler uses
                        // startOfDay.
                        queryParam.endTime = VipTimeUtils.endOfDay(date.getTime());
                        headerHolder.mTimeEnd.setText(FormatUtils.formatDate(queryParam.endTime));
                        resetTimeTabs();
                    }
                }

                @Override
                public void onCancel() {
                }
            };

    private void showStartPicker() {
        final Calendar calendar = VipTimeUtils.getCalendar();
        // 0 means unset, so the picker opens on the current date instead of the epoch.
        if (queryParam.startTime == 0) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(queryParam.startTime);
        }

        // A new popup is built on each click and wired to the shared start listener.
        DatePickerPopWindow popWindow = new DatePickerPopWindow(getContext());
        // 月份从0开始计数
        popWindow.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        popWindow.setOnDatePickedListener(startTimeListener);
        popWindow.showAsDropDown(headerHolder.mStartTimePicker, 0, 0);
    }

    private void showEndPicker() {
        final Calendar calendar = VipTimeUtils.getCalendar();
        if (queryParam.endTime == 0) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(queryParam.endTime);
        }

        DatePickerPopWindow popWindow = new DatePickerPopWindow(getContext());
        // 月份从0开始计数
        popWindow.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        popWindow.setOnDatePickedListener(endTimeListener);
        popWindow.showAsDropDown(headerHolder.mEndTimePicker, 0, 0);
    }

    /**
     * Aligns both ends to day bounds and returns to page 1, since a new range makes the current
     * page number meaningless. The labels are formatted from the arguments as passed, not from the
     * aligned values.
     */
    private void setTimeRange(long startTime, long endTime) {
        queryParam.startTime = VipTimeUtils.startOfDay(startTime);
        queryParam.endTime = VipTimeUtils.endOfDay(endTime);
        queryParam.pageNo = 1;

        headerHolder.mTimeStart.setText(FormatUtils.formatDate(startTime));
        headerHolder.mTimeEnd.setText(FormatUtils.formatDate(endTime));
    }

    private void resetTimeTabs() {
        // Grays all three preset tabs; callers then highlight the chosen one.
        headerHolder.mTimeToday.setTextColor(getResources().getColor(R.color.v_gray_33));
        headerHolder.mTimeYesterday.setTextColor(getResources().getColor(R.color.v_gray_33));
        headerHolder.mTimeWeek.setTextColor(getResources().getColor(R.color.v_gray_33));
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks rejected by ClickThrottle are dropped, so rapid taps do not start duplicate
            // loads.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            // Search reads the member number from the edit text and restarts at page 1, then
            // requests both summary and bills with the same query.
            if (v.getId() == R.id.search_do) {
                queryParam.memberNo = headerHolder.mSearchEdit.getText().toString();
                queryParam.pageNo = 1;
                presenter.loadSummary(queryParam);
                presenter.loadBills(queryParam);
            } else if (v.getId() == R.id.search_clear) {
                resetSearch();
                presenter.loadSummary(queryParam);
                presenter.loadBills(queryParam);
            } else if (v.getId() == R.id.time_today) {
                resetTimeTabs();
                headerHolder.mTimeToday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
                long time = VipTimeUtils.currentTime();
                // Today passes the same instant as both ends; setTimeRange turns them into
                // startOfDay and endOfDay of that instant.
                setTimeRange(time, time);
                presenter.loadSummary(queryParam);
                presenter.loadBills(queryParam);
            } else if (v.getId() == R.id.time_yesterday) {
                resetTimeTabs();
                headerHolder.mTimeYesterday.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
                long time = VipTimeUtils.getYesterdayMillis();
                setTimeRange(time, time);
                presenter.loadSummary(queryParam);
                presenter.loadBills(queryParam);
            } else if (v.getId() == R.id.time_week) {
                resetTimeTabs();
                headerHolder.mTimeWeek.setTextColor(getResources().getColor(R.color.v_yellow_ff5));
                // The week preset runs from getSevenDaysAgoMillis to now, and setTimeRange then
                // aligns each end.
                setTimeRange(VipTimeUtils.getSevenDaysAgoMillis(), VipTimeUtils.currentTime());
                presenter.loadSummary(queryParam);
                presenter.loadBills(queryParam);
            } else if (v.getId() == R.id.time_picker_start) {
                // Picker clicks only open a popup. The listeners change the query, and no load
                // starts here.
                showStartPicker();
            } else if (v.getId() == R.id.time_picker_end) {
                showEndPicker();
            }
        }

    };

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_store_list;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ConsumeListAdapter();
        presenter = new ConsumePresenter(this);
        queryParam = new ParameterVipConsume();
        // The store id is read from UserInfoManager once, when the query is created.
        queryParam.poiId = UserInfoManager.getInstance().getPoiId();
    }

    @Override
    protected void bindView() {
        super.bindView();
        // Inflated with no parent because the ListView takes it as a header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.v_part_consumelist_header, null, false);
        headerHolder = new HeaderViewHolder(header);
        // The footer is created here, but showBills attaches it only when there is more than one
        // page.
        footerHolder = new PageFooterViewHolder(getContext());

        // The header is added before setAdapter, because older ListView versions refuse
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(header);
        mListView.setAdapter(adapter);

        footerHolder.mPageFooter.setOnPageClickListener(this);

        headerHolder.mStartTimePicker.setOnClickListener(searchClickListener);
        headerHolder.mEndTimePicker.setOnClickListener(searchClickListener);

        headerHolder.mTimeToday.setOnClickListener(searchClickListener);
        headerHolder.mTimeYesterday.setOnClickListener(searchClickListener);
        headerHolder.mTimeWeek.setOnClickListener(searchClickListener);

        headerHolder.mSearchDo.setOnClickListener(searchClickListener);
        headerHolder.mSearchClear.setOnClickListener(searchClickListener);

        headerHolder.mSearchEdit.setOnTouchListener(this);
        headerHolder.mSearchEdit.setOnCardNumberHandledListener(this);
        // Must exist before resetSearch below, which clears its input.
        inputPopup = new InputPopupWindow(getContext());
        // The soft keyboard is disabled, so input comes from inputPopup, which writes into
        // mSearchEdit and reports confirmation to onSure.
        VipUtils.disableSoftInput(headerHolder.mSearchEdit);
        inputPopup.setEditText(headerHolder.mSearchEdit);
        inputPopup.setSureText("搜索");
        inputPopup.setSureListener(this);

        // 默认查询今天的消费记录
        resetSearch();
        presenter.loadSummary(queryParam);
        presenter.loadBillsChecked(queryParam, false);
    }

    @Override
    public void showBills(List<VIPBillBean> billBeans, ApiResponse.PageInfo pageInfo) {

        // The list is updated even when pageInfo is null; in that case the count text and footer
        // are left as they were.
        adapter.setBills(billBeans);
        adapter.notifyDataSetChanged();

        if (pageInfo == null) {
            return;
        }

        // Shows the total record count reported with the page, not the number of rows now in the
        // list.
        headerHolder.mSearchInfo.setText(getString(R.string.vip2_consume_record_info, String.valueOf(pageInfo.totalCount)));

        footerHolder.mPageFooter.setPages(pageInfo.totalPageSize);
        footerHolder.mPageFooter.setPageIndex(pageInfo.pageNo);

        // The footer is attached only when there are at least two pages. The footer-count checks
        // keep it from being added twice or removed when absent. For example, totalPageSize 3
        // attaches it, and a later result with 1 page removes it. The checks assume
        // footerHolder.rootView is the list's only footer.
        if (pageInfo.totalPageSize > 1) {
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(footerHolder.rootView);
            }
        } else {
            if (mListView.getFooterViewsCount() == 1) {
                mListView.removeFooterView(footerHolder.rootView);
            }
        }
    }

    @Override
    public void showError(final int type, final String error) {
        // type is not used; every error is shown the same way, as a toast.
        ToastUtils.showToastFor(this, error);
    }

    @Override
    public void showSummary(final ResultVipConsumeSummary data) {
        // Each amount goes through FormatUtils.formatYuan; data is dereferenced, so a null summary
        // would throw here.
        headerHolder.mAmount.setText(FormatUtils.formatYuan(data.orderAmt));
        headerHolder.mAmountPay.setText(FormatUtils.formatYuan(data.depositAmt));
        headerHolder.mAmountUse.setText(FormatUtils.formatYuan(data.consumeTotalAssetAmt));
    }

    @Override
    public void showMemberInfo() {
        // Dashes stand in for all three amounts instead of summary figures.
        headerHolder.mAmount.setText("-");
        headerHolder.mAmountPay.setText("-");
        headerHolder.mAmountUse.setText("-");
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
    protected String getPageName() {
        return "会员消费明细";
    }

    /**
     * Any filter or page the user chose is discarded each time this runs.
     */
    @Override
    protected void onPageShow() {
        // 页面重新显示时重置查询条件并重新查询
        resetSearch();
        presenter.loadSummary(queryParam);
        presenter.loadBillsChecked(queryParam, false);
    }

    @Override
    public void onPageClick(final int targetIndex) {
        // Footer indices are zero-based while pageNo is one-based, so index 0 requests page 1.
        // Only bills are reloaded; a page change does not request the summary.
        queryParam.pageNo = targetIndex + 1;
        presenter.loadBills(queryParam);
    }

    @Override
    public void onSure(final String content) {
        // content is ignored; the member number is read from mSearchEdit, which inputPopup writes
        // into.
        queryParam.memberNo = headerHolder.mSearchEdit.getText().toString();
        queryParam.pageNo = 1;
        presenter.loadBills(queryParam);
        presenter.loadSummary(queryParam);
    }

    @Override
    public void onCardNumberHandled(final String cardNumber) {
        // Closes the popup, then runs the same search as the confirm button. cardNumber is handed
        // to onSure, but onSure does not read it.
        inputPopup.dismiss();
        onSure(cardNumber);
    }

    /**
     * Fields are assigned from the inflated header by
     * ConsumeListFragment$HeaderViewHolder_ViewBinding and used directly by the fragment's
     * handlers.
     */
    class HeaderViewHolder extends ItemViewHolder {

        @BindView(R.id.search_edit)
        VipCardEditText mSearchEdit;

        @BindView(R.id.time_picker_start)
        View mStartTimePicker;

        @BindView(R.id.time_picker_end)
        View mEndTimePicker;

        @BindView(R.id.time_start)
        TextView mTimeStart;

        @BindView(R.id.time_end)
        TextView mTimeEnd;

        @BindView(R.id.time_today)
        TextView mTimeToday;

        @BindView(R.id.time_yesterday)
        TextView mTimeYesterday;

        @BindView(R.id.time_week)
        TextView mTimeWeek;

        @BindView(R.id.search_do)
        TextView mSearchDo;

        @BindView(R.id.search_clear)
        TextView mSearchClear;

        @BindView(R.id.search_info)
        TextView mSearchInfo;

        @BindView(R.id.amount)
        TextView mAmount;

        @BindView(R.id.amount_pay)
        TextView mAmountPay;

        @BindView(R.id.amount_use)
        TextView mAmountUse;

        public HeaderViewHolder(final View view) {
            super(view);
        }
    }

}
