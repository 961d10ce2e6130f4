/*
 * Lombok bean for a member points redemption. It has no no-arg constructor, so it must be built
 * through one of the two constructors below, and couponId is set only afterwards through its
 * setter.
 */
package com.sankuai.erp.framework.service.calculate.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 会员积分抵现参数：积分数、标题、流水号与优惠状态
 */
@Data
public class VipPointParam implements Serializable {

    private int point;

    private String title;

    private String tradeNo;

    private String couponId;

    /**
     * 优惠状态，见 CampaignStatusEnum
     */
    private int status;

    public VipPointParam(int point, String title, int status) {
        this.point = point;
        this.title = title;
        this.status = status;
    }

    public VipPointParam(int point, String title, String tradeNo, int status) {
        // Delegates so the three shared fields are set in one place; tradeNo stays null in the
        // shorter form.
        this(point, title, status);
        this.tradeNo = tradeNo;
    }
}
