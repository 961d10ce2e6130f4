package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单计算结果，金额单位均为分
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class OrderResult implements Serializable {

    /**
     * 订单总额（优惠前）
     */
    private int amount;

    /**
     * 应收
     */
    private int receivable;

    /**
     * 已付
     */
    private int payed;

    /**
     * 优惠总额
     */
    private int campaignAmount;

    /**
     * 手动抹零/减免金额
     */
    private int reductionPrice;

    /**
     * 自动抹零金额
     */
    private int autoOddment;

    /**
     * 找零
     */
    private int changeOddment;
}
