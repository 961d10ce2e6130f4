/*
 * Shows the operation analysis report as a ten-column table with one row per date, and lets a time
 * picker choose the range. onCreate sets the first range from DEFAULT_DAYS. When the picker
 * changes, onIntervalChanged pushes the new range into the presenter and loads page 1, and the
 * presenter answers through showData or showError. showData copies the presenter's range back into
 * the fragment and records the mode as previousMode, so these describe the last load that reached
 * showData, and showError restores them after a failed reload. Mode -1 stands for a custom range
 * and is set through onCustomSelected.
 */
package com.sankuai.erp.component.bosshd.statement.operation_analysis;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.BossHdTimeOptionView;
import com.sankuai.erp.component.bosshd.statement.gather.detail.BaseDetailStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.LongFormatter;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OperationAnalysisFragment extends BaseDetailStatementFragment implements BossHdTimeOptionView.OnTimeIntervalChangeListener {
    public static final String TAG = "OperationAnalysisFragment";
    private BossHdTimeOptionView timeOptionView;
    //当前的时间区间模式
    private int timeMode = DEFAULT_DAYS;
    //上一次的时间区间模式
    private int previousMode;
    /**
     * Parses the yyyyMMdd date keys of the rows; isoDateFormat then renders them for the date
     * column.
     */
    private final SimpleDateFormat compactDateFormat = DateUtils.createFormatter("yyyyMMdd");
    private final SimpleDateFormat isoDateFormat = DateUtils.createFormatter("yyyy-MM-dd");
    /**
     * Visible only when the table last passed to showData was empty.
     */
    private View emptyView;

    /**
     * 默认的时间区间模式
     */
    public static final int DEFAULT_DAYS = 29;

    /**
     * Routed through createOperationPresenter, so a subclass that overrides that method changes
     * the presenter used here.
     */
    @Override
    protected PagedDetailContract.Presenter newPresenter(long beginTime, long endTime) {
        return createOperationPresenter(beginTime, endTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // At this point timeMode is still DEFAULT_DAYS, so the returned begin/end pair becomes the
        // fragment's first range, before any load has run.
        long[] burstTime = TimeUtils.getDayRange(timeMode, true);
        setTimeRange(burstTime[0], burstTime[1]);
    }

    protected OperationAnalysisPresenter createOperationPresenter(long beginTime, long endTime) {
        return new OperationAnalysisPresenter(this, beginTime, endTime);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_sensitive_fragment_layout;
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        setTitleRes(R.string.bosshd_operation_analysise);
        timeOptionView = rootView.findViewById(R.id.time_option_view);
        // Slot 0 gets the DEFAULT_DAYS span and slots 1 and 2 are hidden; 29 is also the mode
        // value that trackPageView matches for this preset.
        timeOptionView.setOption(0, DEFAULT_DAYS);
        timeOptionView.setOptionVisible(1, false);
        timeOptionView.setOptionVisible(2,false);
        timeOptionView.setChoosePresise(3);
        timeOptionView.setOnTimeIntervalChangeListener(this);
        emptyView = rootView.findViewById(R.id.empty_view);
        //隐藏底部合计数据
        updateBottomLayout(false);
    }

    @Override
    public void showData(List data, int totalPage, int pageIndex, int pageSize) {
        super.showData(data, totalPage, pageIndex, pageSize);
        // Remembers the mode that just loaded, as the fallback if a later reload fails.
        previousMode = timeMode;
        //与presenter的时间区间保持一致
        setTimeRange(((OperationAnalysisPresenter) presenter).getStartTime(),
            ((OperationAnalysisPresenter) presenter).getEndTime());

        // The subtitle shows only month and day of the begin and end of the loaded range.
        SimpleDateFormat subTitleDateFormat = DateUtils.createFormatter("MM/dd");
        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix,
            subTitleDateFormat.format(new Date(getBeginTime())), subTitleDateFormat.format(new Date
                (getEndTime()))));
        // Keeps the picker showing the mode and range that actually loaded, not a choice that is
        // still pending.
        timeOptionView.setModeAndTime(timeMode, new long[] {getBeginTime(), getEndTime()});

        ValueFormatter<String> valueFormatter = new ValueFormatter<String>() {
            @Override
            public String format(String s) {
                // If a key does not parse as yyyyMMdd, the error is logged and the raw key is
                // shown unchanged.
                try {
                    Date date = compactDateFormat.parse(s);
                    return isoDateFormat.format(date);
                } catch (ParseException e) {
                    Logger.t(TAG).e(e, "");
                }
                return s;
            }
        };
        Column<String> datekeyColumn = new Column<>(
            "日期",
            "datekey",
            valueFormatter,
            ViewUtils2.createDefaultFormat()
        );

        // Computed before setData. A pageSize of 0, as showDataError passes, counts as empty even
        // when a list is given.
        boolean isTableEmpty = CollectionUtils.isEmpty((Collection) data) || pageSize == 0;
        // Each field string must equal an OperationAnalysisBean field name. Amount columns use
        // LongFormatter and are right-aligned, while count columns keep the default alignment.
        Column<Long> payAmtColumn = new Column<>(
            "订单实收",
            "payAmt",
            new LongFormatter(),
            ViewUtils2.createDefaultFormat()
        );
        payAmtColumn.setTextAlign(Paint.Align.RIGHT);

        Column<Integer> instoreOrderCntColumn = new Column<>(
            "店内订单数",
            "instoreOrderCnt",
            ViewUtils2.createDefaultFormat()
        );
        Column<Long> instorePayAmtColumn = new Column<>(
            "店内实收金额",
            "instorePayAmt",
            new LongFormatter(),
            ViewUtils2.createDefaultFormat()
        );
        instorePayAmtColumn.setTextAlign(Paint.Align.RIGHT);

        Column<Integer> wmOrderCntColumn = new Column<>(
            "外卖订单数",
            "wmOrderCnt",
            ViewUtils2.createDefaultFormat()
        );
        Column<Long> wmSettlementAmtColumn = new Column<>(
            "外卖预计收入",
            "wmSettlementAmt",
            new LongFormatter(),
            ViewUtils2.createDefaultFormat()
        );
        wmSettlementAmtColumn.setTextAlign(Paint.Align.RIGHT);

        Column<Long> avgPayAmtColumn = new Column<>(
            "单均价",
            "avgOrderPrice",
            new LongFormatter(),
            ViewUtils2.createDefaultFormat()
        );
        avgPayAmtColumn.setTextAlign(Paint.Align.RIGHT);

        Column<Integer> customerCntColumn = new Column<>(
            "就餐人数\n(店内)",
            "customerCnt",
            ViewUtils2.createDefaultFormat()
        );
        Column<Long> avgPeopleAmtColumn = new Column<>(
            "客单价\n(店内)",
            "avgPeopleAmt",
            new LongFormatter(),
            ViewUtils2.createDefaultFormat()
        );
        avgPeopleAmtColumn.setTextAlign(Paint.Align.RIGHT);

        // Adds a percent sign to the stored integer: 35 becomes "35%".
        ValueFormatter<Integer> percentFormatter = new ValueFormatter<Integer>() {
            @Override
            public String format(Integer src) {
                return String.format(Locale.CHINESE, "%d%%", src);
            }
        };
        Column<Integer> reopenTableRateColumn = new Column<>(
            "翻台率\n(店内)",
            "reopenTableRate",
            percentFormatter,
            ViewUtils2.createDefaultFormat()
        );

        // Stores the rows; showError tests getData() for null to choose between the error view and
        // a toast.
        setData(data);

        TableData tableData = new TableData<>(
            "运营分析",
            data,
            new Column[] {
                datekeyColumn,
                payAmtColumn,
                instoreOrderCntColumn,
                instorePayAmtColumn,
                wmOrderCntColumn,
                wmSettlementAmtColumn,
                avgPayAmtColumn,
                customerCntColumn,
                avgPeopleAmtColumn,
                reopenTableRateColumn
            }
        );

        boolean showEmptyView = isTableEmpty;
        if(showEmptyView) {
            List<MergeRange> mergeRanges = new ArrayList<>();
            // Must equal the number of entries in the column array above. The range ends at index
            // column - 1 = 9, the last of the ten columns, so the empty placeholder spans the
            // whole width.
            int column = 10;
            mergeRanges.add(new MergeRange(0,1,0,column-1));
            tableData.setMergeRanges(mergeRanges);
        }

        // The empty overlay follows the same check as the merge, so an empty table with a zero
        // page size also shows it.
        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        smartTable.setTableData(tableData);
    }

    @Override
    public void showDataError() {
        // Turns a failed data response into an empty table: pageSize 0 makes isTableEmpty true,
        // and previousMode and the range are still refreshed from the presenter.
        showData(new ArrayList<OperationAnalysisBean>(), 0, 0, 0);
    }

    @Override
    public void showError(int code, String msg) {
        // A load is over, so the loading indicator is hidden whichever branch follows.
        dismissLoading();
        if (getData() == null) {
            //还没有数据，显示错误状态
            stateView.showErrorView();
        } else {
            //已有数据，只提示加载失败
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
            //加载失败后，恢复成以前的时间选项
            ((OperationAnalysisPresenter) presenter).setTimeRange(getBeginTime(), getEndTime());
            // The fragment's range was last set by showData, so pushing it into the presenter and
            // restoring previousMode undoes what onIntervalChanged applied for the failed load.
            timeMode = previousMode;
        }
    }

    /**
     * Reloads when the mode changes, or when the mode is custom (-1) and the new range differs
     * from the one shown. Example: after a custom range has loaded, picking custom again with
     * other days sets timeMode to -1 through onCustomSelected; newMode then equals timeMode, so
     * the range comparison decides the reload.
     */
    @Override
    public void onIntervalChanged(int from, int newMode,
            final long[] oldTimeRange, final long[] newTimeRange) {
        // -1 表示自定义时间区间
        if (timeMode != newMode || (timeMode == -1 &&
            (newTimeRange[0] != getBeginTime() || newTimeRange[1] != getEndTime()))) {
            ((OperationAnalysisPresenter) presenter).setTimeRange(newTimeRange[0], newTimeRange[1]);
            // When leaving a custom mode, previousMode keeps the value from the last showData, so
            // a failed reload falls back to the last loaded mode.
            if (timeMode != -1) {
                previousMode = timeMode;
            }
            timeMode = newMode;
            ((OperationAnalysisPresenter) presenter).loadPage(1, 10);
        }
        // Runs on every callback, including ones that trigger no reload.
        trackPageView(newMode, newTimeRange);
    }

    /**
     * Logs an event with the raw begin and end values of the range, using the page keys of this
     * fragment.
     */
    private void trackPageView(int newMode, final long[] timeRange) {
        String cid = "";
        switch (newMode) {
            case DEFAULT_DAYS:
                cid = "b_pz4wa5pk";
                break;
            case -1:
                cid = "b_db6nfzpq";
                break;
            default:
                break;
        }
        // Only DEFAULT_DAYS and custom mode have an event id; any other mode leaves cid empty and
        // nothing is logged.
        if (!TextUtils.isEmpty(cid)) {
            StatisticsUtils.logEventWithParams(getPageInfoKey(), cid, getPageCid(), "begintime",
                String.valueOf(timeRange[0]), "endtime", String.valueOf(timeRange[1]));
        }
    }

    @Override
    public void onCustomSelected() {
        // Set before the picker reports the custom range, so onIntervalChanged compares that range
        // with the displayed one.
        timeMode = -1;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[] {"2601"};
    }

    @Override
    protected void onHelperClick() {
        // Opens the help page in a web view and logs the view under this page's cid.
        AppUtils.openWebView(getContext(), "https://faq.example/FAQ/FAQDetail/3297");
        StatisticsUtils.logView(getPageInfoKey(), "b_dx4a9m41", getPageCid());
    }

    @Override
    public String getPageCid() {
        // Page id passed with every statistics call in this fragment.
        return "c_xuaoqiuz";
    }
}
