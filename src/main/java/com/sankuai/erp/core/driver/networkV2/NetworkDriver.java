/*
 * Minimal byte-level contract for a printer link: write bytes and read with a timeout.
 */
package com.sankuai.erp.core.driver.networkV2;

import java.io.IOException;

/**
 * 可以收发数据的打印机连接
 */
public interface NetworkDriver {

    void write(byte[] data) throws IOException;

    /**
     * 读取打印机返回的数据，超时返回 0
     */
    int read(byte[] buffer, int timeoutMillis) throws IOException;
}
