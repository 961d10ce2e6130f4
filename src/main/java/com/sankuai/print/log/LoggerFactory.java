package com.sankuai.print.log;

/**
 * 按 tag 创建打印 SDK 的日志对象，输出到 Android 日志。
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String tag) {
        return new AndroidLogger(tag);
    }
}
