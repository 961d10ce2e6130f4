/*
 * Plain data holder for a logged-in user's POS session details, with accessors generated by Lombok
 * @Data.
 */
package com.sankuai.erp.config;

import lombok.Data;

/**
 * The boolean field isMasterPOS gets Lombok-generated accessors whose names follow Lombok's own
 * boolean naming rules, not the plain field name.
 */
@Data
public class BindUserInfo {
    /**
     * loginToken
     */
    public String loginToken;
    /**
     * posId
     */
    public String posId;
    /**
     * poiId
     */
    public String poiId;
    /**
     * tenantId
     */
    public String tenantId;
    /**
     * isMasterPos
     */
    public boolean isMasterPOS;

    /**
     * crmVersion
     */
    public int crmVersion;

    /**
     * rotaDailyCalculateTime
     */
    public int rotaDailyCalculateTime;

    /**
     * userId
     */
    public long userId;

    /**
     * configTimestamp
     */
    public long configTimestamp;
}
