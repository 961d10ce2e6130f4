/*
 * Shows the configured printers and a paged list of print records for the chosen printer, and
 * hands all loading to a PrintRecordPresenterImpl. A refresh or printer-change event asks the
 * presenter for printers, and the presenter answers through showPrinterList. showPrinterList picks
 * or keeps mSelectedConfig and asks the presenter for that printer's first page, which returns
 * through showPrintRecords. Page clicks, row taps, job events and the test button all go through
 * the presenter with mSelectedConfig, the state these callbacks share. mPresenter is created in
 * initView, so onRefresh and the bus handlers depend on initView having run first.
 */
package com.sankuai.erp.cashier.print.record;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.common.statistics.StatisticsClient;
import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.R2;
import com.sankuai.erp.cashier.print.base.PrintBaseFragment;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintJobChangeEvent;
import com.sankuai.erp.cashier.print.bean.PrintRecord;
import com.sankuai.sjst.erp.cashier.thrift.model.printer.Printer;
import com.sankuai.erp.cashier.print.bean.PrinterChangeEvent;
import com.sankuai.erp.cashier.print.record.PrintRecordContract.PrintRecordPresenter;
import com.sankuai.erp.cashier.print.record.PrintRecordContract.PrintRecordView;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.PageLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打印记录页面
 */
