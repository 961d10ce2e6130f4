/*
 * Holds one order main-flow event for monitoring: int codes for the order, discount, checkout,
 * payment and clear-table steps, next to the shared fields of the base record. The nested builder
 * writes directly into one OrderMainInfo it creates up front, unlike the payment record. build()
 * then adds the fixed module type, report type 1 and expand flag, copies businessId into an empty
 * orderId, and replaces a -1 event time with the current server time. toMap() writes every order
 * field under a snake_case key without filtering, and toString() prints both the record's own
 * values and its inherited ones.
 */
package com.sankuai.ng.business.common.monitor.bean.manage.bean;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.manage.ManageModuleEnum;
import com.sankuai.ng.common.time.ServerTimeClock;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银管家-订单主链路打点数据
 *
 */
public class OrderMainInfo extends CommonBusinessInfo {

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 收银系统的操作类型
     */
    private int operationType;
    //以上是收银的操作数据

    /**
     * 总价
     */
    private int totalPrice;

    /**
     * 优惠价
     */
    private int discountPrice;

    /**
     * 菜品数量
     */
    private int dishCount;

    /**
     * 优惠数量
     */
    private int discountCount;
    //以上是订单详情数据

    /**
     * 优惠大分类
     */
    private int discountType;

    /**
     * 优惠小分类
     */
    private int subDiscountType;

    /**
     * 优惠操作类型
     */
    private int discountOperationType;
    //以上是订单优惠数据

    /**
     * 用于标识几种离店方式
     */
    private int checkoutType;
    //以上是离店数据

    /**
     * 支付类型
     */
    private int payType;

    /**
     * 支付金额
     */
    private int payFee;

    /**
     * 支付操作类型
     */
    private int payOperationType;
    //以上是支付数据

    /**
     * 清台方式
     */
    private int clearTableType;
    //以上是清台数据


    /**
     * 订单类型常量
     */
    public static final class OrderMainConstants {
        /**
         * OrderMainConstants and its nested holders only group int codes; their private
         * constructors prevent instantiation.
         */
        private OrderMainConstants() {

        }

        //region 常量类的均不需要修改

        public static final class OrderTypeConstants {

            /**
             * Codes for orderType. The builder and setter accept any int and do not check it
             * against these values.
             */
            public static final int TYPE_1 = 1;
            public static final int TYPE_2 = 2;

            private OrderTypeConstants() {

            }
        }

        public static final class OrderStatusConstants {

            /**
             * Same pattern for orderStatus; setOrderStatus takes any int without checking it.
             */
            public static final int STATUS_1 = 1;
            public static final int STATUS_2 = 2;

            private OrderStatusConstants() {

            }
        }

        public static final class OperationTypeConstants {

            /**
             * Same pattern for operationType; setOperationType takes any int without checking it.
             */
            public static final int OPERATION_1 = 1;
            public static final int OPERATION_2 = 2;

            private OperationTypeConstants() {

            }
        }

        //endregion


    }

    //region 以下是订单主链路公共数据的getter、setter方法，不需要修改
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getDishCount() {
        return dishCount;
    }

