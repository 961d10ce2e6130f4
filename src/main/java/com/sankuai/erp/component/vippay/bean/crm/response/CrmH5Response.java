package com.sankuai.erp.component.vippay.bean.crm.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * CRM H5 返回值
 */
@Data
@Builder
@NoProGuard
public class CrmH5Response {
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * 会员卡号
     */
    private String vipCardNo;
}
