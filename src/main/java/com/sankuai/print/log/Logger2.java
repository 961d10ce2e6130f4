package com.sankuai.print.log;

/**
 * 打印 SDK 日志接口。消息里的 "{}" 依次由参数替换；最后一个参数是 Throwable 时附带其堆栈。
 */
public interface Logger2 {

    void debug(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);
}
