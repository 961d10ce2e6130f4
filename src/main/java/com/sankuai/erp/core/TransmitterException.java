/*
 * Marks a failed printer write as an IOException, so IOException handlers catch it too.
 */
package com.sankuai.erp.core;

import java.io.IOException;

/**
 * 向打印机发送数据失败
 */
public class TransmitterException extends IOException {

    public TransmitterException(String message) {
        super(message);
    }
}
