package com.sankuai.erp.component.vippay.bean.crm.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Builder;
import lombok.Data;

/**
 * 会员活动信息
 */
@Data
@Builder
@NoProGuard
public class CrmCampaign {
    /**
     * 活动名称
     */
    private String name;
    /**
     * 活动类型
     */
    private int type;
    /**
     * 描述
     */
    private String desc;
    /**
     * 活动细节
     */
    private String detail;
    /**
     * 价值
     */
    private String value;
    /**
     * 减免
     */
    private int reduce;
}
