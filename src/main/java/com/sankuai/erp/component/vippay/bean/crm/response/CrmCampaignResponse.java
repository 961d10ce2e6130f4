package com.sankuai.erp.component.vippay.bean.crm.response;

import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 会员活动查询返回值
 */
@Data
@Builder
@NoProGuard
public class CrmCampaignResponse {
    /**
     * 是否能使用资产
     */
    private boolean canUseAsset;
    /**
     * 活动列表
     */
    private List<CrmCampaign> reduce;
    /**
     * Vip info
     */
    private VipInfo crmVipInfo;
    /**
     * 订单id
     */
    private String orderid;
}
