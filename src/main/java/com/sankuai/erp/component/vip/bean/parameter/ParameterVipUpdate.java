/*
 * Request model for updating a member's profile; setData fills it from a MemberDataBean.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 修改请求参数模型
 */
@NoProGuard
public class ParameterVipUpdate {
    public long customerId;
    public String name;
    public String mobile;
    public String addr;
    public String email;
    public String career;
    public String physicalCardNo;
    public String idCard;
    public int gender;
    public long birthday;
    public long memberLevel;

    /**
     * Overwrites every field of this object from the bean, mapping memberNo to physicalCardNo; a
     * null bean throws NullPointerException.
     */
    public void setData(MemberDataBean data) {
        this.mobile = data.mobile;
        this.name = data.name;
        this.memberLevel = data.memberLevel;
        this.birthday = data.birthday;
        this.gender = data.gender;
        this.physicalCardNo = data.memberNo;
        this.idCard = data.idCard;
        this.email = data.email;
        this.career = data.career;
        this.addr = data.addr;
        this.customerId = data.customerId;
    }
}
