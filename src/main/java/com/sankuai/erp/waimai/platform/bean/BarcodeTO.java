/*
 * Groups barcode print settings for one int platform code with its BarcodeReceiptTO list, which
 * the setter stores by reference and the getter returns as is.
 */
package com.sankuai.erp.waimai.platform.bean;

import java.util.List;

/**
 * 条码打印配置
 */
public class BarcodeTO {
    private int platform;
    private List<BarcodeReceiptTO> receiptList;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public List<BarcodeReceiptTO> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(List<BarcodeReceiptTO> receiptList) {
        this.receiptList = receiptList;
    }
}
