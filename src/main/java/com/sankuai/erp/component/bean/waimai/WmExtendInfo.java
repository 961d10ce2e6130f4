/*
 * Extra order data in two groups: delivery, recipient and fee fields, with fees held as longs,
 * then print-time fields that hold text and float amounts. Lombok @Data generates accessors for
 * all of them, and no field has an initial value beyond the Java default.
 */
package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖订单扩展信息(配送, 结算)
 */
@Data
public class WmExtendInfo {
    private long completedTime;
    private String deliveryStaffName;
    private String deliveryStaffPhone;
    private long foodShare;
    private String invoiceTitle;
    private int pickType;
    private long poiCampaignCharge;
    private long settlement;
    private long shippingFee;
    private int shippingStatus;
    private int shippingType;
    private int payType;
    private long packageFee;
    private String recipientName;
    private String recipientPhone;
    private String recipientAddress;
    private String wmViewOrderId;
    /**
     * 打印用文案与金额(元), filled by WaimaiPrintHelper
     */
    private String deliveryTime;
    private String sendTime;
    private String payStatus;
    private float dishesTotalPrice;
    private float shipCost;
    private float boxTotalPrice;
    private long boxCount;
}
