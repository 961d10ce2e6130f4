/*
 * Device roles taken from BizInfo constants; isSlavePos trims the given role before comparing and
 * returns false for null.
 */
package com.sankuai.sjst.platform.common.constant.request;

import com.sankuai.merchant.platform.constants.BizInfo;

/**
 * 设备角色：主收银、副收银
 */
public enum RoleEnum {

    MASTER_POS(BizInfo.MASTERPOS),
    SLAVE_POS(BizInfo.SLAVEPOS);

    public final String role;

    RoleEnum(String role) {
        this.role = role;
    }

    public static boolean isSlavePos(String role) {
        return role != null && SLAVE_POS.role.equals(role.trim());
    }
}
