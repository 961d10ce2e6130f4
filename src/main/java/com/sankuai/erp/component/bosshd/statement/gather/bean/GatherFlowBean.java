/*
 * Statement flow data: gathering and refund totals, plus entries grouped by day that getFlatList
 * merges into one list.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

/**
 * 对账流水
 */
@NoProGuard
public class GatherFlowBean {

    public int gatheringSum; //收款总额

    public int refundSum; //退款总额

    public ArrayList<DailyGatheringBean> gatherings;

    /**
     * Cache built by the first getFlatList call.
     */
    private ArrayList<GatherBean> mGatherBeans;

    /**
     * Builds the flat list once and returns the same instance afterwards, so later changes to
     * gatherings are not reflected. Days with a null list are skipped, and a null gatherings gives
     * an empty list. For example, days with 2 and 3 entries give 5 items in day order.
     */
    public ArrayList<GatherBean> getFlatList() {
        if (null != mGatherBeans) {
            return mGatherBeans;
        }

        mGatherBeans = new ArrayList<>();
        if (null != gatherings) {
            for (DailyGatheringBean bean : gatherings) {
                if (null != bean.dailyGatherings) {
                    mGatherBeans.addAll(bean.dailyGatherings);
                }
            }
        }
        return mGatherBeans;
    }

    @NoProGuard
    public static class DailyGatheringBean {
        public String gatheringDay; //当前日期

        public ArrayList<GatherBean> dailyGatherings; //当天账目
    }


    @NoProGuard
    public static class GatherBean {

        public String orderId;

        public int payType; //支付方式

        public String payTypeName; //支付方式的名字

        public int tradeStatus; //交易状态

        public String tradeTime;  //交易时间

        public int money; //交易金额

        public String tradeno; //单号
    }

}
