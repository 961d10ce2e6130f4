/*
 * Immutable copy of one staff entry's ids, name and login, taken from the staff transfer object.
 */
package com.sankuai.erp.component.configcenter.staff;

import com.sankuai.erp.component.configcenter.to.StaffInfoConfigTO;

import lombok.Getter;

/**
 * 员工配置
 */
@Getter
public class StaffConfig {

    private final int staffId;
    private final int bizAccId;
    private final String name;
    private final String bizAcctLogin;

    /**
     * Reads every field from to, so a null argument fails with NullPointerException.
     */
    public StaffConfig(StaffInfoConfigTO to) {
        this.staffId = to.getStaffId();
        this.bizAccId = to.getBizAccId();
        this.name = to.getName();
        this.bizAcctLogin = to.getBizAcctLogin();
    }

    @Override
    public String toString() {
        return "StaffConfig(staffId=" + staffId + ", bizAccId=" + bizAccId + ", name=" + name
                + ", bizAcctLogin=" + bizAcctLogin + ")";
    }
}
