/*
 * Pairs a receipt id and name with the PrinterConfigTO printers available for it; the getters
 * return the stored boxed id and list directly.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 外卖小票及其打印机
 */
public class PrinterReceiptTO {
    /**
     * Boxed, so it is null until set; unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer receiptId;
    private String receiptName;
    private List<PrinterConfigTO> takeoutConfigVOList;

    public Integer getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public List<PrinterConfigTO> getTakeoutConfigVOList() {
        return takeoutConfigVOList;
    }

    public void setTakeoutConfigVOList(List<PrinterConfigTO> takeoutConfigVOList) {
        this.takeoutConfigVOList = takeoutConfigVOList;
    }
}
