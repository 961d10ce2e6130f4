package com.sankuai.sjst.print.service;

/**
 * 小票打印
 */
public interface IPrintReceiptService {

    /**
     * 打印一张小票，返回打印任务 id
     */
    long printReceipt(String receiptType, Object content);
}
