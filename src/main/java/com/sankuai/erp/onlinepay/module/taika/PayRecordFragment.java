/*
 * Shows a paged list of payment records that can be filtered by a date range, a pay type and a pay
 * channel. initData creates the presenter, adapter, pop-up lists, header holder and a config that
 * holds only the "All" choices, and bindView puts the header and adapter into the list, registers
 * all listeners and runs a default query for today. The filter state lives in mStartTime,
 * mEndTime, mPayType and mPayChannel, and every query path ends in search(int, boolean). That
 * method builds a ParameterPayRecord and passes it to the presenter, which answers through
 * updateView or updateErrorView. bindView relies on the objects that initData creates.
 */
package com.sankuai.erp.onlinepay.module.taika;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.erp.sankuai.envmanager.EnvManager;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.onlinepay.R;
import com.sankuai.erp.onlinepay.common.BaseFragment;
import com.sankuai.erp.onlinepay.common.ItemViewHolder;
import com.sankuai.erp.onlinepay.common.PageFooterViewHolder;
import com.sankuai.erp.onlinepay.module.taika.adapter.PayRecordAdapter;
import com.sankuai.erp.onlinepay.module.taika.bean.parameter.ParameterPayRecord;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayConfig;
import com.sankuai.erp.onlinepay.module.taika.bean.result.ResultPayRecord;
import com.sankuai.erp.onlinepay.module.taika.presenter.PayRecordPresenter;
import com.sankuai.erp.onlinepay.module.taika.statistics.PayRecordTracker;
import com.sankuai.erp.onlinepay.module.taika.viewinterface.PayRecordView;
import com.sankuai.erp.onlinepay.util.ClickThrottle;
import com.sankuai.erp.onlinepay.util.DateUtil;
import com.sankuai.erp.onlinepay.util.FormatUtil;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.onlinepay.util.ToastUtil;
import com.sankuai.erp.onlinepay.widget.DatePickerPopWindow;
import com.sankuai.erp.onlinepay.widget.ListPopWindow;
import com.sankuai.erp.module.waimai.widget.PageFooterLayout;
import com.sankuai.erp.onlinepay.widget.keyboard.InputPopupWindow;
import com.sankuai.erp.platform.component.net.base.NoProGuard;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.config.BuildInfoManager;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @see PayRecordAdapter
 */
