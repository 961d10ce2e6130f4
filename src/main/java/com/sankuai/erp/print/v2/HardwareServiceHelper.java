/*
 * Static helper over the hardware service SDK that gives drivers printer status, paper width,
 * hardware info and printing. Each query first calls ensureInitialized, which starts SDK init when
 * the shared initialized flag is false, and then checks isSdkSupported before asking the SDK. When
 * either check fails, the query returns a fixed fallback: false, -1, 0, an empty string, null or
 * DISCONNECT. Integer codes from the SDK go through ResultCode.fromCode and are then mapped to a
 * DriverStatus for status polls or a JobStatus for print callbacks. release shuts the SDK down and
 * clears the flag, so the next query starts init again.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.JobStatus;
import com.sankuai.erp.core.bean.PaperWidth;
import com.sankuai.hardware.mthwsrvmgrsdk.HardwareServiceManager;
import com.sankuai.hardware.mthwsrvmgrsdk.PrintCallback;
import com.sankuai.print.log.Logger;
import com.sankuai.print.log.LoggerFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public class HardwareServiceHelper {

    private static final Logger log = LoggerFactory.getLogger("MTService");

    private HardwareServiceHelper() {
    }

    /**
     * Set by the init callback and cleared by release; false until the SDK reports success.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * The flag takes the value the init callback reports, so a failed init leaves it false and the
     * next ensureInitialized call retries.
     */
    static synchronized void initSdk() {
        log.info("初始化星云硬件服务SDK");
        HardwareServiceManager.getInstance().init(AndroidEnvironment.getContext(), new HardwareServiceManager.InitCallback() {
            @Override
            public void onInitResult(boolean b) {
                log.info("星云硬件服务SDK初始化" + (b ? "成功" : "失败"));
                initialized.set(b);
            }
        });
    }

    interface StatusCallback {
        void onStatusChanged(DriverStatus driverStatus);
    }

    /**
     * 用于打印服务返回的状态码
     */
    enum ResultCode {

        MSG_SUCCESS(0, "成功"),
        MSG_POWER_ERROR(-1, "电源错误"),
        MSG_NO_PINTER(-2, "打印机不存在"),
        MSG_FAILURE_DISCONNECTION(-3, "打印机未连接"),
        MSG_FAILURE_UPDATING(-4, "正在升级打印机"),
        MSG_FAILURE_CUTTER_ERROR(-5, "切刀错误"),
        MSG_FAILURE_BIN_OPENED(-6, "仓盖已打开"),
        MSG_FAILURE_PAPER_OUT(-7, "缺纸"),
        MSG_FAILURE_OVER_HEAT(-8, "过热"),
        MSG_FAILURE_RETRY_TIMEOUT(-9, "重试超时，错误未知"),
        MSG_FAILURE_EXCEPTION(-10, "打印异常，错误未知");

        int code;
        String message;

        ResultCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Linear search over the constants. Any code not in the table falls back to
         * MSG_FAILURE_RETRY_TIMEOUT. For example, status 5 becomes MSG_FAILURE_RETRY_TIMEOUT,
         * which toJobStatus turns into TIMEOUT and toDriverStatus into DISCONNECT.
         */
        static ResultCode fromCode(int status) {
            for (ResultCode val : ResultCode.values()) {
                if (val.code == status) {
                    return val;
                }
            }
            return MSG_FAILURE_RETRY_TIMEOUT;
        }
    }

    /**
     * When the SDK is not initialized or does not support the printer, the callback receives a
     * failure status.
     */
    static synchronized void printBytes(byte[] cmd, final JobStatusCallback callback) {
        // Failures found before the SDK call are reported at once on the caller's thread: FAULT
        // when init has not succeeded, PRINTER_NOT_EXIST when the SDK does not support the
        // printer.
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                // The SDK reports either through onComplete, which always gives DONE, or through
                // onResult, whose code goes through toJobStatus. For example, -7 gives MISS_PAPER.
                HardwareServiceManager.getInstance().print(cmd, new PrintCallback.Stub() {

                    @Override
                    public void onComplete() {
                        callback.onJobStatus(JobStatus.DONE);
                        log.info("print.onSuccess() -> {}", JobStatus.DONE);
                    }

                    @Override
                    public void onResult(int status, String desc) {
                        log.info("print.onResult() -> code: {}, msg: {}", status, desc);
                        callback.onJobStatus(toJobStatus(status));
                    }
                });
            } else {
                log.info("星云硬件服务不支持该打印机");
                callback.onJobStatus(JobStatus.PRINTER_NOT_EXIST);
            }
        } else {
            callback.onJobStatus(JobStatus.FAULT);
        }
    }

    static boolean isInitialized() {
        return initialized.get();
    }

    static String getDriverPrefix() {
        return DriverType.MT_SERVICE_DRIVER.getPrefix();
    }

    static boolean isSdkSupported() {
        return HardwareServiceManager.getInstance().isSupported();
    }

    static boolean isPrinterReady() {
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                return HardwareServiceManager.getInstance().isPrinterReady();
            } else {
                log.info("星云硬件服务不支持该打印机");
            }
        }
        return false;
    }

    /**
     * Returns the SDK's paper type code, or -1 when init or support fails. getPaperWidthValue
     * reads -1 as unknown.
     */
    static int getPrinterState() {
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                return HardwareServiceManager.getInstance().getPaperType();
            } else {
                log.info("星云硬件服务不支持该打印机");
            }
        }
        return -1;
    }

    /**
     * Falls back to 0 when the SDK is not initialized or not supported.
     */
    static int getPrinterCode() {
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                return HardwareServiceManager.getInstance().getPrinterType();
            } else {
                log.info("星云硬件服务不支持该打印机");
            }
        }
        return 0;
    }

    /**
     * The brand comes from DriverBrand and is not read from the SDK. The SDK checks only decide
     * between that brand and the empty string.
     */
    static String getBrandName() {
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                return DriverBrand.MT_PRINTER_SERVICE.getBrand();
            } else {
                log.info("星云硬件服务不支持该打印机");
            }
        }
        return "";
    }

    static Integer getPaperWidthValue() {
        // For -1 and 0, the log runs and control falls through into case 1, so an unknown paper
        // type gives 58 mm. Any other value, for example 2, gives 80 mm.
        switch (getPrinterState()) {
            case -1:
            case 0:
                log.info("内置打印纸类型未知或硬件服务方法执行失败");
            case 1:
                return PaperWidth.WIDTH_58MM.getValue();
            default:
                return PaperWidth.WIDTH_80MM.getValue();
        }
    }

    static String getModelVersion() {
        if (ensureInitialized()) {
            if (isSdkSupported()) {
                return HardwareServiceManager.getInstance().getPrinterVersion();
            } else {
                log.info("星云硬件服务不支持该打印机");
            }
        }

        return "";
    }

    static DriverHardWareInfo getHardwareInfo() {
        if (ensureInitialized()) {
            // isPrinterReady, getBrandName and getModelVersion each run ensureInitialized and
            // isSdkSupported again. Any of them can still return its fallback if the state changes
            // between calls.
            if (isSdkSupported() && isPrinterReady()) {
                final String brandName = getBrandName();
                final String modelVersion = getModelVersion();

                DriverHardWareInfo hardWareInfo = new DriverHardWareInfo();
                // The SDK version string may be null, so both fields are set to empty strings
                // instead of null.
                hardWareInfo.setBrandName(brandName == null ? "" : brandName);
                hardWareInfo.setPuid(getDriverPrefix());
                hardWareInfo.setModelVersion(modelVersion == null ? "" : modelVersion);
                return hardWareInfo;
            } else {
                log.info("打印机连接状态异常");
            }
        }
        // Null means no hardware info could be read, and callers must handle it.
        return null;
    }

    static DriverStatus getDriverStatus() {
        if (ensureInitialized()) {
            if (isSdkSupported() && isPrinterReady()) {
                return toDriverStatus(HardwareServiceManager.getInstance().getPrinterStatus());
            } else {
                log.info("打印机连接状态异常");
            }
        }
        return DriverStatus.DISCONNECT;
    }

    /**
     * Returns true only if the flag is already set by the time initSdk returns. Otherwise this
     * call reports false and a later call checks again.
     */
    static synchronized boolean ensureInitialized() {
        if (!initialized.get()) {
            log.info("硬件服务未完成初始化");
            initSdk();
        }
        return initialized.get();
    }

    static synchronized void release() {
        HardwareServiceManager.getInstance().release();
        initialized.set(false);
    }

    /**
     * Overheat counts as recoverable. Power error, disconnection, updating, retry timeout,
     * exception and unknown codes all end up as DISCONNECT.
     */
    private static DriverStatus toDriverStatus(int status) {
        switch (ResultCode.fromCode(status)) {
            case MSG_SUCCESS:
                return DriverStatus.OK;
            case MSG_NO_PINTER:
                return DriverStatus.NOT_EXIST;
            case MSG_FAILURE_CUTTER_ERROR:
                return DriverStatus.CUT_ERROR;
            case MSG_FAILURE_BIN_OPENED:
                return DriverStatus.OPEN_BOX;
            case MSG_FAILURE_PAPER_OUT:
                return DriverStatus.MISS_PAPER;
            case MSG_FAILURE_OVER_HEAT:
                return DriverStatus.RECOVERABLE_ERROR;
            default:
                return DriverStatus.DISCONNECT;
        }
    }

    /**
     * Missing and disconnected printers both map to PRINTER_NOT_EXIST. Retry timeout and unknown
     * codes map to TIMEOUT. Power error, updating, overheat and exception map to FAULT.
     */
    private static JobStatus toJobStatus(int status) {
        switch (ResultCode.fromCode(status)) {
            case MSG_SUCCESS:
                return JobStatus.DONE;
            case MSG_NO_PINTER:
            case MSG_FAILURE_DISCONNECTION:
                return JobStatus.PRINTER_NOT_EXIST;
            case MSG_FAILURE_CUTTER_ERROR:
                return JobStatus.CUT_ERROR;
            case MSG_FAILURE_BIN_OPENED:
                return JobStatus.OPEN_BOX;
            case MSG_FAILURE_PAPER_OUT:
                return JobStatus.MISS_PAPER;
            case MSG_FAILURE_RETRY_TIMEOUT:
                return JobStatus.TIMEOUT;
            default:
                return JobStatus.FAULT;
        }
    }
}
