/*
 * Level model nesting five static classes: what a level grants (Rights), what reaching it takes
 * (Conditions), and what the next level adds and requires (UpgradeRights, UpgradeConditions).
 * ApiVipLevelInfo and ApiVipLevelInfoById both return it.
 */
package com.sankuai.erp.module.vip.http.level.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

/**
 * @Description 会员等级实体类
 */
@NoProGuard
public class VipLevelBean {
    /**
     * 会员等级的所有权益
     */
    public Rights rights;

    /**
     * 达成会员所需的条件
     */
    public Conditions conditions;

    /**
     * Unlike Rights, discount and costAmtForPoint here are ValueDes pairs of a long value and its
     * description.
     */
    public UpgradeRights upgradeRights;
    /**
     * 升级到下一级别所需的条件
     */
    public ArrayList<UpgradeConditions> upgradeConditions;

    /**
     * 会员等级编号
     */
    public long id;

    /**
     * 会员等级名称
     */
    public String name;

    /**
     * 租户id
     */
    public String tenantid;

    /**
     * 拟定等级机制id
     */
    public String planId;

    @NoProGuard
    public static class Rights {

        public boolean openMemberPrice;
        public int discount;

        /**
         * 多少钱加一分
         */
        public long costAmtForPoint;
        public ArrayList<String> texts;
    }

    @NoProGuard
    public static class Conditions {

        public boolean noCondition;

        /**
         * 累计消费
         */
        public long sumAmt;
        public long asset;
        public long cash;
    }

    @NoProGuard
    public static class UpgradeRights {
        public String simpleRightDesc;
        public ValueDes discount;
        public ValueDes costAmtForPoint;
    }

    /**
     * Each entry pairs a numeric value with a type string and a desc; the list can hold several
     * conditions.
     */
    @NoProGuard
    public static class UpgradeConditions {

        public long value;

        public String type;
        public String desc;
    }

    /**
     * Shared by UpgradeRights for discount and costAmtForPoint.
     */
    @NoProGuard
    public static class ValueDes {
        public long value;
        public String desc;
    }

}
