package com.sankuai.print.log;

/**
 * 打印 SDK 日志接口（与 Logger2 相同，由 LoggerFactory 创建）。
 */
public interface Logger extends Logger2 {
}
