/*
 * Gathers member-payment outcomes, keyed by trade number, into seven lists by payment state plus
 * an order type, as a monitoring report on CommonBusinessInfo. MemberPayInfoBuilder owns one
 * instance and adds details through the list getters. Single adders store a given result, and
 * batch adders store result 0. build() trims the paid list and then the cancel list to bring the
 * combined size toward 200, and afterwards stamps the module type, report type 1, event time and
 * expand. toMap() passes each list through GsonUtils.toJson under pay_list, beside order_type.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.google.gson.annotations.SerializedName;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.business.common.monitor.bean.utls.GsonUtils;
import com.sankuai.ng.common.time.ServerTimeClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 会员支付模块信息
 **/
public final class MemberPayInfo extends CommonBusinessInfo {

    /**
     * 订单类型
     */
    private int orderType = 0;

    /**
     * 未支付事件
     */
    private List<MemberPayInfoDetail> unPaidList = new ArrayList<>();

    /**
     * 支付有效事件
     */
    private List<MemberPayInfoDetail> paidList = new ArrayList<>();


    /**
     * 取消事件
     */
    private List<MemberPayInfoDetail> cancelList = new ArrayList<>();

    /**
     * 支付中事件
     */
    private List<MemberPayInfoDetail> payingList = new ArrayList<>();

    /**
     * 退款中事件
     */
    private List<MemberPayInfoDetail> refundingList = new ArrayList<>();

    /**
     * 支付失败事件
     */
    private List<MemberPayInfoDetail> payFailList = new ArrayList<>();
    /**
     * 退款失败事件
     */
    private List<MemberPayInfoDetail> refundFailList = new ArrayList<>();

    /**
     * Private, so instances start with seven empty lists and orderType 0, and reach callers only
     * through MemberPayInfoBuilder.build().
     */
    private MemberPayInfo() {
    }

    /**
     * The getters hand out the live lists, so additions or removals made through them show up in
     * trimming and in toMap() output.
     */
    public List<MemberPayInfoDetail> getUnPaidList() {
        return this.unPaidList;
    }

    public List<MemberPayInfoDetail> getPaidList() {
        return this.paidList;
    }

    public List<MemberPayInfoDetail> getCancelList() {
        return this.cancelList;
    }

    public List<MemberPayInfoDetail> getPayingList() {
        return this.payingList;
    }

    public List<MemberPayInfoDetail> getRefundingList() {
        return this.refundingList;
    }

    public List<MemberPayInfoDetail> getPayFailList() {
        return this.payFailList;
    }

    public List<MemberPayInfoDetail> getRefundFailList() {
        return this.refundFailList;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Creates new maps on every call: the seven serialized lists sit under pay_list, and
     * order_type sits beside it. Empty lists still produce their keys, and inherited fields are
     * not included.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> temp = new HashMap<>();
        temp.put("un_paid_list", GsonUtils.toJson(unPaidList));
        temp.put("paid_list", GsonUtils.toJson(paidList));
        temp.put("cancel_list", GsonUtils.toJson(cancelList));
        temp.put("paying_list", GsonUtils.toJson(payingList));
        temp.put("refunding_list", GsonUtils.toJson(refundingList));
        temp.put("pay_fail_list", GsonUtils.toJson(payFailList));
        temp.put("refund_fail_list", GsonUtils.toJson(refundFailList));
        Map<String, Object> result = new HashMap<>();
        result.put("pay_list", temp);
        result.put("order_type", orderType);
        return result;
    }


    /**
     * Holds one MemberPayInfo from construction onward. Every adder mutates it in place, and
     * build() returns that same object, so items added after build() land in the returned report
     * without trimming.
     */
    public final static class MemberPayInfoBuilder {
        private MemberPayInfo memberPayInfo;

        private MemberPayInfoBuilder() {
            memberPayInfo = new MemberPayInfo();
        }

        public static MemberPayInfoBuilder newBuilder() {
            return new MemberPayInfoBuilder();
        }

