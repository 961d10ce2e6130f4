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
}
