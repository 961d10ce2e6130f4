/*
 * Holds the logged-in user's session and account settings, which are read through UserInfoManager.
 */
package com.sankuai.erp.sdk.config.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates the accessors and a builder whose methods use the set prefix, such as
 * setLoginToken; UserInfoManager reads rotaDailyCalculateTime as seconds.
 */
@Data
@Builder(setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class UserInfoBean {

    /**
     * 登录token
     */
    private String loginToken;
    /**
     * pos id
     */
    private String posId;
    /**
     * poi id
     */
    private String poiId;
    /**
     * 租户ID
     */
    private String tenantId;
    /**
     * 是否主POS
     */
    private boolean isMasterPOS;
    /**
     * crm版本
     */
    private int crmVersion;
    /**
     * 轮场日常核算时间
     */
    private int rotaDailyCalculateTime;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 配置时间戳
     */
    private long configTimestamp;

}
