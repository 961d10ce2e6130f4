package com.sankuai.erp.component.bean.waimai;

import lombok.Data;

/**
 * 外卖订单
 */
@Data
public class WmOrder {
    private long id;
    private int businessType;
    private int status;
    /**
     * 下单时间(毫秒)
     */
    private long orderTime;
    private String comment;
    /**
     * 实付; WaimaiPrintHelper converts it from cents to yuan in place before printing
     */
    private float payed;
    private String businessTypeStr;
    /**
     * 门店名称, stamped by the print service before printing
     */
    private String poiName;
}
