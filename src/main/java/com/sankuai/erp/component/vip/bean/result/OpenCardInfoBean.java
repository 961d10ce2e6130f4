package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 描述 开卡信息
 */
@NoProGuard
public class OpenCardInfoBean {
    public long chargeBaseMoney; //充值基准金额
    public long payBaseMoney; //消费基准金额
    /**
     * Points are granted per base amount: with chargeBaseMoney 100 and rewardChargePoint 5, each
     * 100 charged earns 5 points.
     */
    public long rewardChargePoint; //每基准充值金额赠送积分
    public long rewardPayPoint; //每基准消费金额赠送积分
    public long openCardPoint; //开卡送的积分
    public long rewardChargeExp; //每基准充值赠送经验值
    public long rewardPayExp; //每基准消费赠送经验值
    public long openCardExp; //开卡赠送的经验值
    public int useRate;//积分使用比率
    public int cashRate;//积分兑换现金比率
    public int chainId;//门店Id
    public int isUpdated;//是否是默认数据为 0 默认数据，其他自定义数据
}
