/*
 * Request body for the member payment call, made with the Lombok builder, with getters and setters
 * from @Data. All amounts are int cents, and payTime is a long.
 */
package com.sankuai.erp.component.vippay.bean.crm.request;

import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 会员支付接口的请求体，金额单位分
 */
@Data
@Builder
@NoProGuard
public class VipPayBody {
    private String orderId;
    private String mobile;
    private String depositCode;
    private int amount;
    private int dishDiscountPrice;
    private int campaignDiscountPrice;
    private int autoOddment;
    private int reductionPrice;
    private int receivable;
    private int payed;
    private int usedAssetAmt;
    /**
     * A field the builder leaves unset stays at its default, so these lists are then null rather
     * than empty.
     */
    private List<CrmCampaign> crmCampaignTOs;
    private long payTime;
    private List<Integer> payTypeIds;
}
