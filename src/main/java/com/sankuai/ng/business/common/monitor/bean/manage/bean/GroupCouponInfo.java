/*
 * Gathers group-coupon redemption outcomes into seven lists, one per payment state, plus an order
 * type, as a monitoring report on CommonBusinessInfo. GroupCouponInfoBuilder fills one held
 * instance. Its single adders record a coupon code with a given result, and its batch adders
 * record codes with result 0. build() first trims the paid and then the cancel list to bring the
 * combined size toward 200, and then stamps the module type, report type 1, event time and expand
 * flag. toMap() passes each list through GsonUtils.toJson and nests the results under pay_list
 * next to order_type.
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
 * @description: 团购券核销模块信息
 **/
public final class GroupCouponInfo extends CommonBusinessInfo {

    /**
     * 订单类型
     */
    private int orderType = 0;

    /**
     * 未支付事件
     */
    private List<GroupCouponInfoDetail> unPaidList = new ArrayList<>();

    /**
     * 支付有效事件
     */
    private List<GroupCouponInfoDetail> paidList = new ArrayList<>();


    /**
     * 取消事件
     */
    private List<GroupCouponInfoDetail> cancelList = new ArrayList<>();

    /**
     * 支付中事件
     */
    private List<GroupCouponInfoDetail> payingList = new ArrayList<>();

    /**
     * 退款中事件
     */
    private List<GroupCouponInfoDetail> refundingList = new ArrayList<>();

    /**
     * 支付失败事件
     */
    private List<GroupCouponInfoDetail> payFailList = new ArrayList<>();
    /**
     * 退款失败事件
     */
    private List<GroupCouponInfoDetail> refundFailList = new ArrayList<>();

    /**
     * Private, so every instance starts with empty lists and orderType 0, and reaches callers only
     * through the builder's build().
     */
    private GroupCouponInfo() {
    }

    /**
     * Each list getter returns the live list, not a copy. The builder adds entries through these
     * getters, so anything added or removed through them is what trimToLimit and toMap later see.
     */
    public List<GroupCouponInfoDetail> getUnPaidList() {
        return this.unPaidList;
    }

    public List<GroupCouponInfoDetail> getPaidList() {
        return this.paidList;
    }

    public List<GroupCouponInfoDetail> getCancelList() {
        return this.cancelList;
    }

    public List<GroupCouponInfoDetail> getPayingList() {
        return this.payingList;
    }

    public List<GroupCouponInfoDetail> getRefundingList() {
        return this.refundingList;
    }

    public List<GroupCouponInfoDetail> getPayFailList() {
        return this.payFailList;
    }

