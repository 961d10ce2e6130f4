package com.sankuai.erp.component.bean.waimai;

import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;

import lombok.Data;

/**
 * 外卖打印消息
 */
@Data
public class WmPrintMessage {
    private OrderDetailTO wmorder;
    /**
     * 打印时间文案, as OrderDetailTO.date formats it
     */
    private String date;
    private int action;
}
