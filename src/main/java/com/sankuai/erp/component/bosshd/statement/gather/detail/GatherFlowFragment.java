/*
 * Shows payment collection and refund records for a day range picked in a dialog, loaded through
 * GatherFlowPresenter and paged on the client ten rows at a time. The range is kept as millisecond
 * fields, sent to loadFlow as yyyyMMdd integers, and reused by isWithinRecentDays to decide
 * whether the totals line shows. showFlow keeps the result, rebuilds a PageTableData and syncs the
 * page switcher; onPageSelected only changes the table's current page and sends no new request.
 * Failures fall back to a placeholder table, or to the network error view before any flow has
 * arrived.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.widget.BossHdDateScopePickerView;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.PageSwitchLayout;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.gather.BaseStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.bean.GatherFlowBean;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.PageTableData;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GatherFlowFragment extends BaseStatementFragment
        implements PageSwitchLayout.OnPageSelectedListener, GatherFlowContract.View2 {
    public static final String TAG = "GatherFlowFragment";

    /**
     * 收款金额
     */
    private TextView totalText;

    private LinearLayout displayTimeLayout;

    private TextView displayTimeText;
    private SmartTable<GatherFlowBean.GatherBean> smartTable;
    private PageSwitchLayout pageSwitcher;

    /**
     * Last flow shown. It is never cleared, so once it is set, showError always takes the
     * toast-and-placeholder path.
     */
    private GatherFlowBean gatherFlow;

    /**
     * Paged table from the latest showFlow. onPageSelected drives it, and showEmptyTable does not
     * replace it.
     */
    private PageTableData<GatherFlowBean.GatherBean> dataTable;

    /**
     * Range bounds in epoch milliseconds. Only their day part reaches the presenter, but
     * isWithinRecentDays compares the full values.
     */
    private long beginTime;
    private long endTime;
    //按天查询时使用的日期格式
    private final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Format for the date text shown to the user, while compactDateFormat yields the eight-digit
     * integers sent to loadFlow.
     */
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Returns a new GatherFlowPresenter on each call. The presenter field is cast to that type
     * throughout, so createPresenter must keep returning one.
     */
    protected Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_statement_scan_code_detail_layout;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        displayTimeLayout = view.findViewById(R.id.display_time_layout);
        displayTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every click and seeded with the current range, so
                // reopening shows the last pick.
                final BossHdDateScopePickerView picker = new BossHdDateScopePickerView(getContext());

                picker.setMode(3);
                //可选范围从2017年5月1日开始
                Calendar startCalendar = Calendar.getInstance();
                // clear() zeroes the time-of-day fields, so the lower bound is exactly midnight
                // rather than the current time.
                startCalendar.clear();
                startCalendar.set(2017, Calendar.MAY, 1);
                picker.setScope(startCalendar, TimeUtils.getHourCalendar(1));
                picker.setSelectedTime(beginTime, endTime);
                picker.setShortStyle(false);
                picker.refresh();

                // Without an Activity context the click does nothing.
                if (getContext() instanceof Activity) {
                    CommonDialog.Builder.create((Activity) getContext())
                            .setTitle("日期范围")
                            .setContentView(picker)
                            .setRightButton("确定", new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(CommonDialog dialog, View view) {
                                    Calendar start = picker.getStart();
                                    Calendar end = picker.getEnd();
                                    // The event is logged before validation, so rejected picks are
                                    // logged as well.
                                    StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_vvrjplq5", getPageCid()
                                            , "begintime", String.valueOf(start.getTimeInMillis()), "endtime", String.valueOf(end.getTimeInMillis()));
                                    // Start must be strictly before end; an equal pair fails,
                                    // takes the else branch and keeps the dialog open.
                                    if (start.compareTo(end) < 0) {
                                        Logger.t(TAG).d("start = %s, end = %s", start, end);
                                        long startMillis = start.getTimeInMillis();
                                        // The limit below is 62 × 86,400,000 = 5,356,800,000 ms,
                                        // which exceeds the int range, so the 1000L factor keeps
                                        // the product in long arithmetic.
                                        long endMillis = end.getTimeInMillis();
                                        //间隔不能超过62天
                                        if (endMillis - startMillis > 62 * 24 * 60 * 60 * 1000L) {
                                            ToastUtils.showShortRes(R.string.bosshd_time_over_62_days);
                                            // Turning off dismiss keeps the dialog open so the
                                            // user can adjust the range.
                                            dialog.setDismissOnButtonClick(false);
                                            return;
                                        } else {
                                            dialog.setDismissOnButtonClick(true);
                                        }
                                        Date startDate = new Date(startMillis);
                                        Date endDate = new Date(endMillis);

                                        // The fields are updated before loadFlow, so showFlow's
                                        // recent-days check sees the new range.
                                        beginTime = startMillis;
                                        endTime = endMillis;
                                        // loadFlow receives whole days as yyyyMMdd integers, so
                                        // any time of day in the picked calendars is dropped.
                                        displayTimeText.setText(getString(R.string.bosshd_time_interval, displayDateFormat.format(startDate), displayDateFormat.format(endDate)));
                                        ((GatherFlowPresenter) presenter).loadFlow(Integer.parseInt(compactDateFormat.format(startDate)), Integer.parseInt(compactDateFormat.format(endDate)));
                                    } else {
                                        dialog.setDismissOnButtonClick(false);
                                        ToastUtils.showShortRes(R.string.bosshd_dish_fill_sale_time);
                                    }
                                }
                            }).show();
                }

            }
        });
        displayTimeText = view.findViewById(R.id.display_time_text);
        totalText = view.findViewById(R.id.total);

        smartTable = view.findViewById(R.id.smart_table);
        ViewUtils2.styleTable(smartTable);

        pageSwitcher = view.findViewById(R.id.page_switcher);
        pageSwitcher.setOnPageSelectedListener(this);

        setTitle(AppUtils.getString(R.string.bosshd_gather_flow));

        Date currentDate = new Date();
        // Both bounds equal now, so isWithinRecentDays fails its beginTime < endTime test and the
        // totals line stays hidden until a range is picked.
        beginTime = endTime = currentDate.getTime();
        // Today is requested as both the start and the end day.
        int currentDateInt = Integer.parseInt(compactDateFormat.format(currentDate));
        ((GatherFlowPresenter) presenter).loadFlow(currentDateInt, currentDateInt);
        displayTimeText.setText(getString(R.string.bosshd_time_interval, displayDateFormat.format(currentDate), displayDateFormat.format(currentDate)));

        updateBottomLayout(true);
    }

    protected GatherFlowPresenter createPresenter() {
        return new GatherFlowPresenter(this);
    }

    @Override
    public void showFlow(GatherFlowBean flow) {
        this.gatherFlow = flow;
        setData(flow.getFlatList());
        // The totals line shows only for ranges inside the last 14 days, but the text is set
        // either way.
        totalText.setVisibility(isWithinRecentDays() ? View.VISIBLE : View.GONE);
        totalText.setText(getString(R.string.bosshd_gather_flow_total,
                MoneyUtils.formatNullableCurrency(flow.gatheringSum),
                MoneyUtils.formatNullableCurrency(flow.refundSum)));

        ArrayList<GatherFlowBean.GatherBean> gatherBeans = gatherFlow.getFlatList();
        // The switcher shows for 11 or more rows, matching the page size of 10 set below; for
        // example, 25 rows show it and 10 rows hide it.
        pageSwitcher.setVisibility(gatherBeans != null && gatherBeans.size() > 10 ? View.VISIBLE : View.GONE);

        Column<String> tradeTime = new Column<>("交易时间", "tradeTime", ViewUtils2.createDefaultFormat());
        final Column<Integer> money = new Column<>("支付金额/退款金额", "money", new IntegerFormatter(), ViewUtils2.createDefaultFormat());
        money.setTextAlign(Paint.Align.RIGHT);
        final Column<String> payTypeName = new Column<>("支付方式", "payTypeName", ViewUtils2.createDefaultFormat());
        // Unlike the other columns, this one has no default format argument; getTradeStatusText
        // turns the status code into text.
        final Column<Integer> tradeStatus = new Column<>("交易状态", "tradeStatus", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer tradeStatus) {
                return getTradeStatusText(tradeStatus);
            }
        });

        final Column<String> tradeno = new Column<>("流水号", "tradeno", ViewUtils2.createDefaultFormat());
        final Column<String> orderId = new Column<>("订单号", "orderId", ViewUtils2.createDefaultFormat());

        dataTable = new PageTableData<>("收款流水", gatherBeans, tradeTime, money, payTypeName, tradeStatus, tradeno, orderId);

        // PageTableData pages are zero-based while the switcher is one-based, so page 0 here
        // matches switcher page 1 below.
        dataTable.setPageSize(10);
        dataTable.setCurrentPage(0);

        smartTable.setTableData(dataTable);

        // The switcher is reset to page 1 only when there is more than one page; otherwise its
        // visibility was already set by the row count check above.
        if (dataTable.getTotalPage() > 1) {
            pageSwitcher.setPageCountAndIndex(dataTable.getTotalPage(), 1);
        }
    }

    /**
     * Resets both totals to zero and shows two placeholder rows, the first carrying the no-data
     * text in tradeTime, merged into one block by the range; setData receives the same list. The
     * local dataTable shadows the field, so the field keeps the last paged table while the
     * switcher is hidden.
     */
    private void showEmptyTable() {
        totalText.setVisibility(isWithinRecentDays() ? View.VISIBLE : View.GONE);
        totalText.setText(getString(R.string.bosshd_gather_flow_total,
                MoneyUtils.formatNullableCurrency(0),
                MoneyUtils.formatNullableCurrency(0)));

        Column<String> tradeTime = new Column<>("交易时间", "tradeTime");
        final Column<Integer> money = new Column<>("支付金额/退款金额", "money");
        final Column<String> payTypeName = new Column<>("支付方式", "payTypeName");
        final Column<Integer> tradeStatus = new Column<>("交易状态", "tradeStatus");

        final Column<String> tradeno = new Column<>("流水号", "tradeno");
        final Column<String> orderId = new Column<>("订单号", "orderId");

        List<GatherFlowBean.GatherBean> beans = new ArrayList<>();
        GatherFlowBean.GatherBean bean0 = new GatherFlowBean.GatherBean();
        GatherFlowBean.GatherBean bean1 = new GatherFlowBean.GatherBean();
        bean0.tradeTime = "暂无数据";
        beans.add(bean0);
        beans.add(bean1);
        setData(beans);
        TableData<GatherFlowBean.GatherBean> dataTable = new TableData<>("收款流水", beans, tradeTime, money, payTypeName, tradeStatus, tradeno, orderId);
        List<MergeRange> mergeRanges = new ArrayList<>();
        mergeRanges.add(new MergeRange(0, 1, 0, 5));
        dataTable.setMergeRanges(mergeRanges);

        smartTable.setTableData(dataTable);
        pageSwitcher.setVisibility(View.GONE);
    }

    /**
     * True only when beginTime is strictly before endTime and both lie within [now − 14 days,
     * now]. For example, a range starting 15 days ago returns false, and so does a single-instant
     * range where both bounds equal now.
     */
    private boolean isWithinRecentDays() {
        Calendar now = Calendar.getInstance();

        long endTimeMax = now.getTimeInMillis();

        // Calendar.add with a negative DAY_OF_MONTH amount rolls back across month and year
        // boundaries.
        now.add(Calendar.DAY_OF_MONTH, -14);
        long beginTimeMin = now.getTimeInMillis();

        return beginTime < endTime && beginTime >= beginTimeMin && endTime <= endTimeMax;
    }

    @NonNull
    public String getTradeStatusText(Integer tradeStatus) {
        switch (EnumTradeStatus.valueOf(tradeStatus)) {
            case PAY_WAITING:
                return "待支付";
            case PAY_CANCELED:
                return "已撤销";
            case PAY_CANCELLING:
                return "撤销中";
            case PAY_EXCEPTION:
                return "异常支付";
            case PAY_SUCCESS:
                return "支付成功";
            case PAYING:
                return "支付中";
            case PAY_FAILED:
                return "支付失败";
            case PAY_CANCEL_FAILED:
                return "撤销失败";
            case REFUNDING:
                return "退款中";
            case REFUND_FAILED:
                return "退款失败";
            case REFUND_SUCCESS:
                return "退款成功";
            case CLOSED:
                return "已关闭";
            default:
                return "--";
        }
    }


    @Override
    public void showError(int code, String message) {
        // Once a flow has been shown, a later failure shows a toast and the empty placeholder table.
        // Before that, the network error view is shown.
        if (gatherFlow != null) {
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
            showEmptyTable();
        } else {
            showNetworkError();
        }
    }

    @Override
    public void onPageSelected(int page) {
        // Converts the switcher's one-based page to the table's zero-based index (page 2 becomes
        // 1), then redraws and moves the switcher to match.
        dataTable.setCurrentPage(page - 1);
        smartTable.notifyDataChanged();
        pageSwitcher.setCurrentPage(page);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void showDataError() {
        showEmptyTable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the presenter's request when the views go away, because its callbacks write to
        // those views.
        if (null != presenter) {
            ((GatherFlowPresenter) presenter).cancelRequest();
        }
    }

    @Override
    public void onRetryClick() {
        // Reload discards any picked range and loads today only, and the date text shows today.
        if (null != presenter) {
            // As on the first load, both bounds become now, so the totals line stays hidden after
            // a retry.
            Date currentDate = new Date();
            beginTime = endTime = currentDate.getTime();
            int currentDateInt = Integer.parseInt(compactDateFormat.format(currentDate));
            ((GatherFlowPresenter) presenter).loadFlow(currentDateInt, currentDateInt);
            displayTimeText.setText(getString(R.string.bosshd_time_interval, displayDateFormat.format(currentDate), displayDateFormat.format(currentDate)));
        }
    }

    @Override
    public String getPageCid() {
        return "c_bu5jt7s6";
    }

    @Override
    protected void onHelperClick() {
        super.onHelperClick();
        AppUtils.openWebView(getContext(), "https://help.example/FAQ/FAQDetail/3290");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Releases the table when the fragment leaves its host; the null check covers a detach
        // that happens before the view was created.
        if (smartTable != null) {
            smartTable.release();
        }
    }
}
