/*
 * Lombok generates a builder and setters for one mutable request. The checkout fills in the order
 * data, and ChooseVipDialog later writes the chosen member's fields into the same object before
 * passing it on to the next dialog.
 */
package com.sankuai.erp.vippay.bean.component;

import com.sankuai.erp.component.vippay.bean.crm.response.CrmCampaign;
import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 结账页打开会员优惠/储值时传入的订单与会员信息，金额单位分。会员验证后各弹窗回填会员字段。
 */
@Data
@Builder
@NoProGuard
public class VipCampaignRequest {
    private String orderId;
    private int orderVersion;
    /**
     * 订单金额
     */
    private long amount;
    /**
     * 菜品优惠后的金额
     */
    private long memberAmount;
    /**
     * 待支付金额
     */
    private long remainPrice;
    /**
     * 券抵扣的计算基数
     */
    private long receivable;
    /**
     * 订单已使用会员券
     */
    private boolean couponPayed;
    private List<CrmCampaign> crmCampaigns;

    /**
     * ChooseVipDialog.showVipInfo sets this, together with mobile, chainId, memberNo and asset,
     * from the member that was picked.
     */
    private long customerId;
    private String memberNo;
    private String mobile;
    private int chainId;
    /**
     * 会员储值余额
     */
    private long asset;
    /**
     * 0 优惠流程，1 储值流程
     */
    private int verifyType;
    /**
     * 是否显示切换会员卡按钮
     */
    private boolean showSwitchButton;
}