@Route(group = "online_paycenter", name = "PayRecordFragment")
@NoProGuard
public class PayRecordFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener,
        PayRecordView, PageFooterLayout.PageChangeListener, InputPopupWindow.OnSureListener {

    public static final String NAME = "OnlinePay_PayRecordFragment";

    private static final String TAG = TagUtils.onlineKey("PayRecordFragment");

    /**
     * 页首布局相关控件
     */
    class HeaderViewHolder extends ItemViewHolder {
        /**
         * Long-pressing this root opens the environment switcher, but only in offline builds (see
         * onLongClick).
         */
        @BindView(R.id.header_root)
        View mRoot;

        /**
         * 开始日期选择
         */
        @BindView(R.id.time_picker_start)
        View mStartTimePicker;

        /**
         * 结束日期选择
         */
        @BindView(R.id.time_picker_end)
        View mEndTimePicker;

        /**
         * 开始日期
         */
        @BindView(R.id.time_start)
        TextView mTimeStart;

        /**
         * The arrow icons show an up arrow while the matching pop-up is open and return to a down
         * arrow when it is dismissed.
         */
        @BindView(R.id.iv_time_start)
        ImageView mTimeStartIv;

        /**
         * 结束日期
         */
        @BindView(R.id.time_end)
        TextView mTimeEnd;

        @BindView(R.id.iv_time_end)
        ImageView mTimeEndIv;

        /**
         * 日期选择
         */
        @BindView(R.id.pay_record_rg_time)
        RadioGroup mTimeSelectRG;

        /**
         * 今天
         */
        @BindView(R.id.pay_record_rb_today)
        RadioButton mTimeToday;

        /**
         * 昨天
         */
        @BindView(R.id.pay_record_rb_yesterday)
        RadioButton mTimeYesterday;

        /**
         * 最近七天
         */
        @BindView(R.id.pay_record_rb_last7day)
        RadioButton mTimeWeek;

        /**
         * 支付渠道布局，点击弹出支付渠道选择框
         */
        @BindView(R.id.pay_channel_parent)
        View mPayChannelParent;

        /**
         * 支付类型布局，点击弹出支付类型选择框
         */
        @BindView(R.id.pay_type_parent)
        View mPayTypeParent;

        /**
         * 支付渠道
         */
        @BindView(R.id.pay_channel)
        TextView mPayChannel;

        /**
         * 支付渠道布局指示图标
         */
        @BindView(R.id.iv_pay_channel)
        ImageView mPayChannelIv;

        /**
         * 支付类型
         */
        @BindView(R.id.pay_type)
        TextView mPayType;

        /**
         * 支付类型布局指示图标
         */
        @BindView(R.id.iv_pay_type)
        ImageView mPayTypeIv;

        /**
         * 查询按钮
         */
        @BindView(R.id.search_do)
        View mSearchDo;

        /**
         * 清除按钮
         */
        @BindView(R.id.search_clear)
        View mSearchClear;

        /**
         * rootView is what bindView adds to the list as its header view.
         */
        HeaderViewHolder(View rootView) {
            super(rootView);
        }
    }

    /**
     * The header is the filter bar. The page footer is attached only while the result has more
     * than one page.
     */
    @BindView(R.id.record_list)
    PinnedSectionListView mListView;

    private PayRecordAdapter mAdapter;

    private PayRecordPresenter mPresenter;

    private PageFooterViewHolder mFooterViewHolder;
    private HeaderViewHolder mHeaderViewHolder;

    /** 开始日期，毫秒数，未选择时为-1 */
    private long mStartTime = -1L;

    /** 结束日期，毫秒数，未选择时为-1 */
    private long mEndTime = -1L;

    /**
     * This is null until clearSearchInfo runs. Null or the ID_ALL entry means that no pay type
     * filter is sent.
     */
    private ResultPayConfig.ResultPayType mPayType;

    private ResultPayConfig.ResultPayChannel mPayChannel;

    private ListPopWindow<ResultPayConfig.ResultPayType> mPayTypeListPopWindow;

    private ListPopWindow<ResultPayConfig.ResultPayChannel> mPayChannelListPopWindow;

    /**
     * bindView gives these item lists to the pop-ups. applyConfig rebuilds the same list objects
     * in place, keeping the "All" entry first.
     */
    private PayConfig2 mPayConfig;

    private ListPopWindow.ItemSelectListener<ResultPayConfig.ResultPayType> mPayTypeCallback =
            new ListPopWindow.ItemSelectListener<ResultPayConfig.ResultPayType>() {
                @Override
                public void onItemSelected(ResultPayConfig.ResultPayType selectedItem) {
                    mPayType = selectedItem;
                    mHeaderViewHolder.mPayType.setText(selectedItem.mName);
                    // A filter change reloads from the first page.
                    search(true);
                }
            };

    private ListPopWindow.ItemSelectListener<ResultPayConfig.ResultPayChannel> mPayChannelCallback =
            new ListPopWindow.ItemSelectListener<ResultPayConfig.ResultPayChannel>() {
                @Override
                public void onItemSelected(ResultPayConfig.ResultPayChannel selectedItem) {
                    mPayChannel = selectedItem;
                    mHeaderViewHolder.mPayChannel.setText(selectedItem.mName);
                    // As with pay type, changing the channel re-queries from page one.
                    search(true);
                }
            };

    private DatePickerPopWindow.DateSelectListener mStartDatePickerListener = new DatePickerPopWindow.DateSelectListener() {

        // Neither date listener starts a query; the new dates take effect on the next search, such
        // as pressing the search button.
        @Override
        public void onDateSelected(Date selectedDate) {
            // The stored start is normalized with DateUtil.getDayStart, while the label is
            // formatted from that normalized value.
            mStartTime = DateUtil.getDayStart(selectedDate.getTime());
            mHeaderViewHolder.mTimeStart.setText(FormatUtil.formatDate(mStartTime));
            // 起始日期不能比结束日期晚，否则调整结束日期至和起始日期同一天
            if (mEndTime < mStartTime) {
                // After a clear, mEndTime is -1, so picking any start date also sets the end to
                // that same day. A start picked after the current end date moves the end to the
                // start's day.
                mEndTime = DateUtil.getDayEnd(mStartTime);
                mHeaderViewHolder.mTimeEnd.setText(FormatUtil.formatDate(mEndTime));
            }
            // A manually chosen date no longer matches a preset, so no preset radio button stays
            // checked.
            mHeaderViewHolder.mTimeSelectRG.clearCheck();
        }

        @Override
        public void onDateCleared() {

        }
    };

    private DatePickerPopWindow.DateSelectListener mEndDatePickerListener = new DatePickerPopWindow.DateSelectListener() {

        @Override
        public void onDateSelected(Date selectedDate) {
            // Choosing an end date before the start is prevented by the minimum date that
            // showEndTimePicker sets, so this listener does no range check.
            mEndTime = DateUtil.getDayEnd(selectedDate.getTime());
            mHeaderViewHolder.mTimeEnd.setText(FormatUtil.formatDate(mEndTime));
            mHeaderViewHolder.mTimeSelectRG.clearCheck();
        }

        @Override
        public void onDateCleared() {

        }
    };

    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Tracking fires once per scroll gesture, when the list comes to rest, not on every
            // scroll step.
            if (scrollState == SCROLL_STATE_IDLE) {
                PayRecordTracker.trackSearchScroll();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    private String mPageInfokey;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the fragment is attached, so they are only forwarded
        // to onHiddenChanged once it is added.
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.pay_record_part_store_list;
    }

    /**
     * Each time the page is shown the dates are reset to today and reloaded without a loading
     * dialog. The pay type and channel filters stay as they are.
     */
    @Override
    protected void onPageShow() {
        // 默认查询今天的记录
        todaySearch(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter reports results back to this fragment through the PayRecordView callbacks.
        // The adapter is given the same presenter.
        mPresenter = new PayRecordPresenter(this);
        mAdapter = new PayRecordAdapter(mPresenter);

        mPayTypeListPopWindow = new ListPopWindow<>(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.pay_record_dp200));
        mPayChannelListPopWindow = new ListPopWindow<>(getContext(), getContext().getResources().getDimensionPixelOffset(R.dimen.pay_record_dp160));

        // The header is inflated without a parent because the ListView attaches it later through
        // addHeaderView.
        mHeaderViewHolder = new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.pay_record_part_store_list_header, null, false));
        mFooterViewHolder = new PageFooterViewHolder(getContext());

        // Until a server config is applied, both lists contain only the "All" entry.
        mPayConfig = new PayConfig2();
        mPayConfig.resetDefaults();
    }

    @Override
    protected void bindView() {
        super.bindView();

        // Index 0 is always the "All" entry, because resetDefaults adds it first and applyConfig
        // only appends after it.
        mPayTypeListPopWindow.setItems(mPayConfig.payTypeItems, mPayConfig.payTypeItems.get(0));
        mPayChannelListPopWindow.setItems(mPayConfig.payChannelItems, mPayConfig.payChannelItems.get(0));

        mListView.setOnScrollListener(mScrollListener);
        mListView.setShadowVisible(true);
        // The header is added before setAdapter, since older ListView versions reject headers
        // added once an adapter is set.
        mListView.addHeaderView(mHeaderViewHolder.rootView);
        mListView.setAdapter(mAdapter);

        // Page clicks on the footer arrive in onPageChanged.
        mFooterViewHolder.mPageFooter.setOnPageClickListener(this);

        mHeaderViewHolder.mRoot.setOnLongClickListener(this);
        mHeaderViewHolder.mStartTimePicker.setOnClickListener(this);
        mHeaderViewHolder.mEndTimePicker.setOnClickListener(this);
        mHeaderViewHolder.mTimeToday.setOnClickListener(this);
        mHeaderViewHolder.mTimeYesterday.setOnClickListener(this);
        mHeaderViewHolder.mTimeWeek.setOnClickListener(this);
        mHeaderViewHolder.mPayTypeParent.setOnClickListener(this);
        mHeaderViewHolder.mPayChannelParent.setOnClickListener(this);
        mHeaderViewHolder.mSearchDo.setOnClickListener(this);
        mHeaderViewHolder.mSearchClear.setOnClickListener(this);
        mPayTypeListPopWindow.setItemSelectListener(mPayTypeCallback);
        // Dismissing the pop-up restores the down arrow whether or not an item was chosen.
        mPayTypeListPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHeaderViewHolder.mPayTypeIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });
        mPayChannelListPopWindow.setItemSelectListener(mPayChannelCallback);
        mPayChannelListPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHeaderViewHolder.mPayChannelIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });

        // clearSearchInfo sets mPayType and mPayChannel to the "All" entries. search reads both,
        // and they are null before this call.
        clearSearchInfo(false);
        todaySearch(false);
    }

    @Override
    public void updateView(List<ResultPayRecord> datas, ApiResponse.PageInfo pageInfo) {
        dismissLoadingDialog();
        // The records are replaced, not appended, so each page shows only its own rows.
        mAdapter.setRecords(datas);
        // Without paging info the result is treated as a single page, and any footer is removed.
        if (pageInfo == null) {
            // Only one footer view is ever added, so the count is 0 or 1 and tells whether the
            // pager is attached.
            if (mListView.getFooterViewsCount() == 1) {
                mListView.removeFooterView(mFooterViewHolder.rootView);
            }
            return;
        }
        mFooterViewHolder.mPageFooter.setPages(pageInfo.getTotalPageSize());
        mFooterViewHolder.mPageFooter.goToPage(pageInfo.getPageNo());
        // For example, a total of 3 pages attaches the pager if it is missing, while a total of 1
        // detaches it.
        if (pageInfo.getTotalPageSize() > 1) {
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(mFooterViewHolder.rootView);
            }
        } else {
            if (mListView.getFooterViewsCount() == 1) {
                mListView.removeFooterView(mFooterViewHolder.rootView);
            }
        }
    }

    @Override
    public void updateErrorView(int statusCode, String describe) {
        // On error the server's description is shown as a toast and the current list is left
        // unchanged.
        ToastUtil.showToast(getContext(), describe);
        dismissLoadingDialog();
    }

    @Override
    public void updatePayConfigView(ResultPayConfig resultPayConfig) {
        // This rebuilds the type and channel item lists from the server config, with "All" first
        // and then the server entries.
        mPayConfig.applyConfig(resultPayConfig);
    }

    @Override
    public void updatePayConfigErrorView(int statusCode, String describe) {
        // ignore
    }

    @Override
    public void onPageChanged(int pageNo) {
        // The footer's page number goes straight to search, which adds 1 to form the request's
        // page index. A loading dialog is shown.
        StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_w815zf32");
        search(pageNo, true);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated clicks are dropped before any branch runs.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        if (view.getId() == R.id.search_do) {
            StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_lkdl9nya");
            search(true);
        } else if (view.getId() == R.id.search_clear) {
            StatisticsUtil.reportClick(getPageInfoKey(),getCid(), "b_szuy3jy4");
            // 清除查询条件
            clearSearchInfo(true);
        } else if (view.getId() == R.id.pay_record_rb_today) {
            StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_y2tcqezh");
            todaySearch(true);
        } else if (view.getId() == R.id.pay_record_rb_yesterday) {
            StatisticsUtil.reportClick(getPageInfoKey(),getCid(), "b_d20xnzlp");
            // 查询昨天记录
            mHeaderViewHolder.mTimeSelectRG.clearCheck();
            mHeaderViewHolder.mTimeYesterday.setChecked(true);
            long yesterday = DateUtil.getYesterdayTime();
            // The same timestamp is used for both ends, and updateTimePicker widens it to the
            // start and end of that day.
            updateTimePicker(yesterday, yesterday);
            search(true);
        } else if (view.getId() == R.id.pay_record_rb_last7day) {
            StatisticsUtil.reportClick(getPageInfoKey(),getCid(), "b_x38u7hhb");
            // 查询最近7天的记录
            mHeaderViewHolder.mTimeSelectRG.clearCheck();
            mHeaderViewHolder.mTimeWeek.setChecked(true);
            // The range runs from the last-week time to now. updateTimePicker normalizes both ends
            // to whole days.
            updateTimePicker(DateUtil.getLastWeekTime(), DateUtil.getCurrentTime());
            search(true);
        } else if (view.getId() == R.id.time_picker_start) {
            PayRecordTracker.trackSearchTimeStart();
            showStartTimePicker();
        } else if (view.getId() == R.id.time_picker_end) {
            PayRecordTracker.trackSearchTimeEnd();
            showEndTimePicker();
        }else if (view.getId()==R.id.pay_type_parent){
            StatisticsUtil.reportClick(getPageInfoKey(), getCid(), "b_c65cysf8");
            // The arrow turns up while the list is open, and the dismiss listener set in bindView
            // turns it back down.
            mHeaderViewHolder.mPayTypeIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
            mPayTypeListPopWindow.show(mHeaderViewHolder.mPayTypeParent);
        }else if (view.getId()==R.id.pay_channel_parent){
            StatisticsUtil.reportClick(getPageInfoKey(),getCid(), "b_d6ifwrts");
            mHeaderViewHolder.mPayChannelIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
            mPayChannelListPopWindow.show(mHeaderViewHolder.mPayChannelParent);
        }
    }

    /**
     * 查询请求刷新列表
     * @param clearPage 是否显示加载框
     */
    private void search(boolean clearPage) {
        // Page 0 is the first page. This is used whenever a filter or date change has to restart
        // paging.
        search(0, clearPage);
    }

    private void search(int pageNo, boolean toast) {
        ParameterPayRecord param = new ParameterPayRecord();
        // The page index sent to the server is one-based: pageNo 0 becomes mPageIndex 1.
        param.mPageIndex = pageNo + 1;
        // After a clear both times are -1 until todaySearch sets them, and the clear path always
        // runs todaySearch before searching.
        param.mStartTime = FormatUtil.formatDateCompact(mStartTime);
        param.mEndTime = FormatUtil.formatDateCompact(mEndTime);

        // 全部 -100, 则不传
        if (mPayType != null && mPayType.mId != ResultPayConfig.ResultPayType.ID_ALL) {
            param.mPayType = String.valueOf(mPayType.mId);
        }

        // 全部 -100, 则不传
        if (mPayChannel != null && mPayChannel.mId != ResultPayConfig.ResultPayChannel.ID_ALL) {
            param.mPayChannel = String.valueOf(mPayChannel.mId);
        }

        // When toast is false the query runs without a loading dialog, as in the default loads.
        if (toast) {
            showLoadingDialog();
        }

        mPresenter.loadRecords(param);
    }

    /**
     * 初始化日期选择器并展示
     */
    private void showStartTimePicker() {
        Calendar calendar = DateUtil.getCalendar();
        // With no start chosen (-1), the picker opens on today's date.
        if (mStartTime == -1) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(mStartTime);
        }
        mHeaderViewHolder.mTimeStartIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
        DatePickerPopWindow popWindow = new DatePickerPopWindow(getContext());
        // Calendar.MONTH is zero-based and gets 1 added for the picker. For example, January is 0
        // from Calendar and is passed as 1.
        popWindow.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        popWindow.setDateSelectListener(mStartDatePickerListener);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHeaderViewHolder.mTimeStartIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });
        // The pop-up opens below the date field, shifted 16 to the left of it.
        popWindow.showAsDropDown(mHeaderViewHolder.mStartTimePicker, -16, 0);
    }

    /**
     * 初始化日期选择器并展示
     */
    private void showEndTimePicker() {
        Calendar calendar = DateUtil.getCalendar();
        if (mEndTime == -1) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(mEndTime);
        }
        mHeaderViewHolder.mTimeEndIv.setImageResource(R.drawable.widget_ic_gray_up_arrow);
        DatePickerPopWindow popWindow = new DatePickerPopWindow(getContext());
        popWindow.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum date is only set when a start exists. The calendar is reused here after the
        // selected date has already been read from it.
        if (mStartTime != -1) {
            calendar.setTimeInMillis(mStartTime);
            // 结束日期不能早于开始日期
            popWindow.setMinDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHeaderViewHolder.mTimeEndIv.setImageResource(R.drawable.widget_ic_gray_down_arrow);
            }
        });
        popWindow.setDateSelectListener(mEndDatePickerListener);
        popWindow.showAsDropDown(mHeaderViewHolder.mEndTimePicker, -16, 0);
    }

    /**
     * 清除查询条件
     */
    private void clearSearchInfo(boolean toast) {
        // -1 marks both dates as unchosen, and the labels are emptied to match.
        mStartTime = -1;
        mEndTime = -1;
        mHeaderViewHolder.mTimeStart.setText("");
        mHeaderViewHolder.mTimeEnd.setText("");
        // A fresh PayConfig2 is used so the defaults are the "All" entries even after a server
        // config has filled mPayConfig.
        PayConfig2 payConfig = new PayConfig2();
        payConfig.resetDefaults();
        mPayType = payConfig.payTypeItems.get(0).value;
        mPayChannel = payConfig.payChannelItems.get(0).value;
        mHeaderViewHolder.mPayType.setText(mPayType.mName);
        mHeaderViewHolder.mPayChannel.setText(mPayChannel.mName);
        mPayTypeListPopWindow.setSelectedItem(payConfig.payTypeItems.get(0));
        mPayChannelListPopWindow.setSelectedItem(payConfig.payChannelItems.get(0));
        // Clearing ends with a query for today, so the list never stays empty after the filters
        // are cleared.
        todaySearch(toast);
    }

    /**
     * 查询今天的记录
     */
    private void todaySearch(boolean toast) {
        // The group is cleared before today is checked, which drops any other preset or
        // manual-date state.
        mHeaderViewHolder.mTimeSelectRG.clearCheck();
        mHeaderViewHolder.mTimeToday.setChecked(true);
        long today = DateUtil.getCurrentTime();
        updateTimePicker(today, today);
        search(toast);
    }

    /**
     * 更新日期框显示的起止日期
     * @param start 开始时间，毫秒数
     * @param end 结束时间，毫秒数
     */
    private void updateTimePicker(long start, long end) {
        // The stored values are normalized to whole days, while the labels use the raw times. Both
        // show the same calendar date.
        mStartTime = DateUtil.getDayStart(start);
        mEndTime = DateUtil.getDayEnd(end);
        mHeaderViewHolder.mTimeStart.setText(FormatUtil.formatDate(start));
        mHeaderViewHolder.mTimeEnd.setText(FormatUtil.formatDate(end));
    }

    /**
     * Confirming on the input pop-up re-queries from page one with a loading dialog.
     */
    @Override
    public void onSure(String key) {
        // 重新搜索
        search(true);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press. In any other build, or for another view, false
        // lets normal handling continue.
        if (v.getId() == R.id.header_root && BuildInfoManager.getInstance().isOffline()) {
            EnvManager.getInstance().showEnvSwitcher();
            return true;
        }
        return false;
    }

    public String getPageInfoKey() {
        // The key is generated on first use and cached, so every click report from this fragment
        // shares one key.
        if(TextUtils.isEmpty(mPageInfokey)){
            mPageInfokey = PageCidUtil.generatePageInfoKey(this);
        }
        return mPageInfokey;
    }

    public String getCid() {
        return "c_q9buhd3s";
    }

    /**
     * 页面名称
     */
    @Override
    protected String getPageName() {
        return "台卡支付流水";
    }

    /**
     * Builds the item lists for the pay type and pay channel pop-ups. Each list always starts with
     * a synthetic "All" entry carrying the ID_ALL id.
     */
    private static class PayConfig2 {

        public List<ListPopWindow.ListItem<ResultPayConfig.ResultPayType>> payTypeItems = new ArrayList<>();

        public List<ListPopWindow.ListItem<ResultPayConfig.ResultPayChannel>> payChannelItems = new ArrayList<>();

        /**
         * After this runs, each list holds exactly one item, the "All" entry, and callers rely on
         * it being at index 0.
         */
        public void resetDefaults() {
            payTypeItems.clear();
            ListPopWindow.ListItem<ResultPayConfig.ResultPayType> payTypeAll = new ListPopWindow.ListItem<>();
            payTypeAll.label = "全部";
            payTypeAll.value = new ResultPayConfig.ResultPayType();
            payTypeAll.value.mId = ResultPayConfig.ResultPayType.ID_ALL;
            payTypeAll.value.mName = "全部";
            payTypeItems.add(payTypeAll);

            payChannelItems.clear();
            ListPopWindow.ListItem<ResultPayConfig.ResultPayChannel> channelAll = new ListPopWindow.ListItem<>();
            channelAll.label = "全部";
            channelAll.value = new ResultPayConfig.ResultPayChannel();
            channelAll.value.mId = ResultPayConfig.ResultPayChannel.ID_ALL;
            channelAll.value.mName = "全部";
            payChannelItems.add(channelAll);
        }

        /**
         * The server entries are appended in the order received after a fresh "All" entry. A null
         * type or channel list leaves only "All" for that filter, and duplicates are not removed.
         */
        public void applyConfig(ResultPayConfig config) {
            resetDefaults();
            if (config.mPayTypes != null) {
                for (ResultPayConfig.ResultPayType resultPayType : config.mPayTypes) {
                    ListPopWindow.ListItem<ResultPayConfig.ResultPayType> item = new ListPopWindow.ListItem<>();
                    item.label = resultPayType.mName;
                    item.value = resultPayType;
                    payTypeItems.add(item);
                }
            }
            if (config.mPayChannels != null) {
                for (ResultPayConfig.ResultPayChannel resultPayChannel : config.mPayChannels) {
                    ListPopWindow.ListItem<ResultPayConfig.ResultPayChannel> item = new ListPopWindow.ListItem<>();
                    item.label = resultPayChannel.mName;
                    item.value = resultPayChannel;
                    payChannelItems.add(item);
                }
            }
        }
    }
}
