package com.sankuai.erp.module.buffet.bean;

import lombok.Data;

/**
 * 自助点餐账单
 */
@Data
public class DcBillTO {
    /**
     * 已付金额(分)
     */
    private int payed;
}
