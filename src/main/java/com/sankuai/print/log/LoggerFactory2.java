package com.sankuai.print.log;

/**
 * 按 tag 创建打印 SDK 的日志对象，输出到 Android 日志。
 */
public final class LoggerFactory2 {

    private LoggerFactory2() {
    }

    public static Logger2 getLogger(String tag) {
        return new AndroidLogger(tag);
    }

    public static Logger2 getLogger(Class<?> clazz) {
        return new AndroidLogger(clazz.getSimpleName());
    }
}
