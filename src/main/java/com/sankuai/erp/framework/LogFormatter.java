package com.sankuai.erp.framework;

/**
 * {@link LogMessages} 的另一个名字：静态方法继承自 LogMessages
 */
public final class LogFormatter extends LogMessages {

    private LogFormatter() {
    }
}
