/*
 * Tags each row of the checkout breakdown with a fixed integer id, from 1 for the order amount
 * through 7 for change, read back through getId().
 */
package com.sankuai.erp.checkout.checkout.bean;

/**
 * 结账明细中每一行的账目类型
 */
public enum AccountType {
    /**
     * 订单金额
     */
    ACCOUNT_AMOUNT(1),
    /**
     * 优惠
     */
    ACCOUNT_CAMPAIGN_DISCOUNT(2),
    /**
     * 自动抹零
     */
    ACCOUNT_AUTO_ODDMENT(3),
    /**
     * 手动抹零
     */
    ACCOUNT_ODDMENT(4),
    /**
     * 应收
     */
    ACCOUNT_RECEIVABLE(5),
    /**
     * 已收（支付项）
     */
    ACCOUNT_PAYED(6),
    /**
     * 找零 / 待收
     */
    ACCOUNT_CHANG_ODDMENT(7);

    /**
     * Stable id stored in a row's accountType field.
     */
    private final int id;

    AccountType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
