/*
 * Opens the cash drawer in two ways. It first queues an open-box job on each driver that is
 * connected and accepted by the registered PrinterService, then asks that service to open the
 * drawer directly. The static service must be set through setPrinterService first, or every entry
 * point throws IllegalArgumentException.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobType;
import com.sankuai.erp.core.bean.PrintJob;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.monitor.MonitorRegistry;
import com.sankuai.erp.core.monitor.PrinterMonitorReporter;
import com.sankuai.erp.core.utils.CollectionUtils;
import com.sankuai.erp.core.utils.CommonUtils;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

import java.util.List;
import java.util.UUID;

/**
 * 开钱箱
 */
public class CashBox {

    private static final Logger2 LOG = LoggerFactory2.getLogger("CashBox");
    private static PrinterService printerService;

    static void setPrinterService(PrinterService printerService) {
        CashBox.printerService = printerService;
    }

    /**
     * 开钱箱功能，先向驱动发送开钱箱任务，再直接发钱箱指令
     */
    static void openCashBox() throws PrinterException {
        if (printerService == null) {
            throw new IllegalArgumentException("No IPrinterService ! You must onInit a IPrinterService");
        }
        // If sending the jobs throws, the direct open is skipped.
        sendCashBoxJobs();
        openDrawerDirectly();
    }

    /**
     * 直接发钱箱指令
     */
    static void openDrawerDirectly() {
        if (printerService == null) {
            throw new IllegalArgumentException("No IPrinterService ! You must onInit a IPrinterService");
        }
        printerService.open();
    }

    /**
     * 发送打开钱箱任务
     *
     * @throws PrinterException 异常
     */
    private static void sendCashBoxJobs() throws PrinterException {
        LOG.info("openDriverCashBox->发送驱动开钱箱任务");
        if (printerService == null) {
            throw new IllegalArgumentException("No IPrinterService ! You must onInit a IPrinterService");
        }
        List<Driver> driverList = DriverManager.getDrivers();
        // No drivers only ends the job phase; the direct open still runs.
        if (CollectionUtils.isEmpty(driverList)) {
            return;
        }
        for (Driver driver : driverList) {
            // Skips null drivers, drivers the service rejects, and drivers not in OK status.
            if (driver == null || !printerService.isAvailable(driver) || driver.getStatus() != DriverStatus.OK) {
                continue;
            }
            PrintJob printJob = new PrintJob();
            printJob.setOpenBox(true);
            printJob.setPuid(driver.getPuid());
            printJob.setTimestamp(System.currentTimeMillis());
            // TSPL_THERMAL drivers get TSPL_XML jobs; every other print type gets ESC_XML.
            printJob.setType(CommonUtils.isEqual(driver.getPrintType(), PrintType.TSPL_THERMAL) ? JobType.TSPL_XML : JobType.ESC_XML);
            printJob.setTemplate("<print></print>");
            printJob.setJobId(UUID.randomUUID().toString());

            // The job id is marked in MonitorRegistry before dispatch.
            MonitorRegistry.markCashBoxJob(printJob.getJobId());
            JobDispatcher.dispatch(printJob, driver);
            PrinterMonitorReporter.getInstance().reportMoneyboxOpenByPrinter(
                driver.getPuid(), printJob.getJobId());
        }
    }

    /**
     * isAvailable filters the drivers for the job phase; open performs the direct drawer opening.
     */
    public interface PrinterService {

        boolean isAvailable(Driver driver);

        void open();
    }
}
