/*
 * Mutable static settings for file logging; the fields are plain, non-volatile statics, so writes
 * made on another thread after logging starts are not guaranteed to be seen.
 */
package com.sankuai.erp.platform;

/**
 * 描述: 文件日志配置，Application 初始化日志前可修改
 */
public class LogConfig {

    /**
     * 日志根目录名
     */
    public static String appName = "erp";

    /**
     * 日志文件名前缀
     */
    public static String logFileName = "cashier";

    /**
     * 日志子目录名
     */
    public static String logDirName = "log";

    /**
     * 是否输出到 logcat
     */
    public static boolean debugEnabled = false;

    private LogConfig() {
    }
}
