/*
 * Holds an order's status, business type, order type, source, manual reduction, comment, version
 * code, order number and snack hold flag as plain values. The four is-methods compare the stored
 * status or business type int against an enum code, so each is true only when the int equals that
 * code.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.OrderStatusEnum;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单基础信息
 */
@Getter
@Setter
@NoArgsConstructor
@ToString
public class OrderBaseInfo implements Serializable {

    /**
     * 订单状态，见 OrderStatusEnum
     */
    private int status;

    /**
     * 业务类型，见 BusinessTypeEnum
     */
    private int businessType;

    /**
     * 订单类型，见 OrderTypeEnum
     */
    private int type;

    /**
     * 订单来源，见 OrderSourceEnum
     */
    private int source;

    /**
     * 抹零/减免金额（分）
     */
    private int reductionPrice;

    private String orderComment;

    private int versionCode;

    private String orderNo;

    /**
     * 快餐挂单
     */
    private boolean holdOrder;

    /**
     * A business type matching neither code makes both isDinner and isSnack return false.
     */
    public boolean isDinner() {
        return businessType == BusinessTypeEnum.DINNER.getType();
    }

    public boolean isSnack() {
        return businessType == BusinessTypeEnum.SNACK.getType();
    }

    /**
     * 已下单
     */
    public boolean isPlaceOrder() {
        return status == OrderStatusEnum.PLACE.getStatus();
    }

    /**
     * 反结账
     */
    public boolean isAntiCheckout() {
        return status == OrderStatusEnum.ANTI_CHECKOUT.getStatus();
    }
}
