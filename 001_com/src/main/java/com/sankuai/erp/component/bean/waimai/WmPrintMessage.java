package com.sankuai.erp.component.bean.waimai;

import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import lombok.Data;

/**
 * 外卖打印消息
 */
@Data
public class WmPrintMessage {
    private OrderDetailTO wmorder;
    private long date;
    private int action;
}
