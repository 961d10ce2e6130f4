/*
 * Value object holding a snapshot of the refund order and refund dish counts and amounts from a
 * RotaRefundInfo, with Lombok-generated accessors.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.component.rota.bean.RotaRefundInfo;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class RotaRefundVO {

    // ----- 退单汇总 -----
    // 退单数量汇总
    private int refundOrderSum;
    // 退单金额汇总
    private int refundOrderPriceSum;
    // 退单菜品数量
    private int refundDishSum;
    // 退单菜品金额汇总
    private int refundDishPriceSum;

    /**
     * Values are read once at construction, so later changes to info do not show here; a null info
     * throws NullPointerException.
     */
    public RotaRefundVO (RotaRefundInfo info) {
        this.refundOrderSum = info.getRefundOrderSum();
        this.refundOrderPriceSum = info.getRefundOrderPriceSum();
        this.refundDishSum = info.getRefundDishSum();
        this.refundDishPriceSum = info.getRefundDishPriceSum();
    }
}
