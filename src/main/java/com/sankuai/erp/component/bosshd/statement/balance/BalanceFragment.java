/*
 * Shows the scan-code gathering screen: today's total, a list of gathering entries and a payout
 * history table for a chosen time range. After wiring its views, onContentViewCreated asks the
 * presenter for the whole page with the selector's current interval. The presenter replies with
 * showBalancePage, which stores the bean, fills the header and builds the table, or with
 * showHistory when only the interval changed. Clicks on table cells open a fail-reason dialog or
 * the settle detail. The bank flow link swaps this fragment for GatherFlowFragment in the parent
 * container, with a back stack entry. The table is released on detach.
 */
package com.sankuai.erp.component.bosshd.statement.balance;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.common.util.ViewUtils2;
import com.sankuai.erp.component.bosshd.common.widget.BossHdTimeOptionCustomView;
import com.sankuai.erp.component.bosshd.common.widget.CommonDialog;
import com.sankuai.erp.component.bosshd.common.widget.LinearListView;
import com.sankuai.erp.component.bosshd.common.widget.easypopup.EasyPopup;
import com.sankuai.erp.component.bosshd.common.widget.stateview.StateView;
import com.sankuai.erp.component.bosshd.mvpbase.Presenter;
import com.sankuai.erp.component.bosshd.statement.StatementConstants;
import com.sankuai.erp.component.bosshd.statement.balance.adapter.BalanceFlowAdapter;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalanceHistoryBean;
import com.sankuai.erp.component.bosshd.statement.balance.bean.BalancePageBean;
import com.sankuai.erp.component.bosshd.statement.gather.BaseStatementFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.EnumSettleStatus;
import com.sankuai.erp.component.bosshd.statement.gather.detail.GatherFlowFragment;
import com.sankuai.erp.component.bosshd.statement.gather.detail.LongFormatter;
import com.sankuai.erp.component.bosshd.statement.gather.detail.SettleDetailFragment;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.form.data.MergeRange;
import com.sankuai.erp.widget.form.data.column.Column;
import com.sankuai.erp.widget.form.data.format.ValueFormatter;
import com.sankuai.erp.widget.form.data.format.draw.TextDrawFormat;
import com.sankuai.erp.widget.form.data.table.TableData;
import com.sankuai.erp.widget.form.listener.CellClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BalanceFragment extends BaseStatementFragment implements BossHdTimeOptionCustomView.OnTimeIntervalChangeListener, BalanceContract.BalanceView {

    /**
     * Replaced through setTableData on each buildHistoryTable or showEmptyTable call, and released
     * in onDetach.
     */
    private SmartTable<BalanceHistoryBean> smartTable;

    private TextView waitingSubmitView;

    private TextView allMoneyView;

    private LinearListView allMoneyList;


    private BossHdTimeOptionCustomView timeSelect;

    private TextView allMoneyTitle;

    @Override
    protected Presenter createPresenter() {
        return createBalancePresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bosshd_fragment_statement_balance;
    }

    /**
     * Overridable. createPresenter returns its result, and every presenter cast in this class
     * needs it to implement BalanceContract.BalancePresenter.
     */
    protected BalanceContract.BalancePresenter createBalancePresenter(){
        return new BalancePresenter(this);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        waitingSubmitView = contentView.findViewById(R.id.bosshd_waiting_submit);
        allMoneyView = contentView.findViewById(R.id.bosshd_all_money);
        allMoneyList = contentView.findViewById(R.id.bosshd_all_money_list);
        timeSelect = contentView.findViewById(R.id.bosshd_time_select);
        smartTable = (SmartTable) contentView.findViewById(R.id.smart_table);
        allMoneyTitle = contentView.findViewById(R.id.bosshd_all_money_title);
        allMoneyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoPopup();
            }
        });
        contentView.findViewById(R.id.bosshd_bank_liushui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGatherFlow();
            }
        });

        setTitle(getString(R.string.bosshd_scan_code_gathering));
        timeSelect.setOnTimeIntervalChangeListener(this);
        // Retry reloads the full page using the interval the selector holds at click time.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                ((BalanceContract.BalancePresenter) presenter).loadBalancePage(timeSelect.getTimeInterval());
            }
        });
        ViewUtils2.styleTable(smartTable);

        ((BalanceContract.BalancePresenter) presenter).loadBalancePage(timeSelect.getTimeInterval());
    }

    @Override
    protected void onHelperClick() {
        AppUtils.openWebView(getContext(), StatementConstants.faqUrlBalance);
        // Logs the view event under the page cid returned by getPageCid.
        StatisticsUtils.logView(getPageInfoKey(), "b_e086davs", getPageCid());
    }

    private void showGatherFlow() {
        GatherFlowFragment gatherFlowFragment = new GatherFlowFragment();
        // When this fragment is hosted by BalanceOutFragment, this is the parent's child manager,
        // so the container id below is the container that AbstractOutFragment inflated.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides this fragment instead of removing it. Because of addToBackStack, pressing back
        // reverses the hide and the add and shows the balance page again.
        transaction.hide(this);
        if(!gatherFlowFragment.isAdded()){
            transaction.add(R.id.bosshd_multy_fragment_container, gatherFlowFragment, "GatherFlowFragment");
        } else {
            transaction.show(gatherFlowFragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showBalancePage(BalancePageBean pageBean) {
        // Stores the bean first so showInfoPopup can read isWallet from getData later.
        setData(pageBean);
        stateView.showContent();
        // Narrows the amount to int before formatting it as yuan and appending the yuan character.
        allMoneyView.setText(MoneyUtils.formatFenAsYuan(pageBean.amount.intValue()) + "元");
        allMoneyList.setAdapter(new BalanceFlowAdapter(getContext(), pageBean.gatheringList));
        // isWallet chooses the texts of both the submit line and the total title.
        waitingSubmitView.setText(pageBean.isWallet() ? R.string.bosshd_already_submit_today : R.string.bosshd_waiting_submit_today);
        allMoneyTitle.setText(pageBean.isWallet() ? R.string.bosshd_today_all_wallet : R.string.bosshd_today_all_money2);
        //history
        buildHistoryTable(pageBean.balanceHistoryList);
    }

    @Override
    public void showHistory(List<BalanceHistoryBean> balanceHistoryList) {
        //history
        buildHistoryTable(balanceHistoryList);
    }

    @Override
    public void showNoBankCard() {
        // Only changes the image and tip inside the error view; whether the error state is visible
        // depends on other stateView calls.
        View errorView = stateView.getErrorView();
        ImageView imageView = errorView.findViewById(R.id.bosshdImageview4);
        TextView tipView = errorView.findViewById(R.id.error_tips);
        // Both lookups are null-checked because the error layout may lack these ids.
        if(imageView != null) {
            imageView.setImageResource(R.drawable.bosshd_statement_no_data);
        }
        if(tipView != null){
            tipView.setText(R.string.bosshd_not_bind_bank_card_notice);
        }
    }

    @Override
    public void showNetworkError() {
        View errorView = stateView.getErrorView();
        ImageView imageView = errorView.findViewById(R.id.bosshdImageview4);
        TextView tipView = errorView.findViewById(R.id.error_tips);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.bosshd_common_network_error);
        }
        if (tipView != null) {
            tipView.setText(R.string.bosshd_common_network_error);
        }
    }

    private void buildHistoryTable(final List<BalanceHistoryBean> balanceHistoryList) {
        // A null or empty list shows a placeholder table instead of building columns.
        if(CollectionUtils.isEmpty(balanceHistoryList)) {
            showEmptyTable();
            return;
        }

        Column<String> columnPaymentDate = new Column<>("打款日期", "paymentDate",  ViewUtils2.createDefaultFormat());
        Column<Long> columnPaymentMoney = new Column<Long>("打款金额", "settleMoney", new LongFormatter() ,ViewUtils2.createDefaultFormat());
        columnPaymentMoney.setTextAlign(Paint.Align.RIGHT);
        // settleType 0 shows the bank-card text and 1 the balance text; null and any other value
        // show an empty cell.
        Column<Integer> columnSettleStatus = new Column<>("结算方式", "settleType",  new ValueFormatter<Integer>() {
            @Override
            public String format(Integer value) {
                if(value == null ){
                    return "";
                } else if(value == 0){
                    return "结算到银行卡";
                }else if(value ==1){
                    return "结算到余额";
                } else {
                    return "";
                }
            }
        }, ViewUtils2.createDefaultFormat());
        Column<String> columnPaymentStatus = new Column<>("打款状态", "statusName", ViewUtils2.createDefaultFormat());
        columnPaymentStatus.setOnCellClickListener(new CellClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String data, int row, Rect cellRect, PointF tp) {
                // The row comes from the table, so it is bounds-checked against the list this
                // table was built from.
                if (row >= 0 && row < balanceHistoryList.size()) {
                    BalanceHistoryBean balanceHistoryBean = (BalanceHistoryBean) balanceHistoryList.get(row);
                    // Only rows with the FAILED status log the click and try to show a reason;
                    // other statuses ignore the tap.
                    if(balanceHistoryBean.status == EnumSettleStatus.FAILED.getIntState()){
                        StatisticsUtils.logView(getPageInfoKey(), "b_hf96ayhx", getPageCid());
                        showFailReason(balanceHistoryBean.failReason);
                    }
                }
            }
        });
        Column<String> columnSettleDate = new Column<>("交易日期", "tradeDate", ViewUtils2.createDefaultFormat());
        Column<Long> columnSettleMoney = new Column<Long>("顾客支付金额", "tradeMoney", new LongFormatter(), ViewUtils2.createDefaultFormat());
        columnSettleMoney.setTextAlign(Paint.Align.RIGHT);
        Column<Long> columnSettleRatio = new Column<Long>("手续费", "poundageMoney", new LongFormatter(),ViewUtils2.createDefaultFormat());
        columnSettleRatio.setTextAlign(Paint.Align.RIGHT);
        // A separate format so that only the operation column is drawn in the success colour.
        TextDrawFormat format = ViewUtils2.createDefaultFormat();
        format.setTextColor(ContextCompat.getColor(getContext(), R.color.widgetSuccessColor));

        // "tradeDate" is used by different requirements, may be ambiguous.
        Column<String> columnOperation = new Column<>("操作", "tradeDate", new ValueFormatter<String>() {
            @Override
            public String format(String value) {
                return "查看";
            }
        }, format);
        columnOperation.setOnCellClickListener(new CellClickListener<String>() {
            @Override
            public void onClick(Column<String> column, String value, String data, int row, Rect cellRect, PointF tp) {
                if (row >= 0 && row < balanceHistoryList.size()) {
                    BalanceHistoryBean balanceHistoryBean = (BalanceHistoryBean) balanceHistoryList.get(row);
                    // settleType 1 (settled to balance) has no detail view and gets a toast; any
                    // other type opens the settle detail.
                    if (balanceHistoryBean.settleType == 1) {
                        showToast("暂时不支持查看结算到余额的明细");
                    } else {
                        openSettleDetail(balanceHistoryBean.status, balanceHistoryBean.paymentDate, balanceHistoryBean.tradeDate);
                    }
                }
            }
        });
        columnOperation.setFixed(true);

        // The order of the column arguments is the left-to-right column order: eight columns here.
        TableData<BalanceHistoryBean> tableData = new TableData<>("收款流水表", balanceHistoryList, columnPaymentDate,columnPaymentMoney, columnSettleStatus, columnPaymentStatus,
                columnSettleDate, columnSettleMoney, columnSettleRatio, columnOperation);
        smartTable.setTableData(tableData);
    }

    private void showEmptyTable() {
        // These columns have no formatters because the only visible content is the merged tip
        // cell.
        Column columnPaymentDate = new Column<String>("打款日期", "paymentDate");
        Column columnPaymentMoney = new Column<Long>("打款金额", "tradeMoney");
        columnPaymentMoney.setTextAlign(Paint.Align.RIGHT);
        Column<Short> columnPaymentStatus = new Column<Short>("打款状态", "statusName");
        Column<Long> columnSettleType = new Column<Long>("交易日期", "tradeDate");
        Column<Long> columnSettleDate = new Column<Long>("顾客支付金额", "settleMoney");
        columnSettleDate.setTextAlign(Paint.Align.RIGHT);
        Column<Long> columnSettleMoney = new Column<Long>("手续费", "poundageMoney");
        columnSettleMoney.setTextAlign(Paint.Align.RIGHT);
        Column<Long> columnSettleRatio = new Column<Long>("操作", "tradeDate");
        columnSettleRatio.setFixed(true);

        List<BalanceHistoryBean> balanceHistoryBeanList = new ArrayList<>();
        // The tip text goes into paymentDate, the first column, which is where the merged cell
        // starting at column 0 takes its content.
        BalanceHistoryBean tipBean = new BalanceHistoryBean();
        tipBean.paymentDate = "暂无数据";
        // An empty second row so the merge range over rows 0 to 1 has two rows to cover.
        BalanceHistoryBean holder = new BalanceHistoryBean();
        balanceHistoryBeanList.add(tipBean);
        balanceHistoryBeanList.add(holder);
        TableData<BalanceHistoryBean> tableData = new TableData<>("收款流水表", balanceHistoryBeanList, columnPaymentDate,columnPaymentMoney, columnPaymentStatus, columnSettleType, columnSettleDate,
                columnSettleMoney, columnSettleRatio);
        // merge the two placeholder rows across all seven columns
        List<MergeRange> mergeRanges = new ArrayList<>();
        mergeRanges.add(new MergeRange(0,1,0,6));
        tableData.setMergeRanges(mergeRanges);
        smartTable.setTableData(tableData);
    }

    @Override
    public void onIntervalChanged(long[] intervalOld, long[] interval) {
        ((BalanceContract.BalancePresenter) presenter).reloadHistory(interval);
    }

    void showInfoPopup() {
        int layoutId = R.layout.bosshd_statement_info;
        // Before any page has loaded, getData is null and the non-wallet info layout is used.
        if(getData() != null){
            layoutId = ((BalancePageBean) getData()).isWallet() ? R.layout.bosshd_statement_wallet : R.layout.bosshd_statement_info;
        }
        EasyPopup.create(getContext())
                .setContentView(layoutId)
                .setFocusAndOutsideEnable(true)
                .apply()
                .showAtAnchorView(allMoneyTitle, 2, 3);
    }

    private void openSettleDetail(int status, String paymentDate, String tradeDate) {
        // Both dates are parsed with the same day pattern. linkTime is passed in two argument
        // positions and paymentTime in the last one.
        SimpleDateFormat sdf = DateUtils.createFormatter("yyyy/MM/dd");
        long paymentTime = DateUtils.parseTimestamp(paymentDate, sdf);
        long linkTime = DateUtils.parseTimestamp(tradeDate, sdf);
        SettleDetailFragment.show(getFragmentManager(), this ,status, linkTime , linkTime , paymentTime );
    }

    private void showFailReason(String failReason) {
        // A null or empty reason shows no dialog, so a failed row without a reason does nothing
        // visible.
        if(TextUtils.isEmpty(failReason)){
            return;
        }
        new CommonDialog.Builder(getContext())
                .setRightButton(R.string.bosshd_i_know, null)
                .setMessage((CharSequence) failReason).show();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // A single permission code that the base class checks for this screen.
        return new String[]{
                "2616"
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null-checked because detach can happen before onContentViewCreated has assigned the
        // table.
        if(smartTable != null){
            smartTable.release();
        }
    }

    @Override
    public String getPageCid() {
        return "c_vtci8sd1";
    }
}
