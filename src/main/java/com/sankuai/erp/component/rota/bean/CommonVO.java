/*
 * Groups plain field holders that the shift handover screens fill with display-ready text, one
 * nested class per screen part. None has behavior except the default factory of
 * RotaMainSummaryViewVO.
 */
package com.sankuai.erp.component.rota.bean;

/**
 * 交班各页面的展示数据
 */
public class CommonVO {

    /**
     * 交班详情: 一个收银员
     */
    public static class RotaDetailCashierViewVO {
        /**
         * Public mutable fields with no constructor, so unset text fields read as null and numbers
         * as 0.
         */
        public int userId;
        public String name;
        /**
         * 实收文案
         */
        public String income;
        /**
         * Selection flag for the cashier row; it is false until set.
         */
        public boolean isSelect;
    }

    /**
     * 交班详情: 收入明细中的一行, type 0 为标题行, 1 为明细行
     */
    public static class RotaDetailIncomeViewVO {
        public int type;
        public String name;
        public String value;
        public String detail;
    }

    /**
     * 交班详情: 汇总
     */
    public static class RotaDetailSummaryViewVO {
        public String time;
        public String cashier;
        public String order;
        public String payed;
        public String vip;
        public String vipDetail;
        public String cash;
        public String cashDetail;
    }

    /**
     * 历史交班列表中的一项
     */
    public static class RotaHistoryListViewVO {
        /**
         * Kept as text, unlike the int userId of the cashier view.
         */
        public String operatorId;
        public String time;
        public String order;
        public String amount;
        public String receivable;
        public String payed;
        public String payedVip;
        public String presentVip;
        public String cashier;
        public String operator;
    }

    /**
     * 交班首页: 当前班次汇总
     */
    public static class RotaMainSummaryViewVO {
        public String cashier;
        public String order;
        public long lastRotaCloseTime;

        /**
         * 没有概况数据时的展示
         */
        public static RotaMainSummaryViewVO defaultValue() {
            RotaMainSummaryViewVO vo = new RotaMainSummaryViewVO();
            // Cashier and order read "0", and lastRotaCloseTime keeps its default of 0, so every
            // field of the result is set.
            vo.cashier = "0";
            vo.order = "0";
            return vo;
        }
    }
}
