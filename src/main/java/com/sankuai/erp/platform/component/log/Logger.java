package com.sankuai.erp.platform.component.log;

/**
 * 日志入口的旧名字，与 {@link Logger2} 相同（静态方法与 FilePrinter 均继承自 Logger2）
 */
public final class Logger extends Logger2 {

    private Logger() {
    }
}
