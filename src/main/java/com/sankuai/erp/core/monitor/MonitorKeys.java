/*
 * Attribute names under which monitor values are stored through MonitorAttributes, grouped as
 * hardware, driver and job fields. The owner key is a puid or a job id. MonitorRegistry writes the
 * driver fields and blanks the hardware fields at registration, and it accumulates
 * JOB_TRANSMIT_DATA_SIZE per job.
 */
package com.sankuai.erp.core.monitor;

/**
 * All members here are static constants. JOB_TRANSMIT_DATA_SIZE is the only public one, so every
 * other key can be used only from this package.
 */
public class MonitorKeys {

    static final int MAX_ENTRIES = 100;

    /** 硬件固化品牌 **/
    static final String HARDWARE_BRAND = "hardwareBrand";
    /** 打印机固化型号 **/
    static final String HARDWARE_MODEL = "hardwareModel";
    /** 打印机产品名称 **/
    static final String HARDWARE_PRODUCT = "hardwareProduct";
    /** 打印机厂商 **/
    static final String HARDWARE_MANUFACTURER = "hardwareManufacturer";
    /** 打印机固件版本 **/
    static final String HARDWARE_FIRMWARE_VERSION = "hardwareFirmwareVersion";

    // 打印机驱动监控公共字段设置
    /** 打印机驱动puid **/
    static final String DRIVER_PUID = "driverPuid";
    /** 打印机驱动类型 **/
    static final String DRIVER_TYPE = "driverType";
    /** 打印机驱动选择的品牌 **/
    static final String DRIVER_SELECT_BRAND = "driverSelectBrand";
    /** 打印机驱动选择的型号 **/
    static final String DRIVER_SELECT_MODEL = "driverSelectModel";

    /** 打印机驱动最后状态时间戳 **/
    static final String DRIVER_LAST_STATUS_TIMESTAMP = "driverLastStatusTimestamp";
    /** 打印机驱动状态 **/
    static final String DRIVER_STATUS = "driverStatus";

    // 打印任务监控字段设置
    /** 打印任务类型 **/
    static final String JOB_TYPE = "jobType";
    /** 打印任务创建时间戳 **/
    static final String JOB_ADD_TIMESTAMP = "jobAddTimestamp";
    /** 打印任务调度时间戳 **/
    static final String JOB_SCHEDULE_TIMESTAMP = "jobScheduleTimestamp";
    /** 打印任务解析时间戳 **/
    static final String JOB_PARSE_TIMESTAMP = "jobParseTimestamp";
    /** 打印任务渲染时间戳 **/
    static final String JOB_RENDER_TIMESTAMP = "jobRenderTimestamp";
    /** 打印任务传输时间戳 **/
    static final String JOB_TRANSMIT_TIMESTAMP = "jobTransmitTimestamp";
    /** 打印任务传输数据量bytes **/
    public static final String JOB_TRANSMIT_DATA_SIZE = "jobTransmitDataSize";
    /** 打印任务是否是钱箱任务 **/
    static final String CASH_BOX_JOB = "CashBoxJob";

}
