/*
 * Copies the order counts and money totals of a RotaOrderInfo into a Lombok @Data object, which
 * generates getters, setters, equals and toString for the eight int fields.
 */
package com.sankuai.erp.component.rota.bean.vo;

import com.sankuai.erp.component.rota.bean.RotaOrderInfo;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class RotaOrderVO {

    // 已结账订单数
    private int checkoutOrderSum;
    // 未结账订单数
    private int unCheckoutOrderSum;
    // 订单金额
    private int amountSum;
    // 优惠金额
    private int privilegeSum;
    // 抹零金额
    private int oddmentSum;
    // 自动抹零金额
    private int autoOddmentSum;
    // 应收金额
    private int receivableSum;
    // 实收金额
    private int payedSum;

    /**
     * Each value is copied as is, with no conversion or check. A null info throws
     * NullPointerException at the first getter call.
     */
    public RotaOrderVO(RotaOrderInfo info) {
        this.checkoutOrderSum = info.getCheckoutOrderSum();
        this.unCheckoutOrderSum = info.getUnCheckoutOrderSum();
        this.amountSum = info.getAmountSum();
        this.privilegeSum = info.getPrivilegeSum();
        this.oddmentSum = info.getOddmentSum();
        this.autoOddmentSum = info.getAutoOddmentSum();
        this.receivableSum = info.getReceivableSum();
        this.payedSum = info.getPayedSum();
    }
}
