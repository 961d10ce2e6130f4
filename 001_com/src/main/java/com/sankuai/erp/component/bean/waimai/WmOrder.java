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
}