    public List<GroupCouponInfoDetail> getRefundFailList() {
        return this.refundFailList;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Builds a fresh two-level map on each call: seven serialized lists under pay_list, plus
     * order_type at the top level. Empty lists are still passed to GsonUtils.toJson and keep their
     * keys, and no inherited field is added here.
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
     * Wraps a single GroupCouponInfo created in the constructor. Adders mutate it directly and
     * build() hands back that same object, so one builder yields one report object. Calling
     * build() again re-trims and re-stamps that same instance.
     */
    public final static class GroupCouponInfoBuilder {
        private GroupCouponInfo groupCouponInfo;

        private GroupCouponInfoBuilder() {
            groupCouponInfo = new GroupCouponInfo();
        }

        public static GroupCouponInfoBuilder newBuilder() {
            return new GroupCouponInfoBuilder();
        }

        /**
         * 添加一个未支付的团购券核销
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addUnPaidCoupon(String dataId, int times) {
            // The times argument becomes the detail's result and dataId becomes its coupon code,
            // which is the reverse of the detail constructor's parameter order. Entries keep
            // insertion order. That order matters because trimming drops entries from the end of
            // the paid and cancel lists.
            this.groupCouponInfo.getUnPaidList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批未支付的团购券核销
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addUnPaidCoupons(Collection<String> dataIds) {
            // Every code in the batch is recorded with result 0, and duplicates are kept. A null
            // collection throws NullPointerException from the loop, while a null element becomes a
            // detail with a null coupon code.
            for (String it : dataIds) {
                this.groupCouponInfo.getUnPaidList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个已支付的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPaidCoupon(String dataId, int times) {
            // Paid entries are the first that trimToLimit cuts, taken from the tail, so the
            // earliest additions survive longest.
            this.groupCouponInfo.getPaidList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批已支付的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPaidCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getPaidList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个已经取消的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addCancelCoupon(String dataId, int times) {
            // Cancel entries are cut only once trimToLimit has emptied the paid list and an excess
            // still remains.
            this.groupCouponInfo.getCancelList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批已经取消的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addCancelCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getCancelList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个支付未完成的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPayingCoupon(String dataId, int times) {
            this.groupCouponInfo.getPayingList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批支付未完成的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPayingCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getPayingList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 添加一个退款未完成的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addRefundingCoupon(String dataId, int times) {
            this.groupCouponInfo.getRefundingList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批退款未完成的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addRefundingCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getRefundingList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个支付失败的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPayFailCoupon(String dataId, int times) {
            this.groupCouponInfo.getPayFailList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批支付失败的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addPayFailCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getPayFailList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }

        /**
         * 添加一个退款失败的团购券类型
         *
         * @param dataId
         * @param times
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addRefundFailCoupon(String dataId, int times) {
            this.groupCouponInfo.getRefundFailList().add(new GroupCouponInfo.GroupCouponInfoDetail(times, dataId));
            return this;
        }

        /**
         * 添加一批退款失败的团购券类型
         *
         * @param dataIds
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder addRefundFailCoupons(Collection<String> dataIds) {
            for (String it : dataIds) {
                this.groupCouponInfo.getRefundFailList().add(new GroupCouponInfo.GroupCouponInfoDetail(0, it));
            }
            return this;
        }


        /**
         * 设置订单类型
         *
         * @param orderType
         * @return 当前构造器
         */
        public GroupCouponInfoBuilder orderType(int orderType) {
            this.groupCouponInfo.setOrderType(orderType);
            return this;
        }


        public GroupCouponInfoBuilder uniqueKey(String uniqueKey) {
            this.groupCouponInfo.setOrderId(uniqueKey);
            return this;
        }


        public GroupCouponInfoBuilder traceId(String traceId) {
            this.groupCouponInfo.setBusinessId(traceId);
            return this;
        }


        public GroupCouponInfoBuilder orderId(String orderId) {
            this.groupCouponInfo.setAction(orderId);
            return this;
        }


        public GroupCouponInfoBuilder eventTime(long eventTime) {
            this.groupCouponInfo.setCostTime(eventTime);
            return this;
        }


        public GroupCouponInfoBuilder checkAvailable(int checkAvailable) {
            this.groupCouponInfo.setResult(checkAvailable);
            return this;
        }


        public GroupCouponInfoBuilder dataId(String dataId) {
            this.groupCouponInfo.setErrMsg(dataId);
            return this;
        }


        public GroupCouponInfoBuilder businessId(String businessId) {
            this.groupCouponInfo.setDescription(businessId);
            return this;
        }


        public GroupCouponInfoBuilder context(Map<String, Object> context) {
            this.groupCouponInfo.setContext(context);
            return this;
        }

        /**
         * trimToLimit runs before the stamping, so the cap covers every entry added up to this
         * call. Entries added after build() go straight into the returned object and are not
         * trimmed.
         */
        public GroupCouponInfo build() {
            trimToLimit();
            // Fixes the module type to GROUP_COUPON_MODULE, overwriting any earlier value.
            groupCouponInfo.setModuleType(ManageModuleEnum.GROUP_COUPON_MODULE.getType());
            groupCouponInfo.setReportType(1);
            // An event time of -1 counts as unset and is replaced by ServerTimeClock's now(); any
            // other value passes through unchanged.
            groupCouponInfo.setEventTime(groupCouponInfo.getEventTime() == -1L ? ServerTimeClock.getInstance().now() : groupCouponInfo.getEventTime());
            groupCouponInfo.setExpand(true);
            return groupCouponInfo;
        }

        /**
         * 限制团购券个数，所有列表合计超过 200 条时裁剪已支付和取消列表
         */
        private void trimToLimit() {
            // Sums all seven lists. Unpaid, paying, refunding and failure entries therefore count
            // toward the limit, even though trimming never removes them.
            int totalCoupons = groupCouponInfo.cancelList.size()
                    + groupCouponInfo.paidList.size()
                    + groupCouponInfo.payFailList.size()
                    + groupCouponInfo.payingList.size()
                    + groupCouponInfo.refundFailList.size()
                    + groupCouponInfo.unPaidList.size()
                    + groupCouponInfo.refundingList.size();
            // A total of exactly 200 is left alone; for example, 150 paid plus 50 unpaid returns
            // here unchanged.
            if (totalCoupons <= 200) {
                return;
            }
            // excessCount is how many entries must go; for example, a total of 230 gives 30.
            int excessCount = totalCoupons - 200;
            // When the excess equals the paid list size, the whole paid list is dropped and the
            // cancel list is left untouched.
            if (excessCount == groupCouponInfo.getPaidList().size()) {
                groupCouponInfo.getPaidList().clear();
            } else if (excessCount < groupCouponInfo.getPaidList().size()) {
                List<GroupCouponInfoDetail> temp = new ArrayList<>(groupCouponInfo.getPaidList());
                groupCouponInfo.getPaidList().clear();
                // Keeps the leading entries in insertion order and drops excessCount from the end.
                // For example, paid 50 with excess 30 leaves 20 paid entries.
                groupCouponInfo.getPaidList().addAll(temp.subList(0, temp.size() - excessCount));
            } else {
                // otherLimit is the excess left after the paid list is emptied, and that many
                // entries are dropped from the end of the cancel list. For example, paid 10,
                // cancel 40 and excess 30 leave paid empty and cancel with its first 20.
                int otherLimit = excessCount - groupCouponInfo.getPaidList().size();
                // The paid list is emptied completely here because the excess is larger than it,
                // and the cancel list then absorbs the remainder.
                groupCouponInfo.getPaidList().clear();

                // When the remaining excess equals the cancel size, both lists end empty. For
                // example, paid 10, cancel 20 and excess 30 give otherLimit 20, and the total
                // lands on exactly 200.
                if (otherLimit == groupCouponInfo.getCancelList().size()) {
                    groupCouponInfo.getCancelList().clear();
                } else if (otherLimit < groupCouponInfo.getCancelList().size()) {
                    List<GroupCouponInfoDetail> temp = new ArrayList<>(groupCouponInfo.getCancelList());
                    groupCouponInfo.getCancelList().clear();
                    groupCouponInfo.getCancelList().addAll(temp.subList(0, temp.size() - otherLimit));
                } else {
                    // Reached when paid and cancel together hold fewer entries than the excess.
                    // Both end empty, and the other five lists keep everything, so the total stays
                    // above 200. For example, paid 10, cancel 5 and unpaid 250 give a total of
                    // 265, excess 65 and otherLimit 55, and 250 entries remain.
                    groupCouponInfo.getCancelList().clear();
                }
            }
        }

    }


    /**
     * 需要记录结果的详细信息
     */
    public static class GroupCouponInfoDetail {
        @SerializedName("result")
        private int result;
        @SerializedName("coupon_code")
        private String couponCode;

        /**
         * Takes the result first and the code second, the opposite of the builder adders' (dataId,
         * times) order.
         */
        public GroupCouponInfoDetail(int result, String code) {
            this.result = result;
            this.couponCode = code;
        }

        public int getResult() {
            return this.result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getCouponCode() {
            return this.couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        @Override
        public String toString() {
            return "GroupCouponInfoDetail{" +
                    "result=" + result +
                    ", couponCode='" + couponCode + '\'' +
                    '}';
        }
    }
}
