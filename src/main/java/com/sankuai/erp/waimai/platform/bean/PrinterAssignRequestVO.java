/*
 * Its fields are set only by the constructor and it exposes no accessors; the configIds set is
 * kept by reference, not copied.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.Set;

/**
 * 为外卖小票分配打印机的请求体, configIds 为 {"-1"} 表示所有打印机
 */
public class PrinterAssignRequestVO {
    private int receiptId;
    private Set<String> configIds;
    private int platform;

    public PrinterAssignRequestVO(int receiptId, Set<String> configIds, int platform) {
        this.receiptId = receiptId;
        this.configIds = configIds;
        this.platform = platform;
    }
}
