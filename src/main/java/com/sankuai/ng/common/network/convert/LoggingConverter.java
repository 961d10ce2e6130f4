/*
 * Holds one fixed flag that subclass converters check before writing payloads to the HTTP log.
 */
package com.sankuai.ng.common.network.convert;

/**
 * 转换器基类：是否把请求、响应数据打到 HTTP 日志。
 */
abstract class LoggingConverter {

    private final boolean needLog;

    LoggingConverter(boolean needLog) {
        this.needLog = needLog;
    }

    boolean needLog() {
        return needLog;
    }
}
