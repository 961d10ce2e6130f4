/*
 * Shows settlement payout details for a date range as a paged table. show() packs the settle
 * status, settle time and range into the arguments and pushes this fragment onto the back stack
 * over the caller. onCreate reads those arguments back, and initView needs them because it uses
 * the range for the subtitle and for the presenter's load request. showItems builds eight
 * formatted columns over the rows, two of which repeat the single settle time and status on every
 * row, and pages them ten at a time through PageSwitchLayout. showDataError swaps in a two-row
 * placeholder table instead.
 */
package com.sankuai.erp.component.bosshd.statement.gather.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.TimeUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.PageSwitchLayout;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.gather.BaseStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SettleDetailItemBean;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.table.PageTableData;
import com.sankuai.erp.widget.form.data.table.TableData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SettleDetailFragment extends BaseStatementFragment implements PageSwitchLayout.OnPageSelectedListener, SettleDetailContract.View2 {

    public static final String TAG = "SettleDetailFragment";
    public static final String KEY_SETTLE_STATUS = "settle_status";
    public static final String KEY_SETTLE_TIME = "settle_time";
    public static final String KEY_BEGIN_TIME = "begin_time";
    public static final String KEY_END_TIME = "end_time";

    /**
     * The FragmentManager's layout must hold bosshd_multy_fragment_container. The caller is hidden
     * rather than removed, so popping this back-stack entry reverses the transaction and shows it
     * again.
     */
    public static void show(FragmentManager fragmentManager, Fragment fragment, int settleStatus, long beginTime, long endTime, long settleTime) {
        SettleDetailFragment settlementDetailFragment = new SettleDetailFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_SETTLE_STATUS, settleStatus);
        b.putLong(KEY_SETTLE_TIME, settleTime);
        b.putLong(KEY_BEGIN_TIME, beginTime);
        b.putLong(KEY_END_TIME, endTime);
        settlementDetailFragment.setArguments(b);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        if (!settlementDetailFragment.isAdded()) {
            ft.add(R.id.bosshd_multy_fragment_container, settlementDetailFragment, TAG);
        } else {
            ft.show(settlementDetailFragment);
        }
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, at the cost of losing it if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    private PageTableData<SettleDetailItemBean> statementTable;
    private SmartTable<SettleDetailItemBean> table;
    private PageSwitchLayout pageSwitcher;
    private int settleStatus;
    private long settleTime;
    private long beginTime;
    private long endTime;

    @Override
    protected Presenter createPresenter() {
        // The presenter comes from showNoBankCard. initView and onDestroyView cast it to
        // SettleDetailPresenter, so any override must return that type.
        return showNoBankCard();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments, all four fields stay 0.
        if (b != null) {
            settleStatus = b.getInt(KEY_SETTLE_STATUS);
            settleTime = b.getLong(KEY_SETTLE_TIME);
            beginTime = b.getLong(KEY_BEGIN_TIME);
            endTime = b.getLong(KEY_END_TIME);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_settle_detail_table_layout;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        table = (SmartTable<SettleDetailItemBean>) contentView.findViewById(R.id.smart_table);
        pageSwitcher = contentView.findViewById(R.id.page_switcher);
        pageSwitcher.setOnPageSelectedListener(this);

        setTitle(getString(R.string.bosshd_settle_detail));
        // the end of the interval is shown as the start of the following day
        setSubTitle(getString(R.string.bosshd_static_time_interval_prefix, TimeUtils.formatHour(beginTime), TimeUtils.formatHour(endTime + 86400000L)));

        // The table is styled before the load request below is made with the range read in
        // onCreate.
        ViewUtils2.styleTable(table);

        ((SettleDetailPresenter) presenter).loadSettleDetails(beginTime, endTime);

        updateBottomLayout(true);
    }
    protected SettleDetailPresenter showNoBankCard() {
        return new SettleDetailPresenter(this);
    }

    @Override
    public void showItems(ArrayList<SettleDetailItemBean> data) {
        setData(data);
        // The switcher is shown only when the rows exceed one page of 10, matching setPageSize
        // below. With 10 rows or fewer, or with null data, it is hidden.
        pageSwitcher.setVisibility(data != null && data.size() > 10 ? View.VISIBLE : View.GONE);
        // Both formats are local to this call and captured by the formatters. tradeTime arrives as
        // yyyy/MM/dd and is printed again as yyyy-MM-dd.
        final SimpleDateFormat informat = new SimpleDateFormat("yyyy/MM/dd");
        final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

        Column tradeTimeCol = new Column<>("交易时间", "tradeTime", new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                try {
                    return format2.format(informat.parse(value));
                } catch (ParseException e) {
                    // Text that does not parse with the input pattern, such as an empty string,
                    // shows "--".
                    return "--";
                }
            }
        },ViewUtils2.createDefaultFormat());
        // The three money columns share LongFormatter and are right-aligned.
        Column tradeFeeCol = new Column<>("支付/退款金额", "tradeFee", new LongFormatter(),ViewUtils2.createDefaultFormat());
        tradeFeeCol.setTextAlign(Paint.Align.RIGHT);

        Column poundageFeeCol = new Column<>("手续费", "poundageFee", new LongFormatter(),ViewUtils2.createDefaultFormat());
        poundageFeeCol.setTextAlign(Paint.Align.RIGHT);

        Column settleFeeCol = new Column<>("打款金额", "settleFee", new LongFormatter(),ViewUtils2.createDefaultFormat());
        settleFeeCol.setTextAlign(Paint.Align.RIGHT);

        Column tradenoCol = new Column<>("交易流水号", "tradeno", ViewUtils2.createDefaultFormat());
        Column outOrderCol = new Column<>("订单号", "outOrder", ViewUtils2.createDefaultFormat());
        // every row shows the same settle time
        Column settletTimeCol = new Column<String>("打款时间", "", ViewUtils2.createDefaultFormat()) {
            @Override
            public void fillData(List<?> items) {
                Date date = new Date(settleTime);
                getDatas().clear();
                for (int i = items.size(); i > 0; i--) {
                    getDatas().add(format2.format(date));
                }
            }
        };
        // every row shows the same settle status
        Column statusCol = new Column<Integer>("打款状态", "", new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                EnumSettleStatus status = EnumSettleStatus.valueOf(value);
                switch (status) {
                    case NEW:
                        return "新建打款";
                    case SUCCESS:
                        return "打款成功";
                    case ACCEPTED:
                        return "打款已受理";
                    case FAILED:
                        return "打款失败";
                    default:
                        return "--";
                }
            }
        },ViewUtils2.createDefaultFormat()) {
            @Override
            public void fillData(List<?> items) {
                // One copy of settleStatus is added per item, so every row's status cell goes
                // through the formatter above with the same code.
                getDatas().clear();
                for (int i = items.size(); i > 0; i--) {
                    getDatas().add(settleStatus);
                }
            }
        };

        statementTable = new PageTableData<>("结算明细", data, tradeTimeCol, tradeFeeCol, poundageFeeCol, settleFeeCol, tradenoCol, outOrderCol, settletTimeCol, statusCol);
        // Pages are 0-based in PageTableData but 1-based in PageSwitchLayout: page 0 here is shown
        // as 1 on the switcher, and onPageSelected subtracts one on the way back.
        statementTable.setPageSize(10);
        statementTable.setCurrentPage(0);
        table.setTableData(statementTable);
        // The switcher is given a page count only when there is more than one page; with a single
        // page it is left as it was.
        if (statementTable.getPageCount() > 1) {
            pageSwitcher.setPageCountAndIndex(statementTable.getPageCount(), 1);
        }
    }

    @Override
    public void showDataError() {
        buildEmptyTable();

    }

    /**
     * Builds the placeholder table for a failed load: plain columns without formatters and two
     * rows, where only the first has the no-data text, in its trade-time cell.
     */
    private void buildEmptyTable() {
        Column tradeTimeCol = new Column<>("交易时间", "tradeTime");
        Column tradeFeeCol = new Column<>("支付/退款金额", "tradeFee");
        Column poundageFeeCol = new Column<>("手续费", "poundageFee");
        Column settleFeeCol = new Column<>("打款金额", "settleFee");
        Column tradenoCol = new Column<>("交易流水号", "tradeno");
        Column outOrderCol = new Column<>("订单号", "outOrder");
        Column settletTimeCol = new Column<>("打款时间", "outOrder");
        final Column statusCol = new Column<>("打款状态", "outOrder");
        List<SettleDetailItemBean> items = new ArrayList<>();
        SettleDetailItemBean bean1 = new SettleDetailItemBean();
        SettleDetailItemBean bean2 = new SettleDetailItemBean();
        bean1.tradeTime = "暂无数据";
        items.add(bean1);
        items.add(bean2);
        setData(items);
        TableData<SettleDetailItemBean> mTableData = new TableData<>("结算明细", items, tradeTimeCol, tradeFeeCol, poundageFeeCol, settleFeeCol, tradenoCol, outOrderCol, settletTimeCol, statusCol);

        List<MergeRange> mergeRanges = new ArrayList<>();
        // The merge range built from (0, 1, 0, 7) joins cells of the two placeholder rows around
        // the no-data text. There is nothing to page, so the switcher is hidden.
        MergeRange range = new MergeRange(0, 1, 0, 7);
        mergeRanges.add(range);
        mTableData.setMergeRanges(mergeRanges);
        table.setTableData(mTableData);
        pageSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the settle detail request started in initView once the view is gone; the null
        // check covers a view destroyed without a presenter.
        if (presenter != null) {
            ((SettleDetailPresenter) presenter).cancelRequest();
        }
    }

    @Override
    protected void onBackClick() {
        // Pops the transaction added by show(), which removes this fragment and shows the hidden
        // caller again before returning.
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    protected void onHelperClick() {
        super.onHelperClick();
        // Opens the settlement FAQ page in a web view after the base class's handling.
        AppUtils.openWebView(getContext(), "https://cashier.example/FAQ/FAQDetail/3290");
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // For example, switcher page 2 selects table page 1, rows 11 to 20. The table is then
        // redrawn and the switcher updated to show the same page.
        statementTable.setCurrentPage(pageIndex - 1);
        table.notifyDataChanged();
        pageSwitcher.setCurrentPage(pageIndex);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // table is only set in initView, so the null check covers a fragment detached before its
        // view was created.
        if (table != null) {
            table.onDestroy();
        }
    }

    /**
     * 获取页面cid码
     */
    @Override
    public String getPageCid() {
        // Fixed page identifier returned for this screen.
        return "c_6vic0ot3";
    }
}
