/*
 * Describes the member attached to an order: trade number, ids, name, mobile, type, switching and
 * POS flags, level name, stored balance in cents, points, coupon count and a verified flag. It is
 * a plain Lombok bean with a builder and both constructors, so any field can be set on its own.
 * Nothing here checks that the flags agree with the other data.
 */
package com.sankuai.erp.framework.business.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单关联的会员信息
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class OrderVipInfo implements Serializable {

    private String tradeNo;

    private long vipId;

    private String name;

    private String mobile;

    private String vipNo;

    private int type;

    /**
     * 是否可切换会员
     */
    private boolean canSwitch;

    /**
     * 是否 POS 会员
     */
    private boolean vipFromPos;

    private String levelName;

    /**
     * 储值余额（分）
     */
    private int asset;

    private int point;

    /**
     * 优惠券数量
     */
    private int coupons;

    /**
     * 是否已验证
     */
    private boolean verified;
}
