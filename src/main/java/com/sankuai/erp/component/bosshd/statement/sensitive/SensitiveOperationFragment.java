/*
 * Shows a paged table of sensitive trades for a chosen time range and keeps the time picker,
 * subtitle and loader in step. Loading starts by fetching the store settlement time, which fixes
 * the default interval. SensitiveTradeLoader then requests page 1 with 10 rows, and the result
 * comes back through showData, showDataError or showError. A new mode or custom range picked in
 * BossHdTimeOptionView arrives at onIntervalChanged, which moves the loader's range and reloads.
 * currentMode and previousMode track the picker mode so a failed reload can fall back to the mode
 * still on screen.
 */
package com.sankuai.erp.component.bosshd.statement.sensitive;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.DimenUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ToastUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.BossHdTimeOptionView;
import com.sankuai.erp.component.bosshd.statement.gather.detail.BaseDetailStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.PagedDetailContract;
import com.sankuai.erp.component.bosshd.statement.gather.detail.LongFormatter;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.format.StringFormatter;
import com.sankuai.erp.widget.form.data.format.title.TitleFormatter;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.framework.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class SensitiveOperationFragment extends BaseDetailStatementFragment implements BossHdTimeOptionView.OnTimeIntervalChangeListener {

    /**
     * Last non-empty page shown; it stays null until one succeeds, which is how showError tells a
     * first-load failure from a failed refresh.
     */
    private ArrayList<SensitiveBean> sensitiveBeans;
    private BossHdTimeOptionView timeOptionView;
    private View emptyView;

    /**
     * Picker mode of the current or pending request: 0 is the mode the first load uses, and -1 is
     * a custom interval.
     */
    private int currentMode = 0;
    /**
     * Mode of the data on screen, copied back into currentMode when a reload fails.
     */
    private int previousMode = 0;

    /**
     * Returns no loader here; newPresenter delegates to it, and loadArguments builds the
     * SensitiveTradeLoader itself while presenter is still null.
     */
    protected SensitiveTradeLoader createLoader(long beginTime, long endTime) {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_sensitive_fragment_layout;
    }

    @Override
    protected void onContentViewCreated(View v) {
        super.onContentViewCreated(v);
        setTitleRes(R.string.bosshd_sensitive_trade);
        timeOptionView = v.findViewById(R.id.time_option_view);
        emptyView = v.findViewById(R.id.empty_view);
        timeOptionView.setOnTimeIntervalChangeListener(this);
        //设置门店结算时间下限
        Calendar lower = Calendar.getInstance();
        // The earliest selectable date is six months before now.
        lower.add(Calendar.MONTH, -6);
        timeOptionView.setScopeBegin(lower);
        //隐藏底部布局
        updateBottomLayout(false);
        // Starts the chain that loads the settlement time and then the trade list; onRetryClick
        // runs it again.
        loadArguments();
    }

    private void loadArguments() {
        // observeCount emits the settlement time that anchors the default interval. Both callbacks
        // return early once the fragment is no longer alive, so no view is touched after teardown.
        observeCount().subscribe(new Action1<Long>() {
            @Override
            public void call(Long yestersdayCheckoutTime) {
                handleSettlementTime(yestersdayCheckoutTime);
            }

            public void handleSettlementTime(Long settlementTime) {
                if (!isAlive()) {
                    return;
                }
                showLoading();
                // 加载门店结算时间，然后加载敏感交易
                timeOptionView.setSettlementTime(settlementTime);
                // 时间区间数据由门店结算时间定
                long[] interval = BossHdTimeOptionView.computeInterval(
                        0, timeOptionView.getSettlementTime());
                // computeInterval for mode 0 derives the default begin/end pair from the
                // settlement time, and both ends become the fragment's range before the loader is
                // created or moved.
                setBeginTime(interval[0]);
                setEndTime(interval[1]);

                // The loader is built once and reused; later calls only move its range, so a retry
                // does not make a second presenter. Each call then asks for page 1 with 10 rows.
                if (presenter == null) {
                    presenter = new SensitiveTradeLoader(SensitiveOperationFragment.this,
                            getBeginTime(), getEndTime());
                } else {
                    ((SensitiveTradeLoader) presenter).setTimeRange(
                            getBeginTime(), getEndTime());
                }
                ((SensitiveTradeLoader) presenter).loadPage(1, 10);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!isAlive()) {
                    return;
                }
                // Without a settlement time there is no range to query, so the whole state view
                // shows the error, with its retry.
                dismissLoading();
                stateView.showErrorView();
            }
        });
    }

    @Override
    public void showDataError() {
        // A failed data load is drawn as an empty first page with totalCount 0, which takes the
        // empty-table branch in showData.
        showData(new ArrayList<SensitiveBean>(), 1, 0, 0);
    }

    @Override
    public void showData(List list, int pageNum, int pageSize, int totalCount) {
        super.showData(list, pageNum, pageSize, totalCount);

        // The shown range is read back from the loader, because onIntervalChanged moves the
        // loader's range before loading and only a successful result makes it the fragment's
        // range.
        setTimeRange(((SensitiveTradeLoader) presenter).getStartTime(),
                ((SensitiveTradeLoader) presenter).getEndTime());
        // Success commits the pending mode, so a later failure rolls back to this one.
        previousMode = currentMode;
        long[] interval = new long[]{getBeginTime(), getEndTime()};
        timeOptionView.setModeAndTime(currentMode, interval);

        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix,
                TimeUtils.formatHour(interval[0]),
                TimeUtils.formatHour(interval[1])));

        // Each column key must match a SensitiveBean field name, for example payAmt for the amount
        // column; renaming a bean field breaks its column.
        Column order = new Column<>("订单号", "orderNo",
                new StringFormatter(), ViewUtils2.createDefaultFormat());
        Column table = new Column<>("桌台号/流水号", "tableNo",
                new StringFormatter(), ViewUtils2.createDefaultFormat());
        final Column businessType = new Column<>("交易类型", "businessType",
                new StringFormatter(), ViewUtils2.createDefaultFormat());
        Column checkoutTime = new Column<>("结账时间", "checkOutTime",
                new StringFormatter(), ViewUtils2.createDefaultFormat());
        Column gather = new Column<>("实收金额", "payAmt",

                new LongFormatter(), ViewUtils2.createDefaultFormat());
        // Amounts are formatted by LongFormatter and right-aligned, unlike the text columns.
        gather.setAlign(Paint.Align.RIGHT);
        Column operator = new Column<>("服务员", "operator",
                new StringFormatter(), ViewUtils2.createDefaultFormat());
        Column reason = new Column<>("原因", "reason",
                new StringFormatter(), ViewUtils2.createDefaultFormat());

        // A page counts as empty when the list is null or empty, or when totalCount is 0 even if
        // rows came back.
        boolean empty = CollectionUtils.isEmpty(list) || totalCount == 0;
        if (!empty) {
            // A fresh copy is kept only for non-empty pages, so an empty result leaves the
            // previous rows in sensitiveBeans.
            this.sensitiveBeans = new ArrayList<>();
            sensitiveBeans.addAll(list);
        }
        setData(list);
        final TableData tableData =
                new TableData<>("敏感交易", list, order, table, businessType, checkoutTime, gather, operator, reason);
        // Header titles use the xn20 dimension for both sizes. getIconRes puts a warning icon only
        // on the trade-type column, comparing by reference to the businessType instance built
        // above, and returns 0 for every other column.
        TitleFormatter titleFormatter = new TitleFormatter(DimenUtils.getPixelSize(R.dimen.xn20),
                DimenUtils.getPixelSize(R.dimen.xn20), 0) {
            @Override
            protected Context getContext() {
                return SensitiveOperationFragment.this.getContext();
            }

            @Override
            protected int getIconRes(Column column) {
                if (column == businessType) {
                    return R.drawable.bosshd_waring;
                }
                return 0;
            }
        };
        tableData.setTitleFormatter(titleFormatter);
        // With no rows, a single MergeRange is set on the table data and emptyView is made
        // visible.
        if (empty) {
            List<MergeRange> mergeRanges = new ArrayList<>();
            mergeRanges.add(new MergeRange(0, 1, 0, 7));
            tableData.setMergeRanges(mergeRanges);
        }

        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        smartTable.setTableData(tableData);
    }

    @Override
    public void showError(int errorCode, String message) {
        // Once a page has loaded, a failed refresh only shows a toast, points the loader back at
        // the displayed range and restores the displayed mode. For example, with mode 0 shown the
        // user picks 6 and the load fails: currentMode returns to 0 and the loader range returns
        // to getBeginTime..getEndTime. Before any page has loaded, the full error view is shown
        // instead.
        dismissLoading();
        if (sensitiveBeans == null) {
            stateView.showErrorView();
        } else {
            ToastUtils.showShortRes(R.string.bosshd_common_load_fail);
            ((SensitiveTradeLoader) presenter).setTimeRange(getBeginTime(), getEndTime());
            currentMode = previousMode;
        }
    }

    @Override
    public void onIntervalChanged(int type, int mode, long[] oldInterval, long[] newInterval) {
        // Reloads when the mode changes, or in custom mode (-1) when either end of the interval
        // differs from the displayed range. Picking the same preset again does not reload, but it
        // is still reported.
        if (currentMode != mode
                || (currentMode == -1 && (newInterval[0] != getBeginTime() || newInterval[1] != getEndTime()))) {
            ((SensitiveTradeLoader) presenter).setTimeRange(newInterval[0], newInterval[1]);
            // Only a non-custom mode is saved as the fallback at this point.
            if (currentMode != -1) {
                previousMode = currentMode;
            }
            currentMode = mode;
            ((SensitiveTradeLoader) presenter).loadPage(1, 10);
        }
        // Reporting runs on every interval callback, whether or not a reload happened.
        reportModeChange(mode, newInterval);
    }

    /**
     * Maps the four known modes (0, -2, 6, -1) to event ids and logs them with the begin and end
     * values; any other mode logs nothing.
     */
    private void reportModeChange(int mode, long[] interval) {
        String cid = "";
        switch (mode) {
            case 0:
                cid = "b_v9ordeqv";
                break;
            case -2:
                cid = "b_fu9se1kn";
                break;
            case 6:
                cid = "b_7navt1b4";
                break;
            case -1:
                cid = "b_cle5y0yq";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(cid)) {
            StatisticsUtils.logEventWithParams(getPageInfoKey(), cid, getPageCid(), "begintime", String.valueOf(interval[0]), "endtime", String.valueOf(interval[1]));
        }
    }

    /**
     * Once custom mode is set here, a later onIntervalChanged with mode -1 reloads only if the
     * interval actually differs.
     */
    @Override
    public void onCustomSelected() {
        // -1 表示自定义时间区间
        currentMode = -1;
    }

    @Override
    protected PagedDetailContract.Presenter newPresenter(long startTime, long endTime) {
        return createLoader(startTime, endTime);
    }

    @Override
    public void onRetryClick() {
        // Retry starts again from the settlement-time request, not just the page load.
        loadArguments();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"2605"};
    }

    @Override
    protected void onHelperClick() {
        // Opens the help page in a web view and logs a view event.
        AppUtils.openWebView(getContext(), "https://help.example/FAQ/FAQDetail/3296");
        StatisticsUtils.logView(getPageInfoKey(), "b_ajtrx4nd", getPageCid());
    }

    @Override
    public String getPageCid() {
        return "c_vnb3jvfz";
    }
}
