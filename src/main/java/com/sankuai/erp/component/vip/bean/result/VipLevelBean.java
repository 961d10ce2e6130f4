/*
 * Describes one member level as returned by the level list call, including the money threshold
 * needed to reach it and whether the store changed the default setup (isUpdated).
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 会员等级
 */
@NoProGuard
public class VipLevelBean {

    public int id;

    public String name;

    /**
     * 等级权益描述
     */
    public String campaignDesc;

    /**
     * 1 定级，其余按升级规则升级
     */
    public int levelType;

    public long rewardPoint;

    public int upgradeRule;

    /**
     * 升级需达到的金额(分)，小于0表示无法升级
     */
    public long upgradeMoneyThreshold;

    /**
     * 0 为默认配置，其余为自定义配置
     */
    public int isUpdated;

    public int chainId;
}
