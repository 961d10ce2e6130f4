/*
 * Holds one member record, with Lombok generating its accessors, equals/hashCode and a builder.
 * toLsOrderVip copies a subset of the fields into an OrderVipTo for placing an order, and sets
 * that object's version flag from the global user configuration rather than from this record.
 */
package com.sankuai.erp.component.vippay.bean.erp.response;

import com.sankuai.erp.component.vippay.bean.ls.request.OrderVipTo;
import com.sankuai.erp.sdk.annotation.NoProGuard;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * 会员
 */
@Data
@NoProGuard
@Builder
public class VipInfo {
    /**
     * 会员状态
     */
    public static final int VIP_ENABLE = 1; /*有效*/
    /**
     * Shares the value 1 with VIP_ENABLE, so a status of 1 compares equal to both constants.
     */
    public static final int POTENTICAL_CARD = 1; /*潜客*/
    public static final int VIP_DISABLE = 2;/*停用*/
    public static final int VIP_LOGOUT = 3;/*已注销*/

    /**
     * 会员id
     */
    private long memberId;
    private int tenantId;
    /**
     * 会员number
     */
    private String number;
    private int levelId;
    /**
     * 会员等级序号
     */
    private int levelSort;
    /**
     * 创建时间
     */
    private long createdTime;
    private int modifier;
    /**
     * 门店id
     */
    private int poiId;
    /**
     * 会员类型
     */
    private int type;
    /**
     * 到店总次数
     */
    private long payNum;
    /**
     * 消费总金额
     */
    private long payMoney;
    private long payType;
    private long customerId;
    /**
     * 会员卡等级名
     */
    private String levelName;
    /**
     * 余额
     */
    private long balance;
    /**
     * 会员卡姓名
     */
    private String customerName;
    /**
     * 会员卡手机号
     */
    private String mobile;
    /**
     * 是否可以切换
     */
    private boolean canSwitch;
    /**
     * 会员卡类型
     */
    private int customerType;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 积分
     */
    private long scoreBalance;
    /**
     * 优惠券
     */
    private List<String> cupons;
    /**
     * 会员状态(1=有效，2=停用，3=已注销)
     */
    private int status;
    /**
     * 商户id
     */
    private int chainId;

    public int matchSource;
    public String wechatNo;

    /**
     * 是否是pos端的会员
     */
    public boolean isVipFromPos(){
        // Reads the singleton's CRM version flag, so every instance returns the same answer at a
        // given moment whatever its own fields hold.
        return UserInfoManager.getInstance().isCrmVersionOne();
    }

    /**
     * 转化成下单时的会员信息
     */
    public OrderVipTo toLsOrderVip(){
        // The order's vipId comes from customerId, not memberId; balance, level, points and
        // coupons are not carried over.
        return OrderVipTo.builder()
                .vipId(this.getCustomerId())
                .vipNo(this.getNumber())
                .name(this.getCustomerName())
                .mobile(this.getMobile())
                .isVip2(this.isVipFromPos())
                .type(this.getType())
                .build();
    }
}
