/*
 * Central table of serial-port defaults, timing and buffer sizes, on/off flags, attribute keys
 * that DeviceMonitor reads and writes, and identifier strings for vendors, models, boards and
 * printers. Nothing here is computed: every value is a compile-time constant, so other classes get
 * it inlined when they are compiled.
 */
package com.sankuai.erp.device.serial;

/**
 * 串口（Serial）相关常量定义
 */
public class SerialConstants {
    // 默认波特率
    public static final int DEFAULT_BAUD_RATE = 9600;
    // 数据位
    public static final int DATA_BITS = 8;
    // 停止位
    public static final int STOP_BITS = 1;
    // 无校验位
    public static final int PARITY_NONE = 0;
    // 无流控
    public static final int FLOW_CONTROL_NONE = 0;
    // 默认模式
    public static final int MODE_NONE = 0;
    // 默认标志位
    public static final int DEFAULT_FLAG = 0;
    // 轮询间隔(ms)
    public static final int POLL_INTERVAL_MS = 100;

    /**
     * 关闭
     */
    public static final int FLAG_OFF = 0;

    /**
     * 打开
     */
    public static final int FLAG_ON = 1;

    /**
     * SDK版本Key
     */
    public static final String SDK_VERSION_KEY = "sdkVersion";

    /**
     * 选择的品牌Key
     */
    public static final String SELECT_BRAND_KEY = "selectBrand";

    /**
     * 设备实际品牌Key
     */
    public static final String TRULY_BRAND_KEY = "trulyBrand";

    /**
     * 选择的机型Key
     */
    public static final String SELECT_MODEL_KEY = "selectModel";

    /**
     * 设备实际机型Key
     */
    public static final String TRULY_MODEL_KEY = "trulyModel";

    /**
     * 最后一条状态通知时间的Key（用于防止频繁上报）
     */
    public static final String LAST_STATUS_NOTIFY_TIME_KEY = "lastStatusNotifyTime";

    /**
     * 最后一条解析错误通知时间的Key（用于防止频繁上报）
     */
    public static final String LAST_PARSE_ERROR_NOTIFY_TIME_KEY = "lastParseErrorNotifyTime";

    /**
     * 最后一条解析错误数据的Key（用于防止重复异常数据上报）
     */
    public static final String LAST_PARSE_ERROR_DATA_KEY = "lastParseErrorData";

    /**
     * DeviceMonitor reads this key and DATA_MODEL_KEY as int attributes, whereas it reads the
     * brand, model and version keys as strings.
     */
    public static final String DRIVER_TYPE_KEY = "driverType";

    /**
     * 数据流模式
     */
    public static final String DATA_MODEL_KEY = "dataModel";

    /**
     * Buffer sizes step up from 64 to MEDIUM_BUFFER_SIZE 1024 and then to BUFFER_SIZE 2048.
     */
    public static final int SMALL_BUFFER_SIZE = 64;
    // 读超时时长(ms)
    public static final int READ_TIMEOUT_MS = 5000;
    // 超时重试次数
    public static final int RETRY_COUNT = 2;
    // 超时重试间隔(ms)
    public static final int RETRY_DELAY_MS = 500;


    /**
     * 最大空闲数
     */
    public static final int MAX_IDLE_COUNT = 20;

    /**
     * 最小空闲数
     */
    public static final int MIN_IDLE_COUNT = 2;

    // Serial缓存Buffer大小
    public static final int BUFFER_SIZE = 2048;

    public static final int MEDIUM_BUFFER_SIZE = 1024;

    /**
     * Log tag for serial code; when it goes through DEVLog, the SDK label is prefixed to it.
     */
    public static final String TAG_SERIAL = "Serial";
    /**
     * The wait and write delays both equal the 100 ms poll interval.
     */
    public static final int WAIT_INTERVAL_MS = 100;
    public static final int WRITE_DELAY_MS = 100;
    public static final int TIMING_CODE = 1666;

    /**
     * Identifier strings for vendors, modes, ranges, devices, models, hardware, boards and
     * printers, stored exactly as written, including case and spaces.
     */
    public static final String VENDOR_ADD = "Add";
    public static final String MODE_FULL = "full";
    public static final String RANGE_0_5 = "0-5";

    public static final String DEVICE_T1HOST = "t1host";

    public static final String MODEL_D1 = "D1";
    public static final String MODEL_S1806 = "S1806";

    public static final String HARDWARE_A33 = "QUAD-CORE A33 Ococci";

    public static final String BOARD_EAGLE_POS = "eagle-pos";
    public static final String BOARD_POS = "POS";
    public static final String BOARD_SOFTWINER_EVB = "SoftwinerEvb";

    public static final String MODEL_S1804 = "S1804";
    public static final String PRINTER_QBOSSI = "QBOSSI_printer";

    public static final String PRINTER_GPRINTER_QOSS = "Gprinter_qoss";

    public static final String POWER_TPS650 = "TPS650";

    /**
     * Holds the same string as MODEL_S1804, so both constants carry the same value.
     */
    public static final String MODEL_S1804_ALT = "S1804";
    public static final String MODEL_S16 = "S16";
    public static final String VENDOR_ALLWINNER = "Allwinner";
    public static final String VENDOR_GPRINTER = "Gprinter";
    public static final String PRINTER_GPRINTER_POS = "Gprinter_pos";
    public static final String VENDOR_ROCKCHIP = "rockchip";

    /**
     * The vendor strings mix cases, such as SUNMI and rockchip, and are kept exactly as spelled.
     */
    public static final String VENDOR_NEWSMY = "Newsmy";
    public static final String VENDOR_SUNMI = "SUNMI";
    /**
     * An absolute file-system path, unlike the identifier strings around it.
     */
    public static final String MAINBOARD_PORT_CONFIG_PATH = "/mnt/private/config/mainboardport.config";
}