    public void setDishCount(int dishCount) {
        this.dishCount = dishCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public void setDiscountCount(int discountCount) {
        this.discountCount = discountCount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getSubDiscountType() {
        return subDiscountType;
    }

    public void setSubDiscountType(int subDiscountType) {
        this.subDiscountType = subDiscountType;
    }

    public int getDiscountOperationType() {
        return discountOperationType;
    }

    public void setDiscountOperationType(int discountOperationType) {
        this.discountOperationType = discountOperationType;
    }

    public int getCheckoutType() {
        return checkoutType;
    }

    public void setCheckoutType(int checkoutType) {
        this.checkoutType = checkoutType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayFee() {
        return payFee;
    }

    public void setPayFee(int payFee) {
        this.payFee = payFee;
    }

    public int getPayOperationType() {
        return payOperationType;
    }

    public void setPayOperationType(int payOperationType) {
        this.payOperationType = payOperationType;
    }

    public int getClearTableType() {
        return clearTableType;
    }

    public void setClearTableType(int clearTableType) {
        this.clearTableType = clearTableType;
    }

    //end region

    /**
     * 最后一步聚合map
     *
     * @return map结构的实体数据
     */
    @Override
    public Map<String, Object> toMap() {
        // Each call builds a new map holding all 15 order fields. There is no "not set" marker, so
        // a field that was never set appears as 0, the int default.
        Map<String, Object> map = new HashMap<>();

        // For example, a record built with only orderType(2) and payFee(500) gives order_type=2,
        // pay_fee=500, and 0 for the other thirteen keys.
        map.put("order_type", orderType);
        map.put("order_status", orderStatus);
        map.put("operation_type", operationType);
        // Prices and the pay fee are plain ints, so the values reported are limited to the int
        // range.
        map.put("total_price", totalPrice);
        map.put("discount_price", discountPrice);
        map.put("dish_count", dishCount);
        map.put("discount_count", discountCount);
        map.put("discount_type", discountType);
        map.put("sub_discount_type", subDiscountType);
        map.put("discount_operation_type", discountOperationType);
        map.put("checkout_type", checkoutType);
        map.put("pay_type", payType);
        map.put("pay_fee", payFee);
        map.put("pay_operation_type", payOperationType);
        map.put("clear_table_type", clearTableType);
        return map;
    }

    @Override
    public String toString() {
        // Joins the record's own fields with inherited getters and with the results of
        // getUniqueKey() and checkAvailable(), so it evaluates those methods each time it runs.
        return "OrderMainInfo{" +
                "orderType=" + orderType +
                ", orderStatus=" + orderStatus +
                ", operationType=" + operationType +
                ", totalPrice=" + totalPrice +
                ", discountPrice=" + discountPrice +
                ", dishCount=" + dishCount +
                ", discountCount=" + discountCount +
                ", discountType=" + discountType +
                ", subDiscountType=" + subDiscountType +
                ", discountOpdrationType=" + discountOperationType +
                ", checkOutType=" + checkoutType +
                ", payType=" + payType +
                ", payFee=" + payFee +
                ", payOperationType=" + payOperationType +
                ", uniqueKey='" + getUniqueKey() + '\'' +
                ", checkAvailable=" + checkAvailable() +
                ", dataId='" + getDataId() + '\'' +
                ", moduleType=" + getModuleType() +
                ", orderId='" + getOrderId() + '\'' +
                ", traceId='" + getTraceId() + '\'' +
                ", previousTraceId='" + getPreviousTraceId() + '\'' +
                ", nextTraceId='" + getNextTraceId() + '\'' +
                ", seqId='" + getSeqId() + '\'' +
                ", action='" + getAction() + '\'' +
                ", eventTime=" + getEventTime() +
                ", costTime=" + getCostTime() +
                ", result=" + getResult() +
                ", errMsg='" + getErrMsg() + '\'' +
                ", desc='" + getDescription() + '\'' +
                ", context=" + getContext() +
                ", expand=" + isExpand() +
                ", netType='" + getNetType() + '\'' +
                ", businessId='" + getBusinessId() + '\'' +
                ", wmOrderId='" + getWmOrderId() + '\'' +
                ", result=" + getResultCode() +
                ", reportType=" + getReportType() +
                '}';
    }

    /**
     * Creates one OrderMainInfo when the builder is constructed, and every setter writes into it
     * at once. build() returns that same instance, so calling build() twice gives one shared
     * object, and builder calls made after build() still change it.
     */
    public static final class OrderMainInfoBuilder {

        /**
         * Created together with the builder, which is why each builder yields exactly one record.
         */
        private OrderMainInfo orderMainInfo = new OrderMainInfo();

        /**
         * Private, so builders come only from builder().
         */
        private OrderMainInfoBuilder() {
        }

        public static OrderMainInfoBuilder builder() {
            return new OrderMainInfoBuilder();
        }

        public OrderMainInfoBuilder orderType(int orderType) {
            orderMainInfo.setOrderType(orderType);
            return this;
        }

        public OrderMainInfoBuilder orderStatus(int orderStatus) {
            orderMainInfo.setOrderStatus(orderStatus);
            return this;
        }

        public OrderMainInfoBuilder operationType(int operationType) {
            orderMainInfo.setOperationType(operationType);
            return this;
        }

        public OrderMainInfoBuilder totalPrice(int totalPrice) {
            orderMainInfo.setTotalPrice(totalPrice);
            return this;
        }

        public OrderMainInfoBuilder discountPrice(int discountPrice) {
            orderMainInfo.setDiscountPrice(discountPrice);
            return this;
        }

        public OrderMainInfoBuilder dishCount(int dishCount) {
            orderMainInfo.setDishCount(dishCount);
            return this;
        }

        public OrderMainInfoBuilder discountCount(int discountCount) {
            orderMainInfo.setDiscountCount(discountCount);
            return this;
        }

        public OrderMainInfoBuilder discountType(int discountType) {
            orderMainInfo.setDiscountType(discountType);
            return this;
        }

        public OrderMainInfoBuilder subDiscountType(int subDiscountType) {
            orderMainInfo.setSubDiscountType(subDiscountType);
            return this;
        }

        public OrderMainInfoBuilder discountOperationType(int discountOperationType) {
            orderMainInfo.setDiscountOperationType(discountOperationType);
            return this;
        }

        public OrderMainInfoBuilder checkoutType(int checkoutType) {
            orderMainInfo.setCheckoutType(checkoutType);
            return this;
        }

        /**
         * orderId may be left empty; build() then fills it from businessId.
         */
        public OrderMainInfoBuilder orderId(String orderId) {
            orderMainInfo.setOrderId(orderId);
            return this;
        }

        public OrderMainInfoBuilder businessId(String businessId) {
            orderMainInfo.setBusinessId(businessId);
            return this;
        }

        public OrderMainInfoBuilder action(String action) {
            orderMainInfo.setAction(action);
            return this;
        }

        public OrderMainInfoBuilder errMsg(String errMsg) {
            orderMainInfo.setErrMsg(errMsg);
            return this;
        }

        public OrderMainInfoBuilder description(String description) {
            orderMainInfo.setDescription(description);
            return this;
        }

        public OrderMainInfoBuilder netType(String netType) {
            orderMainInfo.setNetType(netType);
            return this;
        }

        public OrderMainInfoBuilder context(Map<String, Object> context) {
            orderMainInfo.setContext(context);
            return this;
        }

        public OrderMainInfoBuilder clearTableType(int clearTableType) {
            orderMainInfo.setClearTableType(clearTableType);
            return this;
        }

        public OrderMainInfoBuilder payType(int payType) {
            orderMainInfo.setPayType(payType);
            return this;
        }

        public OrderMainInfoBuilder payFee(int payFee) {
            orderMainInfo.setPayFee(payFee);
            return this;
        }

        public OrderMainInfoBuilder payOperationType(int payOperationType) {
            orderMainInfo.setPayOperationType(payOperationType);
            return this;
        }

        /**
         * result and costTime go straight to the base-class setters. There is no setter for
         * eventTime here, so build() decides that value.
         */
        public OrderMainInfoBuilder result(int result) {
            orderMainInfo.setResult(result);
            return this;
        }

        public OrderMainInfoBuilder costTime(long costTime) {
            orderMainInfo.setCostTime(costTime);
            return this;
        }


        /**
         * Runs in this order: fixed values first, then the orderId fallback, then the event time.
         */
        public OrderMainInfo build() {
            // The builder has no setters for these three, so every record it builds carries the
            // same module type, expand flag and report type 1.
            orderMainInfo.setModuleType(ManageModuleEnum.ORDER_MAIN_MODULE.getType());
            orderMainInfo.setExpand(true);
            orderMainInfo.setReportType(1);
            // Example: orderId unset and businessId "B7" gives orderId "B7". When orderId is empty
            // it takes whatever businessId holds, even if businessId is empty too.
            if (CommonTextUtils.isEmpty(orderMainInfo.getOrderId())) {
                orderMainInfo.setOrderId(orderMainInfo.getBusinessId());
            }
            // Only a -1 from getEventTime() is replaced by ServerTimeClock's current time; any
            // other value is kept.
            orderMainInfo.setEventTime(orderMainInfo.getEventTime() == -1 ? ServerTimeClock.getInstance().getCurrentTime() : orderMainInfo.getEventTime());
            return orderMainInfo;
        }
    }
}
