/*
 * Wraps the static PrinterSdk calls behind one lazily created singleton for the print module. init
 * builds the printer and log configurations, starts the SDK, registers three SDK listeners and
 * starts Bluetooth, and release undoes this. A shared initialized flag makes a repeated call to
 * either one return early. Each SDK listener forwards its events to a callback field that callers
 * set through the package-private setters, so an event that arrives while its callback is null is
 * dropped. The query and action methods catch PrinterException, log it under tag a, and return an
 * empty list, false or null instead of throwing.
 */
package com.sankuai.erp.cashier.print.proxy;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.search.BluetoothPrinterSearch;
import com.sankuai.erp.cashier.print.search.PrinterSearchFactory;
import com.sankuai.erp.cashier.print.util.PrintPreferences;
import com.sankuai.erp.core.DriverStatusListener;
import com.sankuai.erp.core.JobStatusListener;
import com.sankuai.erp.core.OnPrinterPlugAndPlayListener;
import com.sankuai.erp.core.PrinterException;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverTO;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrinterConfig;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.print.support.printerapp.PrinterAppHolder;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.print.log.impl.LogConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 打印SDK代理类
 * 功能 ：
 * 1. 初始化
 * 2. 注册驱动状态、打印任务状态、即插即拔监听器
 * 3. 获取打印机列表
 * 4. 创建打印机
 * 5. 打印
 */

public class PrinterSdkProxy {

    /**
     * Passed as the tag to every SdkLog call in this class.
     */
    public static final String a = "PrinterSDKProxy";

    /**
     * Relative path that init joins to the external storage directory to form the log directory.
     */
    private static final String b = "meituan/erp/print";

    /**
     * Kept in fields so release can unregister the same instances that were registered.
     */
    private DriverStatusListener driverStatusListener;
    private JobStatusListener jobStatusListener;
    private OnPrinterPlugAndPlayListener plugAndPlayListener;

    /**
     * Read by the listeners at event time, so a callback can be set, swapped or cleared after
     * registration without registering again.
     */
    private DriverStatusCallback driverStatusCallback;
    private JobStatusCallback jobStatusCallback;
    private SearchPrintCallback plugAndPlayCallback;


    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile PrinterSdkProxy instance;
    /**
     * Set to true by init and back to false by release; each of the two reads it first and returns
     * if the state already matches.
     */
    private static volatile boolean initialized;

    private PrinterSdkProxy() {
    }

    /**
     * The outer check avoids locking once the instance exists, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static PrinterSdkProxy getInstance() {
        if (instance == null) {
            synchronized (PrinterSdkProxy.class) {
                if (instance == null) {
                    instance = new PrinterSdkProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        SdkLog.info(a, "打印SDK init ->hasInit:" + initialized);
        // Second and later calls only log and return, so SDK setup runs once per init and release
        // cycle.
        if (initialized) {
            return;
        }
        // The flag is set before the SDK work below, so if that work throws, the proxy stays
        // marked as initialized and a later init returns early.
        initialized = true;

        // Offline mode comes from build info and the print-code flag from stored preferences, both
        // read at init time; setPrintCode can change the SDK option later.
        PrinterConfig config = new PrinterConfig.Builder()
                .setOffLine(BuildInfoManager.getInstance().isOffline())
                .setPrintCode(PrintPreferences.isPrintCodeEnabled())
                .setEnableUsbStandardFlowControl(true)
                .setEnableNsdPrinter(true).build();

        //日志框架
        LogConfig logConfig = new LogConfig.Builder()
                .setLogDir(new File(Environment.getExternalStorageDirectory(), b).getAbsolutePath())
                .setMaxFileSize(1024 * 1024 * 5)
                .setMaxFileCount(5).build();

        //初始化 SDK
        PrinterAppHolder.INSTANCE.init(context, config, logConfig, true);
        // The holder receives both configurations, with log files capped at 1024 * 1024 * 5 bytes
        // (5 MB) each and five files, before it is handed to PrinterSdk.init. The SDK must be up
        // before registerListeners, because each registration calls into PrinterSdk.
        PrinterSdk.init(PrinterAppHolder.INSTANCE);

        //注册回调
        registerListeners();

        //开启蓝牙操作
        startBluetoothSearch();
    }

    /**
     * Each registration catches its own PrinterException, so one failure is only logged and the
     * remaining listeners are still registered.
     */
    private void registerListeners() {
        //注册 驱动状态 监听
        registerDriverStatusListener();

        //注册 任务状态 监听
        registerJobStatusListener();

        //注册 USB 即插即拔 监听
        registerPlugAndPlayListener();
    }

