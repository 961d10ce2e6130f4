/*
 * Member management operations, each with a label and an enabled flag. Both can be changed on the
 * single shared constant, so any setDesc or setEnable call is seen by every later user of it.
 */
package com.sankuai.erp.module.vip2.client.detail.manager;

public enum VipManagerOperation {
    REVISE_INFO("修改会员资料", true),
    REVISE_PWD("修改/重置密码", true),
    FREEZE("冻结", true),
    UNFREEZE("解冻", true),
    REFUND("退款", true),
    CHANGE_CARD("换卡", true),
    LOGOUT("注销", true);

    private String desc;
    private boolean isEnable;

    VipManagerOperation(String desc, boolean isEnable) {
        this.desc = desc;
        this.isEnable = isEnable;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
