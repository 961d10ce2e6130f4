/*
 * Builds and submits a test print job for a configured printer. buildTestPrintJob chooses label
 * (TSPL) or receipt (ESC) output, snaps the width to one with a bundled test template and loads
 * that template. printTestPage queues the job at once if a driver exists; otherwise it creates the
 * driver and waits on DriverStatusDispatcher before queueing or failing. Outcomes reach the
 * caller's JobStatusCallback, registered under the job id.
 */
package com.sankuai.erp.cashier.print.util;

import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.cashier.print.proxy.DriverStatusCallback;
import com.sankuai.erp.cashier.print.proxy.DriverStatusDispatcher;
import com.sankuai.erp.cashier.print.proxy.JobStatusCallback;
import com.sankuai.erp.cashier.print.proxy.PrintJobManager;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.erp.print.utils.PrintTemplateLoader;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observable;

import java.util.List;

/***
 * 打印测试页工具类
 */

public class PrintTestJobUtil {

    //如果长度没有匹配上，则默认使用101或者58
    public static final String TAG = "PrintTestUtil";
    public static final SparseArrayCompat<String> TEST_TEMPLATES = new SparseArrayCompat<>();

    static {
        TEST_TEMPLATES.put(58, "test_58.xml");
        TEST_TEMPLATES.put(80, "test_80.xml");
        TEST_TEMPLATES.put(101, "test_101.xml");
        TEST_TEMPLATES.put(102, "test_102.xml");
    }

    public static Observable<List<String>> queryTestTemplates(String uniquePrinterId) {
        return PrintServiceClient.getInstance().testPrint(uniquePrinterId);
    }

    public static PrintJob buildTestPrintJob(final PrintConfigTO printConfigTO) {
        // Label output applies when the puid is recognised as a label printer or the category is
        // label; receipt widths 101 or 102 also switch to label below.
        boolean isLabelPrint = PrinterUtils.isLabelPrinter(printConfigTO.getPuid()) || printConfigTO.getCate() == PrinterCateEnum.PRINTER_CATE_LABEL.getId();
        //标签打印机默认有 101,102打印模板
        if (!isLabelPrint && printConfigTO.width != null) {
            if (printConfigTO.width.intValue() == PrinterWidthEnum.WIDTH_101.getWidth() || printConfigTO.width.intValue() == PrinterWidthEnum.WIDTH_102.getWidth()) {
                isLabelPrint = true;
            }
        }

        PrintJob job = new PrintJob();
        job.setPuid(printConfigTO.getPuid());
        // The job id is the current time in milliseconds, and is the key for the status callback.
        job.setJobId(String.valueOf(System.currentTimeMillis()));
        job.setType(isLabelPrint ? JobType.TSPL_XML : JobType.ESC_XML);

        Integer width = printConfigTO.getWidth();
        // Examples: ESC at width 76 has no template and becomes 58; ESC at 80 keeps test_80.xml;
        // TSPL at 58 keeps 58 because that key exists, so a label printer can get test_58.xml.
        if (job.getType() == JobType.TSPL_XML) {
            //标签打印机宽度未匹配时修正为 101
            if (width == null || TEST_TEMPLATES.get(width) == null) {
                width = 101;
            }
        } else {
            if (width == null || TEST_TEMPLATES.get(width) == null) {
                width = 58;
            }
        }
        job.setWidth(width);

        String template = PrintTemplateLoader.loadTemplate(TEST_TEMPLATES.get(width));
        job.setTemplate(template);
        return job;
    }

    public static void printTestPage(final PrintConfigTO printConfigTO, final JobStatusCallback callback) {
        // callback must be non-null; it gets PRINTER_NOT_EXIST with an empty job id when config or
        // puid is missing.
        if (printConfigTO == null || TextUtils.isEmpty(printConfigTO.getPuid())) {
            callback.onJobStatusChanged("", JobStatus.PRINTER_NOT_EXIST);
            return;
        }

        final PrintJob printJob = buildTestPrintJob(printConfigTO);
        DriverStatus status = PrinterProxy.getInstance().getDriverStatus(printConfigTO);
        // Any known status except NOT_EXIST, even DISCONNECT, counts as an existing driver, so the
        // job is queued directly.
        if (status != null && status != DriverStatus.NOT_EXIST) {
            SdkLog.info(TAG, "打印测试单： -> 驱动状态 :" + status + " puid ->" + printConfigTO.getPuid() + "jobId ->" + printJob.getJobId());
            // Registered before the job is added, so the callback is in place for the job's first
            // status.
            PrintJobManager.registerListener(printJob.getJobId(), callback);
            PrinterProxy.getInstance().addPrintJob(printJob);
        } else {
            SdkLog.info(TAG, "打印测试单： -> 创建打印驱动 puid ->" + printConfigTO.getPuid() + "jobId ->" + printJob.getJobId());
            PrinterProxy.getInstance().createPrinter(printConfigTO.getPuid(), printConfigTO.getBrand(), printConfigTO.getModel(), printConfigTO.nsdId);
            DriverStatusDispatcher.registerListener(printConfigTO.getPuid(), new DriverStatusCallback(){
                @Override
                public void onDriverStatusChanged(String uniquePrinterId, DriverStatus driverStatus) {
                    // INIT, CONNECTING and CONNECTED are treated as still in progress: the
                    // listener stays registered and only logs.
                    if (driverStatus == DriverStatus.INIT || driverStatus == DriverStatus.CONNECTING || driverStatus == DriverStatus.CONNECTED) {
                        SdkLog.info(TAG, "打印测试单： ->" + "驱动状态->puid：" + uniquePrinterId +"DriverStatus：" + driverStatus.getStatus());
                    } else {
                        // Any other status ends the wait; unregistering first stops later statuses
                        // for this puid from queueing the job twice.
                        DriverStatusDispatcher.unregisterListener(printConfigTO.getPuid());
                        if (driverStatus == DriverStatus.OK) {
                            PrintJobManager.registerListener(printJob.getJobId(), callback);
                            PrinterProxy.getInstance().addPrintJob(printJob);
                            SdkLog.info(TAG, "打印测试单： -> 创建打印驱动成功 puid ->" + printConfigTO.getPuid() + "jobId ->" + printJob.getJobId());
                        } else {
                            SdkLog.info(TAG, "打印测试单： -> 创建打印驱动失败 puid ->" + printConfigTO.getPuid() + "jobId ->" + printJob.getJobId());
                            // Failure is mapped to a job status and reported with an empty job id.
                            callback.onJobStatusChanged("", CommonUtils.toJobStatus(driverStatus));
                        }
                    }
                }
            });
        }
    }
}