        /**
         * 添加一个未支付的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addUnPaidItem(String tradeNo, int times) {
            // times is stored as the detail's result and tradeNo as its trade number. Insertion
            // order is preserved, and trimming later removes from the tail of the paid and cancel
            // lists.
            this.memberPayInfo.getUnPaidList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批未支付的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addUnPaidItems(Collection<String> tradeNos) {
            // Each trade number in the batch gets result 0, and duplicates stay as separate
            // entries. Passing a null collection throws NullPointerException, while a null element
            // yields a detail with a null trade number.
            for (String it : tradeNos) {
                this.memberPayInfo.getUnPaidList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个已支付的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPaidItem(String tradeNo, int times) {
            // Paid items are trimmed first by trimToLimit, so items added last are the first to be
            // dropped.
            this.memberPayInfo.getPaidList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批已支付的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPaidItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getPaidList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个已经取消的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addCancelItem(String tradeNo, int times) {
            // Cancel items are trimmed only after the whole paid list has been removed and some
            // excess is left over.
            this.memberPayInfo.getCancelList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批已经取消的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addCancelItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getCancelList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个支付未完成的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPayingItem(String tradeNo, int times) {
            this.memberPayInfo.getPayingList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批支付未完成的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPayingItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getPayingList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个退款未完成的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addRefundingItem(String tradeNo, int times) {
            this.memberPayInfo.getRefundingList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批退款未完成的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addRefundingItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getRefundingList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个支付失败的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPayFailItem(String tradeNo, int times) {
            this.memberPayInfo.getPayFailList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批支付失败的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addPayFailItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getPayFailList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个退款失败的会员支付记录
         *
         * @param tradeNo
         * @param times
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addRefundFailItem(String tradeNo, int times) {
            this.memberPayInfo.getRefundFailList().add(new MemberPayInfo.MemberPayInfoDetail(times, tradeNo));
            return this;
        }

        /**
         * 添加一批退款失败的会员支付记录
         *
         * @param tradeNos
         * @return 当前构造器
         */
        public MemberPayInfoBuilder addRefundFailItems(Collection<String> tradeNos) {
            for (String it : tradeNos) {
                this.memberPayInfo.getRefundFailList().add(new MemberPayInfo.MemberPayInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 设置订单类型
         *
         * @param orderType
         * @return 当前构造器
         */
        public MemberPayInfoBuilder orderType(int orderType) {
            this.memberPayInfo.setOrderType(orderType);
            return this;
        }


        public MemberPayInfoBuilder uniqueKey(String uniqueKey) {
            this.memberPayInfo.setOrderId(uniqueKey);
            return this;
        }


        public MemberPayInfoBuilder traceId(String traceId) {
            this.memberPayInfo.setBusinessId(traceId);
            return this;
        }


        public MemberPayInfoBuilder orderId(String orderId) {
            this.memberPayInfo.setAction(orderId);
            return this;
        }


        public MemberPayInfoBuilder eventTime(long eventTime) {
            this.memberPayInfo.setCostTime(eventTime);
            return this;
        }


        public MemberPayInfoBuilder checkAvailable(int checkAvailable) {
            this.memberPayInfo.setResult(checkAvailable);
            return this;
        }


        public MemberPayInfoBuilder dataId(String dataId) {
            this.memberPayInfo.setErrMsg(dataId);
            return this;
        }


        public MemberPayInfoBuilder businessId(String businessId) {
            this.memberPayInfo.setDescription(businessId);
            return this;
        }


        public MemberPayInfoBuilder context(Map<String, Object> context) {
            this.memberPayInfo.setContext(context);
            return this;
        }

        /**
         * Trimming must happen before the fixed fields are stamped, and it runs on every build()
         * call, so a second call trims again whatever was added in between.
         */
        public MemberPayInfo build() {
            trimToLimit();
            // Overwrites any earlier module type with MEMBER_PAY_MODULE; report type 1 on the next
            // line is fixed the same way.
            memberPayInfo.setModuleType(ManageModuleEnum.MEMBER_PAY_MODULE.getType());
            memberPayInfo.setReportType(1);
            // An event time of -1 is replaced by ServerTimeClock's now(), while any other value,
            // including 0, is kept as it is.
            memberPayInfo.setEventTime(memberPayInfo.getEventTime() == -1L ? ServerTimeClock.getInstance().now() : memberPayInfo.getEventTime());
            memberPayInfo.setExpand(true);
            return memberPayInfo;
        }

        /**
         * 限制tradeNo个数，所有列表合计超过 200 条时裁剪已支付和取消列表
         */
        private void trimToLimit() {
            // Every one of the seven lists counts toward the total, though only paid and cancel
            // entries can be removed to reduce it.
            int totalTradeNos = memberPayInfo.cancelList.size()
                    + memberPayInfo.paidList.size()
                    + memberPayInfo.payFailList.size()
                    + memberPayInfo.payingList.size()
                    + memberPayInfo.refundFailList.size()
                    + memberPayInfo.unPaidList.size()
                    + memberPayInfo.refundingList.size();
            // Totals up to and including 200 leave all lists untouched; for example, 120 paid plus
            // 80 cancel returns here.
            if (totalTradeNos <= 200) {
                return;
            }
            // For example, 40 paid, 10 cancel and 165 paying give a total of 215, so excessCount
            // is 15.
            int excessCount = totalTradeNos - 200;
            // An excess exactly as large as the paid list empties it and leaves cancel untouched;
            // for example, 15 paid with excess 15.
            if (excessCount == memberPayInfo.getPaidList().size()) {
                memberPayInfo.getPaidList().clear();
            } else if (excessCount < memberPayInfo.getPaidList().size()) {
                List<MemberPayInfoDetail> temp = new ArrayList<>(memberPayInfo.getPaidList());
                memberPayInfo.getPaidList().clear();
                // Keeps the first entries in insertion order, dropping excessCount. For example, paid 40
                // with excess 15 leaves 25 paid entries.
                memberPayInfo.getPaidList().addAll(temp.subList(0, temp.size() - excessCount));
            } else {
                // otherLimit holds the excess left after the paid list is cleared. For example, paid 5, cancel
                // 20 and excess 15 empty the paid list and leave the first 10 cancel entries.
                int otherLimit = excessCount - memberPayInfo.getPaidList().size();
                // The paid list is cleared in full before the cancel list is considered, because
                // the excess is larger than the paid list.
                memberPayInfo.getPaidList().clear();

                // Remaining excess equal to the cancel size clears cancel too, and the total then
                // lands on exactly 200.
                if (otherLimit == memberPayInfo.getCancelList().size()) {
                    memberPayInfo.getCancelList().clear();
                } else if (otherLimit < memberPayInfo.getCancelList().size()) {
                    List<MemberPayInfoDetail> temp = new ArrayList<>(memberPayInfo.getCancelList());
                    memberPayInfo.getCancelList().clear();
                    memberPayInfo.getCancelList().addAll(temp.subList(0, temp.size() - otherLimit));
                } else {
                    // Both lists end empty here while the other five keep all their items, so the
                    // total can remain above 200. For example, paid 3, cancel 2 and refunding 210
                    // give a total of 215, excess 15 and otherLimit 12, leaving 210 items.
                    memberPayInfo.getCancelList().clear();
                }
            }
        }

    }


    /**
     * 需要记录结果的详细信息
     */
    public static class MemberPayInfoDetail {
        @SerializedName("result")
        private int result;
        /**
         * tradeNo is written under the JSON key coupon_code, so serialized member-pay details
         * carry the same two keys as group-coupon details.
         */
        @SerializedName("coupon_code")
        private String tradeNo;

        /**
         * The result comes first here, whereas the builder adders take the trade number first and
         * the result second.
         */
        public MemberPayInfoDetail(int result, String tradeNo) {
            this.result = result;
            this.tradeNo = tradeNo;
        }

        public int getResult() {
            return this.result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getTradeNo() {
            return this.tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        @Override
        public String toString() {
            return "MemberPayInfoDetail{" +
                    "result=" + result +
                    ", tradeNo='" + tradeNo + '\'' +
                    '}';
        }
    }
}
