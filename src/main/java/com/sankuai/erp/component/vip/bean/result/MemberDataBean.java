package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

@NoProGuard
public class MemberDataBean {
    public long customerId;
    public int chainId;
    public String customerNo; // 客户编号
    public String name; // 客户姓名
    public String career; // 职业
    public String memberNo; // 会员卡号
    public String mobile; // 手机号
    public String idCard; // 身份证号码
    public long asset;// 余额
    public String memberLevelDesc; // 会员等级名称
    public int memberType; // 现在会员类型
    public int type; // 原会员类型
    public int memberLevel; // 会员等级
    public long assetLimit; // 会员晋级条件
    public long modifyTime; // 会员最后一次积分变动时间
    /**
     * Only meaningful for non-members: 1 means applied before, 2 means the application is pending.
     */
    public int memberApplyStatus; // 如果非会员,1表示申请过，2表示申请中
    public String wechatNo; // 微信号
    public int gender; // 性别
    public long birthday; // 生日
    public String addr; // 地址
    public String email; // 电子邮箱
    public String modifier; // 修改人
    public int consumeCount; // 消费次数
    public long consumeSumMoney; // 消费总金额
    public long lastConsumeTime; // 最近一次消费时间
    public String createPoiId; // 创建会员门店id
    public String createPoiName; // 创建会员门店名称
    /**
     * Scaled by 1000, so 850 means paying 0.85 of the price and 1000 means no discount.
     */
    public int discount; // 折扣（0~1000），此折扣值=实际折扣*1000
    public boolean useMemberPrice; // 是否启用会员价
    /**
     * No initializer, so this is null until assigned.
     */
    public ArrayList<String> rights; // 会员等级权利列表
    public int levelSort; //等级顺序
    public long createMemberTime; //创建会员时间，时间戳（精确到毫秒）
    public long createCustomerTime; //创建客户时间，时间戳（精确到毫秒）
    public long experience; //经验值
    public String campaignDesc; // 在活动使用的描述信息
}