public abstract class AbsPrintRecordFragment extends PrintBaseFragment implements
        PrinterListLayout.PrinterSelectListener, PrintRecordView, PageLayout.OnPageClickListener {
    private static final String TAG = "PrintRecordFragment";
    /**
     * 计算页数时每页的记录条数
     */
    private static final int PAGE_SIZE = 11;

    /**
     * 第一页
     */
    private static final int FIRST_PAGE = 1;

    @BindView(R2.id.print_pagebtn_record_fragment)
    PageLayout mPageLayout;

    @BindView(R2.id.print_lv_record_fragment_hository_list)
    PrintHistoryLayout mPrintRecordsLayout;

    @BindView(R2.id.print_lv_record_fragment_printer_list)
    PrinterListLayout mPrinterListLayout;

    @BindView(R2.id.print_tv_record_fragment_selected_printer_name)
    TextView mSelectPrinterTv;

    private PrintRecordPresenter mPresenter;
    /**
     * Printer whose records are shown. It is null until a non-empty printer list arrives or a row
     * is tapped, and it is kept across list reloads so the choice survives a refresh.
     */
    private PrintConfigTO mSelectedConfig;

    @Override
    protected int getLayoutResId() {
        return R.layout.print_fragment_record;
    }

    @Override
    protected void initView() {
        SdkLog.info(TAG, "onInitFragment");
        // Subscribes this fragment to the event bus so onPrintJobChange and onPrinterChange are
        // delivered; releaseResources removes the subscription.
        EventBusHelper.registerIfAbsent(this);
        this.mPrinterListLayout.setPrinterListener(this);
        this.mPageLayout.setOnPageClickListener(this);
        this.mPresenter = new PrintRecordPresenterImpl(this);
    }

    @Override
    protected void onRefresh(int refreshType) {
        super.onRefresh(refreshType);
        SdkLog.info(TAG, "onRefreshFragment");
        // Each refresh reloads the printer list, which then reloads page 1 of the selected
        // printer's records through showPrinterList.
        mPresenter.loadPrinters();
    }

    @Override
    protected void releaseResources() {
        SdkLog.info(TAG, "onDestroyFragment");
        this.mPresenter.release();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsClient.reportPageView(PageCidUtil.getPageInfoKey(this), "c_6zsoqfrh");
    }


    @Override
    public void showPrinterList(List<PrintConfigTO> printerList) {
        SdkLog.info(TAG, GsonUtils.toJson(printerList));
        // With no printers the list is cleared, but mSelectedConfig and the title text keep their
        // old values and no records are fetched.
        if (CollectionUtils.isEmpty(printerList)) {
            mPrinterListLayout.setupRecyclerList(Collections.<PrintConfigTO>emptyList());
        } else {
            // 设置选中第一个
            if (this.mSelectedConfig == null) {
                // First load highlights only index 0. For example, three configs get the flags
                // true, false, false, and the first one becomes mSelectedConfig.
                for (int i = 0; i < printerList.size(); i++) {
                    printerList.get(i).setViewSelected(i == 0);
                }
                this.mSelectedConfig = CollectionUtils.firstOrDefault(printerList, null);
            } else {//显示选中的
                // A reloaded list may hold new objects, so the selection is matched by config id,
                // not by reference. If the kept id is absent, no row is highlighted, yet records
                // are still fetched for the kept config.
                for (int i = 0; i < printerList.size(); i++) {
                    printerList.get(i).setViewSelected(ObjectUtils.isEqual(this.mSelectedConfig.getConfigId(), printerList.get(i).getConfigId()));
                }
            }
            mPrinterListLayout.setupRecyclerList(printerList);
            // selectPrinter fetches page 1 with isFirstPage true, so the page count is
            // recalculated.
            this.mPresenter.selectPrinter(this.mSelectedConfig);
        }
        if (this.mSelectedConfig != null) {
            mSelectPrinterTv.setText(this.mSelectedConfig.getName());
        }
    }

    @Override
    public void showPrintRecords(boolean isFirstPage, long totalCount, List<PrintRecord> printRecordList) {
        SdkLog.info(TAG, GsonUtils.toJson(printRecordList));
        // 为第一页，则更新页数
        if (isFirstPage) {
            // Rounds up. 23 records give 23 / 11 = 2 with remainder 1, so 3 pages; 22 records give
            // exactly 2 pages; 0 records give 0 pages.
            if ((totalCount % PAGE_SIZE) != 0) {
                mPageLayout.setPages((totalCount / PAGE_SIZE) + 1);
            } else {
                mPageLayout.setPages(totalCount / PAGE_SIZE);
            }
        }
        // 判断一下是否存在null的情况
        mPrintRecordsLayout.setupRecyclerList(printRecordList == null ? Collections.<PrintRecord>emptyList() : printRecordList);
    }

    @Override
    public void onPrinterFound(Printer printer) {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onPrinterSelected(PrintConfigTO printConfigVO) {
        // PrinterListLayout has already updated the highlight flags when it calls this. This
        // method only stores the choice, updates the title and fetches page 1 with a fresh page
        // count.
        this.mSelectedConfig = printConfigVO;
        mSelectPrinterTv.setText(this.mSelectedConfig.getName());
        this.mPresenter.selectPrinter(printConfigVO);
    }

    @Override
    public void onPageClick(int position) {
        // The null check covers clicks that arrive before initView created the presenter. position
        // is zero-based while page numbers start at 1, so position 0 loads page 1.
        if (this.mPresenter != null) {
            this.mPresenter.loadRecords(mSelectedConfig, position + 1);
        }
    }

    @OnClick(R2.id.print_btn_record_fragment_test)
    public void onClick(View v) {
        // A test print needs a chosen printer. Without one the click is ignored and no click
        // statistic is logged.
        if (this.mSelectedConfig != null) {
            StatisticsUtil.logClick(getPageInfoKey(), "c_ptvqwdiz", "b_eco_9n6mjlqr_mc");
            this.mPresenter.printTestPage(this.mSelectedConfig.getConfigId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintJobChange(PrintJobChangeEvent event) {
        SdkLog.info(TAG, "onPrintJobChange");
        if (event == null || isFragmentDetach() || isViewAttached()) {
            return;
        }
        // Type 2 reloads page 1 with isFirstPage false, so the page count stays as it was. Type 1
        // patches one job's status without a new request and is skipped when the job id is empty.
        if (event.getType() == 2) {
            this.mPresenter.loadRecords(this.mSelectedConfig, FIRST_PAGE);
        } else if (event.getType() == 1
                && !TextUtils.isEmpty(event.getJobId())) {
            this.mPresenter.updateJobStatus(event.getJobId(), event.getStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChange(PrinterChangeEvent event) {
        SdkLog.info(TAG, "onPrinterChange");
        if (isFragmentDetach() || isViewAttached()) {
            return;
        }
        // A printer change reloads the printer list, which also selects a printer again and
        // refetches its records.
        this.mPresenter.loadPrinters();
    }
}
