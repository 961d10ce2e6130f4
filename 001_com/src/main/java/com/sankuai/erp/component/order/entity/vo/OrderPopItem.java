package com.sankuai.erp.component.order.entity.vo;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 筛选弹窗的一项
 */
@NoProGuard
@Data
public class OrderPopItem {
    private String showString;
    private int realValue;
}
