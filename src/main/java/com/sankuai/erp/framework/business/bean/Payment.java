/*
 * Holds one payment entry for a member's consumption: its entry type, amounts, account and payment
 * status. Lombok generates the getters, setters, equality and string form, and it completes the
 * hand-written PaymentBuilder below rather than replacing it. The type field decides which of the
 * two checks below is true.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.enums.VipConsumeTypeEnum;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 支付流水数据对象
 */
@Builder
@EqualsAndHashCode
@Getter
@Setter
@ToString
public class Payment {

    public int subType;
    /**
     * 操作条目类型
     * @see VipConsumeTypeEnum
     */
    private int type;
    private long id;
    private int payTotal;
    private int pointNum;
    private String accountId;
    /**
     * 支付是否成功
     */
    private int payStatus;

    /**
     * True only for member point or member coupon entries, compared by the enum's numeric type. A
     * type matching neither this check nor isPayType makes both return false.
     */
    public boolean isCampaignType() {
        return type == VipConsumeTypeEnum.VIP_POINT.getType() || type == VipConsumeTypeEnum.VIP_COUPON.getType();
    }

    public boolean isPayType() {
        return type == VipConsumeTypeEnum.VIP_STORED_VALUE.getType();
    }

    /**
     * Lombok keeps these hand-written members and adds only what is missing. Any field not set
     * before build() stays 0 or null.
     */
    public static class PaymentBuilder {
        private int subType;
        private int type;
        private long id;
        private int payTotal;
        private int pointNum;
        private String accountId;
        private int payStatus;

        /**
         * Package-private, so callers get a builder through the builder() method that Lombok
         * generates on Payment.
         */
        PaymentBuilder() {
        }

        public PaymentBuilder subType(int subType) {
            this.subType = subType;
            return this;
        }

        public PaymentBuilder type(int type) {
            this.type = type;
            return this;
        }

        public PaymentBuilder id(long id) {
            this.id = id;
            return this;
        }

        public PaymentBuilder payTotal(int payTotal) {
            this.payTotal = payTotal;
            return this;
        }

        public PaymentBuilder pointNum(int pointNum) {
            this.pointNum = pointNum;
            return this;
        }

        public PaymentBuilder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public PaymentBuilder payStatus(int payStatus) {
            this.payStatus = payStatus;
            return this;
        }

        public Payment build() {
            return new Payment(subType, type, id, payTotal, pointNum, accountId, payStatus);
        }

        @Override
        public String toString() {
            return "Payment.PaymentBuilder(subType=" + this.subType + ", type=" + this.type + ", id=" + this.id + ", payTotal=" + this.payTotal + ", pointNum=" + this.pointNum + ", accountId=" + this.accountId + ", payStatus=" + this.payStatus + ")";
        }
    }
}
