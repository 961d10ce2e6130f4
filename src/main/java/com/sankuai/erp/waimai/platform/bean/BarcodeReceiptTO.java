/*
 * Describes one receipt in the barcode print settings: its int id, display name and a print flag,
 * each with a getter and setter.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 打印条码的小票
 */
public class BarcodeReceiptTO {
    private int receiptId;
    private String receiptName;
    /**
     * Defaults to false until setPrint is called.
     */
    private boolean print;

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }
}
