/*
 * Holds one locally stored login account. Identity is the pair of tenant id and StaffTO login:
 * equals and hashCode use only these, so beans that differ in state or other staff details still
 * match, and updateBean lets a matched entry take the newer data.
 */
package com.sankuai.erp.bind.bean;

import com.sankuai.erp.setting.personalcenter.StaffTO;

import java.io.Serializable;

/**
 * 本机保存的登录账号：员工信息、商户号和账号状态
 */
public class AccountManagerBean implements Serializable {

    /**
     * Stored under "mStaffTO": the personal centre and the waimai helper read it by that name.
     */
    private StaffTO mStaffTO;
    private int tenantId;
    /**
     * 列表中的展示状态，由 AccountAdapter2 设置
     */
    private int state;

    public StaffTO getStaffTO() {
        return mStaffTO;
    }

    public void setStaffTO(StaffTO staffTO) {
        this.mStaffTO = staffTO;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 同一商户下的同一登录账号视为同一账号，用新保存的信息覆盖
     */
    public void updateBean(AccountManagerBean bean) {
        if (bean == null) {
            return;
        }
        // Copies the StaffTO reference, not its contents, so both beans share one staff object
        // afterwards.
        this.mStaffTO = bean.mStaffTO;
        this.tenantId = bean.tenantId;
        this.state = bean.state;
    }

    private String login() {
        return mStaffTO == null ? null : mStaffTO.getBizAcctLogin();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountManagerBean)) {
            return false;
        }
        AccountManagerBean other = (AccountManagerBean) o;
        String login = login();
        // Two beans with no StaffTO or no login are equal when their tenant ids match.
        return tenantId == other.tenantId && (login == null ? other.login() == null : login.equals(other.login()));
    }

    @Override
    public int hashCode() {
        String login = login();
        // Example: tenantId 5 with no login gives 155.
        return 31 * tenantId + (login == null ? 0 : login.hashCode());
    }
}
