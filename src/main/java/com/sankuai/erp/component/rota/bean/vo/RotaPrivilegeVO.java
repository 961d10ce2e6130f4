/*
 * Value object holding a snapshot of the discount totals from a RotaPrivilegeInfo; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.component.rota.bean.RotaPrivilegeInfo;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class RotaPrivilegeVO {

    // ----- 优惠金额汇总 -----
    private int privilegeSum;
    // 抹零金额
    private int freePriceSum;
    // 整单优惠金额
    private int orderPriceSum;
    // 会员价优惠金额
    private int crmPriceSum;
    // 特殊菜品优惠的金额
    private int dishPriceSum;

    /**
     * Copies each total once; privilegeSum is taken as given, not summed from the other four, and
     * a null info throws NullPointerException.
     */
    public RotaPrivilegeVO (RotaPrivilegeInfo info) {
        this.privilegeSum = info.getPrivilegeSum();
        this.freePriceSum = info.getFreePriceSum();
        this.orderPriceSum = info.getOrderPriceSum();
        this.crmPriceSum = info.getCrmPriceSum();
        this.dishPriceSum = info.getDishPriceSum();
    }

}