    /**
     * The factory result is cast to BluetoothPrinterSearch; a null result skips starting
     * Bluetooth.
     */
    private void startBluetoothSearch() {
        BluetoothPrinterSearch bluetoothPrinterSearch = (BluetoothPrinterSearch) PrinterSearchFactory.getSearch(PrinterTypeEnum.BLUETOOTH);
        if (bluetoothPrinterSearch != null) {
            bluetoothPrinterSearch.startBluetooth();
        }
    }

    /**
     * 注册 驱动状态 监听
     */
    private void registerDriverStatusListener() {
        // The callback is looked up when an event fires, not when the listener is created.
        driverStatusListener = new DriverStatusListener() {

            @Override
            public void onDriverStatusChanged(String puid, DriverStatus status) {
                if (driverStatusCallback != null) {
                    driverStatusCallback.onDriverStatusChanged(puid, status);
                }
            }
        };

        // If registration throws, the listener field stays set anyway, and release still passes it
        // to the unregister call.
        try {
            PrinterSdk.registerDriverStatusListener(driverStatusListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注册 驱动状态 监听 失败: " + e.getMessage());
        }
    }


    /**
     * 注册 任务状态 监听
     */
    private void registerJobStatusListener() {
        // Same forwarding pattern as the driver status listener, for job status events.
        jobStatusListener = new JobStatusListener() {

            @Override
            public void onJobStatusChanged(String jobId, JobStatus jobStatus) {
                if (jobStatusCallback != null) {
                    jobStatusCallback.onJobStatusChanged(jobId, jobStatus);
                }
            }
        };
        try {
            PrinterSdk.registerJobStatusListener(jobStatusListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注册 任务状态 监听 失败: " + e.getMessage());
        }
    }

    /**
     * 注册 USB 即插即拔 监听
     */
    private void registerPlugAndPlayListener() {
        // Plug-and-play events are passed to the SearchPrintCallback as search results.
        plugAndPlayListener = new OnPrinterPlugAndPlayListener() {

            @Override
            public void onPlugAndPlay(SearchPrintTO data) {
                if (plugAndPlayCallback != null) {
                    plugAndPlayCallback.onSearchResult(data);
                }
            }
        };
        try {
            PrinterSdk.registerPlugAndPlayListener(plugAndPlayListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注册 USB 即插即拔 监听 失败: " + e.getMessage());
        }
    }


    /**
     * 获取打印机列表
     *
     * @return 可能为空，不会为null
     */
    List<DriverTO> getDriverList() {
        // Both a null result and a PrinterException become an empty list, so callers never receive
        // null from here.
        List<DriverTO> carts = null;
        try {
            carts = PrinterSdk.getDriverTO();
        } catch (PrinterException e) {
            SdkLog.error(a, "getPrinterList 失败: " + e.getMessage());
        }
        return carts == null ? Collections.<DriverTO>emptyList() : carts;
    }


    /**
     * 获取可用打印机的 puid 列表
     *
     * @return 可能为空，不会为null
     */
    List<String> getPuids() {
        // Same null-and-error handling as getDriverList, applied to all available puids.
        List<String> puids = null;
        try {
            puids = PrinterSdk.getAvailablePuids();
        } catch (PrinterException e) {
            SdkLog.error(a, "getUsbDevices 失败: " + e.getMessage());
        }
        return puids == null ? Collections.<String>emptyList() : puids;
    }

    /**
     * Like getPuids, but only for the USB puids the SDK reports.
     */
    List<String> getUsbPuids() {
        List<String> puids = null;
        try {
            puids = PrinterSdk.getAvailableUsbPuids();
        } catch (PrinterException e) {
            SdkLog.error(a, "getUsbDevices 失败: " + e.getMessage());
        }
        return puids == null ? Collections.<String>emptyList() : puids;
    }

    List<String> getSerialAndLocalPuids() {
        // Both SDK calls run before any addAll, so if either throws the result is empty rather
        // than partial. Serial puids come before local ones in the combined list.
        List<String> puids = new ArrayList<>();
        try {
            List<String> serialPuids = PrinterSdk.getAvailableSerialPuids();
            List<String> localPuids = PrinterSdk.getAvailableLocalPuids();

            puids.addAll(serialPuids);
            puids.addAll(localPuids);
        } catch (PrinterException e) {
            SdkLog.error(a, "getUsbDevices 失败: " + e.getMessage());
        }
        return puids;
    }

    /**
     * 创建打印机
     *
     * @param ip 非空时作为 NSD 打印机的默认 IP
     * @return 是否创建成功
     */
    boolean createPrinter(String puid, String brand, String model, String ip) {
        try {
            // A null or empty ip selects the three-argument call. Any non-empty string is instead
            // placed in ExtraParam.nsdPrinterDefaultIp and passed as a fourth argument.
            if (TextUtils.isEmpty(ip)) {
                SdkLog.info(a, "createPrinter：" + "puid:" + puid + " brand:" + brand + " model:" + model);
                PrinterSdk.createAndConnectDriver(puid, brand, model);
            } else {
                SdkLog.info(a, "createPrinter：" + "puid:" + puid + " brand:" + brand + " model:" + model + " extra:" + ip);
                ExtraParam extra = new ExtraParam();
                extra.nsdPrinterDefaultIp = ip;
                PrinterSdk.createAndConnectDriver(puid, brand, model, extra);
            }
            // true only means createAndConnectDriver returned without a PrinterException.
            return true;
        } catch (PrinterException e) {
            SdkLog.error(a, "createPrinter error：", e);
        }
        return false;
    }


    /**
     * 打开钱箱
     */
    void openCashBox() {
        // A failure is only logged, and the caller gets no signal of it.
        try {
            PrinterSdk.openCashBox();
        } catch (PrinterException e) {
            SdkLog.error(a, "openDrawer error：", e);
        }
    }


    /**
     * 打印
     *
     * @param printJob 打印任务
     */
    void printJob(PrintJob printJob) {
        // Only PrinterException is caught here; the job's later progress reaches jobStatusCallback
        // through the registered job status listener.
        try {
            SdkLog.info(a, "打印调度，步骤 3 printJob ===> 添加打印任务, jobId -> " + printJob.getJobId() + ", puId -> " + printJob.getPuid());
            PrinterSdk.printJob(printJob);
        } catch (PrinterException e) {
            SdkLog.error(a, "打印调度，步骤 3 printJob ===> 添加打印任务, error: ", e);
        }
    }


    /**
     * 打印 任务 状态
     *
     * @param jobId 打印id
     */
    JobStatus getJobStatus(String jobId) {
        // null covers both an SDK null and a caught exception, and callers cannot tell the two
        // apart.
        JobStatus status = null;
        try {
            status = PrinterSdk.getJobStatus(jobId);
        } catch (PrinterException e) {
            SdkLog.error(a, "getJobStatus error：", e);
        }
        return status;
    }

    /**
     * 获取驱动硬件信息，失败时返回 null
     */
    public DriverHardWareInfo getDriverHardWareInfo(String puid) {
        // Follows the same null-on-failure rule as getJobStatus.
        DriverHardWareInfo status = null;
        try {
            status = PrinterSdk.getDriverHardWareInfo(puid);
        } catch (PrinterException e) {
            SdkLog.error(a, "getDriverHardWareInfo error：", e);
        }
        return status;
    }

    /**
     * 设置 SDK 的 printCode 选项
     */
    void setPrintCode(boolean printCode) {
        // Changes the live SDK option only; this method does not write the preference that init
        // reads.
        try {
            PrinterSdk.setPrintCode(printCode);
        } catch (PrinterException e) {
            SdkLog.error(a, "setPrintCode error：", e);
        }
    }

    /**
     * 是否包含打印机
     */
    public boolean hasPrinter(PrintConfigTO printConfigTO) {
        // A null config or an empty puid returns false without calling the SDK.
        if (printConfigTO == null || TextUtils.isEmpty(printConfigTO.getPuid())) {
            return false;
        }
        List<DriverTO> carts = getDriverList();
        if (CollectionUtils.isEmpty(carts)) {
            return false;
        }
        // Linear scan comparing puids with StringUtils2.isEqual; the first match returns true.
        for (DriverTO tmpCart : carts) {
            if (StringUtils2.isEqual(tmpCart.getPuid(), printConfigTO.getPuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取打印机状态
     */
    DriverStatus getDriverStatus(String puid) {
        // An empty puid returns null before the SDK is called, and a PrinterException also yields
        // null.
        if (TextUtils.isEmpty(puid)) {
            return null;
        }
        try {
            return PrinterSdk.getDriverStatus(puid);
        } catch (PrinterException e) {
            SdkLog.error(a, "getDriverStatus error：", e);
        }
        return null;
    }

    /**
     * 释放资源
     */
    void release() {
        SdkLog.info(a, "打印SDK release ->hasInit:" + initialized);
        // Release before init, or a second release, only logs and returns.
        if (!initialized) {
            return;
        }
        initialized = false;

        // Callbacks are cleared and listeners unregistered before PrinterSdk.destroy, so the SDK
        // is still running for the unregister calls.
        plugAndPlayCallback = null;

        unregisterPlugAndPlayListener(plugAndPlayListener);
        unregisterDriverStatusListener(driverStatusListener);
        unregisterJobStatusListener(jobStatusListener);
        // The listener fields are nulled only after unregistering, because the unregister calls
        // need the same instances.
        driverStatusListener = null;
        jobStatusListener = null;

        jobStatusCallback = null;
        driverStatusCallback = null;
        plugAndPlayCallback = null;

        //释放SDK
        PrinterSdk.destroy();
    }

    /**
     * 注销 驱动状态 监听
     */
    private void unregisterDriverStatusListener(DriverStatusListener driverStatusListener) {
        // Each unregister method catches its own exception, so one failure does not stop the
        // others or the destroy call.
        try {
            PrinterSdk.unRegisterDriverStatusListener(driverStatusListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注销 驱动状态 监听 失败: " + e.getMessage());
        }
    }


    /**
     * 注销 任务状态 监听
     */
    private void unregisterJobStatusListener(JobStatusListener jobStatusListener) {
        try {
            PrinterSdk.unRegisterJobStatusListener(jobStatusListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注销 任务状态 监听 失败: " + e.getMessage());
        }
    }


    /**
     * 注销 USB 即插即拔 监听
     */
    private void unregisterPlugAndPlayListener(OnPrinterPlugAndPlayListener plugAndPlayListener) {
        try {
            PrinterSdk.unRegisterPlugAndPlayListener(plugAndPlayListener);
        } catch (PrinterException e) {
            SdkLog.error(a, "注销 USB 即插即拔 监听 失败: " + e.getMessage());
        }
    }

    /**
     * Takes effect immediately, even after init, because the listeners read this field on each
     * event.
     */
    void setDriverStatusCallback(DriverStatusCallback driverStatusCallback) {
        this.driverStatusCallback = driverStatusCallback;
    }

    void setJobStatusCallback(JobStatusCallback jobStatusCallback) {
        this.jobStatusCallback = jobStatusCallback;
    }

    void setPlugAndPlayCallback(SearchPrintCallback plugAndPlayCallback) {
        this.plugAndPlayCallback = plugAndPlayCallback;
    }

    /**
     * Search failures are logged and not rethrown.
     */
    public void stopSearch() {
        try {
            PrinterSdk.stopSearchPrinter();
        } catch (PrinterException e) {
            SdkLog.error(a, "stopSearchPrinter 失败: " + e.getMessage());
        }
    }
}
