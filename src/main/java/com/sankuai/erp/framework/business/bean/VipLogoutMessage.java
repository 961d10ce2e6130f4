/*
 * Carries the outcome of a member logout, as a success flag with an optional error code and
 * message.
 */
package com.sankuai.erp.framework.business.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 会员注销消息数据对象
 */
@Data
@AllArgsConstructor
public class VipLogoutMessage {

    public static final int CODE_EXCEPTION = 401;

    private boolean success;
    private int errCode;
    private String errMsg;

    /**
     * Sets only the flag, so errCode stays 0 and errMsg stays null.
     */
    public VipLogoutMessage(boolean success) {
        this.success = success;
    }

}
