/*
 * Records one payment on an order: local UUID, server id, pay type, amount in cents, status,
 * online flag, income type, trade number, debt individual and an optional group coupon.
 * Order.updatePay sums payed only over entries whose status equals the PAYED code. One nested type
 * holds the inputs for adding a payment, and another holds a coupon code with its value.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单的支付记录
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class Pay implements Serializable {

    /**
     * 本地唯一标识
     */
    private String UUID;

    /**
     * 支付记录在服务端的id，未保存时为0
     */
    @Builder.Default
    private Long dbId = 0L;

    private String orderId;

    /**
     * 支付方式id，见 PayTypeEnum
     */
    private int payTypeId;

    private String payTypeName;

    /**
     * 支付金额（分）
     */
    private int payed;

    /**
     * 支付状态，见 PayStatusEnum
     */
    private int status;

    /**
     * 是否线上支付
     */
    private boolean online;

    /**
     * 收支类型，见 AccountTypeEnum
     */
    private int type;

    /**
     * 第三方交易号
     */
    private String tradeNo;

    /**
     * 挂账个人id
     */
    private Integer debtIndividual;

    /**
     * 团购券
     */
    private GroupCoupon coupon;

    /**
     * 收入类型的支付
     */
    public boolean isInPay() {
        // Compares against the IN code only, so every other type code counts as not income.
        return type == AccountTypeEnum.IN.getType();
    }

    /**
     * 会员卡或会员储值支付
     */
    public boolean isVipPay() {
        // True for either member pay type id: club card or CRM stored value.
        return payTypeId == PayTypeEnum.CLUB_CARD.getTypeId() || payTypeId == PayTypeEnum.CRM_STORE_PAY.getTypeId();
    }

    /**
     * 新增一笔支付所需的信息：支付方式、实付金额（分）与交易号
     */
    @Getter
    @Builder
    @ToString
    public static class Info implements Serializable {
        /**
         * Has getters and a builder but no setters, so values are fixed once built.
         */
        private int payTypeId;
        private int actualPayed;
        private String tradeNo;
    }

    /**
     * 团购券：券码与券面值（分）
     */
    @Getter
    @Setter
    @ToString
    public static class GroupCoupon implements Serializable {
        private String code;
        private int dealValue;

        /**
         * The no-args constructor leaves code null and dealValue 0; the one-argument form sets
         * only the code.
         */
        public GroupCoupon() {
        }

        public GroupCoupon(String code) {
            this.code = code;
        }
    }
}
