/*
 * Holds the printer config being edited and derives a printer type and a category from it, which
 * callers read through the getters. A snapshot of uniqueId, taken at construction, is compared
 * with the live config in updateConfig and clear to decide whether the config has changed.
 * setConfig copies selected fields into the held object and refreshes the view. clear sends a test
 * print, reporting each job status through showMessage.
 */
package com.sankuai.erp.cashier.print.manager;

import android.support.annotation.NonNull;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.mvpbase.AbsPresenter;
import com.sankuai.erp.cashier.print.util.PrintTestJobUtil;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.cashier.print.proxy.JobStatusCallback;
import com.sankuai.erp.cashier.print.proxy.PrintJobManager;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.sdk.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PrintConfigContainerPresenter extends AbsPresenter<PrintConfigContract.PrintConfigView> implements PrintConfigContract.CateConfigView {
    private static final String TAG = "PrintConfigContainerPresenter";

    /**
     * Changed in place by setConfig and swapped for a new object by replaceConfig; clear and
     * getConfig read whichever object is current.
     */
    private PrintConfigTO config;
    // 初始 config 的 uniqueId，用于判断 config 是否已被修改
    private int configUniqueId;
    private PrinterTypeEnum printerType;
    private PrinterCateEnum cate;

    public PrintConfigContainerPresenter(@NonNull PrintConfigContract.PrintConfigView view, PrintConfigTO config) {
        super(view);
        this.config = config;
        initFromConfig();
    }

    /**
     * 根据 config 初始化内部变量
     */
    private void initFromConfig() {
        // Runs only from the constructor, and replaceConfig does not call it, so after a
        // replacement configUniqueId, printerType and cate still describe the first config.
        configUniqueId = config.uniqueId();
        printerType = PrinterUtils.getPrinterType(config.getPuid());
        cate = PrinterCateEnum.fromId(config.getCate());
    }

    @Override
    public void setConfig(PrintConfigTO config) {
        // Copies six fields into the existing object instead of adopting the argument, so holders
        // of the reference from getConfig see the change; configUniqueId is not refreshed here.
        this.config.setName(config.getName());
        this.config.setPuid(config.getPuid());
        this.config.setBrand(config.getBrand());
        this.config.setWidth(config.getWidth());
        this.config.setType(config.getType());
        this.config.setConnect(config.isConnect());

        printerType = PrinterUtils.getPrinterType(this.config.getPuid());
        // A label printer forces the label category; any other printer keeps the previous cate,
        // which setCate may have set.
        if (PrinterUtils.isLabelPrinter(this.config.getPuid())) {
            cate = PrinterCateEnum.PRINTER_CATE_LABEL;
        }
        view.showConfigDetail(this.config);
    }

    @Override
    public void setCate(PrinterCateEnum cate) {
        this.cate = cate;
    }

    @Override
    public PrintConfigTO getConfig() {
        return config;
    }

    public void replaceConfig(PrintConfigTO config) {
        this.config = config;
    }

    @Override
    public void updateConfig(PrintConfigTO config) {
        // Compares with the snapshot from construction, not with the current config, so a config
        // matching the starting one is not shown again.
        if (configUniqueId == config.uniqueId()) {
            return;
        }
        view.showConfig(config);
    }

    @Override
    public PrinterCateEnum getCate() {
        return cate;
    }

    @Override
    public PrinterTypeEnum getPrinterType() {
        return printerType;
    }

    public int getUniqueId() {
        return configUniqueId;
    }

    @Override
    public void clear() {
        // When the live config no longer matches the snapshot, the test page is printed from the
        // in-memory config; the early return makes sure only one of the two print paths runs per
        // call.
        if (configUniqueId != config.uniqueId()) {
            printTestViaHelper();
            return;
        }
        PrinterProxy.getInstance().printTestByLs(config.getConfigId()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> list) {
                handleResult(list);
            }

            @Override
            public void onError(Throwable e) {
                showMessage("打印测试单失败");
                Logger.d(TAG, "打印测试单失败", e);
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(List<String> list) {
                // A null or empty list counts as failure; otherwise only the first job id is
                // tracked, and any further ids get no listener.
                if (list == null || list.isEmpty()) {
                    Logger.d(TAG, "打印测试单失败 list isEmpty");
                    showMessage("打印测试单失败");
                    return;
                }
                PrintJobManager.registerListener(list.get(0), new JobStatusCallback() {
                    @Override
                    public void onJobStatusChanged(String jobId, JobStatus status) {
                        // Any status other than DONE is shown as its own status text rather than
                        // as the failure message.
                        if (status == JobStatus.DONE) {
                            showMessage("打印成功");
                        } else {
                            showMessage(status.getStatus());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports status the same way as the listener in clear, but gets the callback directly from
     * PrintTestJobUtil instead of registering it by job id.
     */
    private void printTestViaHelper() {
        PrintTestJobUtil.printTestPage(config, new JobStatusCallback() {
            @Override
            public void onJobStatusChanged(String jobId, JobStatus status) {
                if (status == JobStatus.DONE) {
                    showMessage("打印成功");
                } else {
                    showMessage(status.getStatus());
                }
            }
        });
    }
}
