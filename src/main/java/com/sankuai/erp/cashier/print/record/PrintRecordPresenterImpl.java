/*
 * Serves the print-record screen: it reads printer configs from PrinterProxy, fetches one page of
 * records per printer from PrintServiceBusiness, and starts test prints. Job-status updates from
 * the fragment are kept in mStatusMap and laid over every record list before it reaches the view.
 * A status that arrives before its page loads is therefore still applied when that page loads.
 * mRecordResponse and mRecords hold the last page shown, so a status change can redraw it without
 * a new request.
 */
package com.sankuai.erp.cashier.print.record;

import android.text.TextUtils;

import com.sankuai.erp.cashier.print.PrintServiceBusiness;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecord;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.proxy.JobStatusCallback;
import com.sankuai.erp.cashier.print.proxy.PrintJobManager;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.record.PrintRecordContract.PrintRecordPresenter;
import com.sankuai.erp.cashier.print.record.PrintRecordContract.PrintRecordView;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打印记录的具体响应
 */
public class PrintRecordPresenterImpl implements PrintRecordPresenter {
    private static final String TAG = "PrintRecordPresenter";
    /**
     * Number of records requested per page from queryPrintRecords.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Last successful response. It stays null until the first page arrives, and updateJobStatus
     * uses it to tell whether there is anything to redraw.
     */
    private PrintRecordResponseTo mRecordResponse;

    private PrintRecordView mView;

    /**
     * Maps a job id to its latest status code. Entries are only added or overwritten here, so they
     * apply to any later page that contains that job.
     */
    private Map<String, Integer> mStatusMap = new ConcurrentHashMap<>();

    /**
     * Records of the last page shown, already overlaid with the known statuses.
     */
    private List<PrintRecord> mRecords = new ArrayList<>();

    /**
     * 创建Presenter
     */
    public PrintRecordPresenterImpl(PrintRecordView view) {
        this.mView = view;
    }

    /**
     * 加载全部的打印机
     */
    @Override
    public void loadPrinters() {
        List<PrintConfigTO> printerList = PrinterProxy.getInstance().getConfigs();
        // Passes the list as returned; the fragment decides the selection from it and fetches
        // records.
        mView.showPrinterList(printerList);
    }

    @Override
    public void selectPrinter(PrintConfigTO printConfigVO) {
        // A printer switch always starts at page 1 and asks the view to recompute the page count.
        fetchRecords(printConfigVO, 1, true);
    }

    @Override
    public void loadRecords(PrintConfigTO printConfigVO, int pageNum) {
        // Paging and event reloads keep the current page count.
        fetchRecords(printConfigVO, pageNum, false);
    }

    @Override
    public void searchRecords(PrintConfigTO printConfigVO, int pageNum, String value) {
    }

    @Override
    public void onPrinterRemoved(PrintConfigTO config) {

    }

    /**
     * 加载指定打印机某一页的打印记录
     */
    private void fetchRecords(PrintConfigTO printConfigVO, int pageNum, final boolean isFirstPage) {
        // printConfigVO must be non-null, because its config id is read before the request starts.
        PrintServiceBusiness.getInstance().queryPrintRecords(printConfigVO.getConfigId(), pageNum, PAGE_SIZE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PrintRecordResponseTo responseTo = (PrintRecordResponseTo) o;
                        this.handleResponse(responseTo);
                    }

                    public void handleResponse(PrintRecordResponseTo responseTo) throws Exception {
                        // Null responses, and results that arrive after the fragment is detached,
                        // are dropped. The previous page and mRecordResponse stay unchanged.
                        if (responseTo == null || mView.isFragmentDetach()) {
                            return;
                        }
                        mRecordResponse = responseTo;
                        // Statuses received so far override the server's. For example, a job the
                        // server lists as failed but reported DONE through updateJobStatus shows
                        // as a success.
                        mRecords = applyJobStatuses(PrinterUtils.toPrintRecords(responseTo.getPrintJobList()));
                        long totalCount = responseTo.getTotalCount();
                        mView.showPrintRecords(isFirstPage, totalCount, mRecords);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // Errors are only logged, and the view keeps its previous rows and page
                        // count.
                        SdkLog.error("loadPrintRecords throws Exception ", "", throwable);
                    }
                });
    }

    /**
     * 打印测试页
     */
    @Override
    public void printTestPage(final String configId) {
        PrinterProxy.getInstance().printTestByLs(configId)
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> list) {
                        listenToTestJob(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure to start the test print gives a toast and a log entry; job ids
                        // from a successful start are handled in onNext.
                        ToastUtils.show("打印测试单失败");
                        SdkLog.error(TAG, "打印测试单失败", e);
                    }

                    public void listenToTestJob(List<String> jobIds) {
                        if (jobIds != null && !jobIds.isEmpty()) {
                            // Only the first job id is watched. DONE shows a success toast, and
                            // any other status shows its own status text.
                            PrintJobManager.registerListener(jobIds.get(0), new JobStatusCallback() {
                                @Override
                                public void onJobStatusChanged(String jobId, JobStatus status) {
                                    if (status == JobStatus.DONE) {
                                        ToastUtils.show("打印成功");
                                    } else {
                                        ToastUtils.show(status.getStatus());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateJobStatus(String jobId, int status) {
        // Empty ids are ignored, so they never enter the map.
        if (TextUtils.isEmpty(jobId)) {
            return;
        }
        mStatusMap.put(jobId, status);
        // 记录尚未加载完成时仅保存状态
        if (this.mRecordResponse == null) {
            return;
        }
        // Redraws the cached page with isFirstPage false, so the page count is untouched;
        // applyJobStatuses changes the cached records in place.
        mView.showPrintRecords(false, this.mRecordResponse.getTotalCount(), applyJobStatuses(this.mRecords));
    }

    private List<PrintRecord> applyJobStatuses(List<PrintRecord> records) {
        // Returns the same list object in every case. With no records or no known statuses, the
        // list comes back unchanged.
        if (CollectionUtils.isEmpty(records) || CollectionUtils.isEmpty(this.mStatusMap)) {
            return records;
        }
        for (PrintRecord record : records) {
            Integer status = mStatusMap.get(record.getJobId());
            if (status != null) {
                record.setStatus(JobStatus.fromCode(status));
                // A record counts as successful only when its code equals the DONE code; any other
                // known code marks it unsuccessful.
                record.setSuccess(status == JobStatus.DONE.getCode());
            }
        }
        return records;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void release() {

    }
}
