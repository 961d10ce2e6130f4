package com.sankuai.erp.component.poswidgetcenter;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 正餐未结账订单统计
 */
@NoProGuard
@Data
public class DinnerInfoTO {
    /**
     * 未结账订单数
     */
    private Integer count;
    /**
     * 未结账金额(分)
     */
    private Long money;
}
