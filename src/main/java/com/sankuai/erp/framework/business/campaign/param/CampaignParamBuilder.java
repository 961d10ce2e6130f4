/*
 * Packages the inputs for an order-level campaign: order id, amount in cents, discount, custom
 * discount, reason and member campaigns. Instances come only from the nested Builder because the
 * constructor is private, and once built they have getters but no setters. Several builder methods
 * are aliases that forward to another setter. When two calls write the same field, the last one
 * wins.
 */
package com.sankuai.erp.framework.business.campaign.param;

import com.sankuai.erp.framework.business.bean.Campaign;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * 整单优惠参数：订单id、订单金额（分）、折扣与原因、会员优惠等
 */
@Getter
public class CampaignParamBuilder implements Serializable {

    private String orderId;

    private int amount;

    private int discount;

    private int customDiscount;

    private String campaignReason;

    private List<Campaign> crmCampaigns;

    /**
     * Copies each builder field by reference, so crmCampaigns is the same list that was passed to
     * campaigns().
     */
    private CampaignParamBuilder(Builder builder) {
        this.orderId = builder.orderId;
        this.amount = builder.amount;
        this.discount = builder.discount;
        this.customDiscount = builder.customDiscount;
        this.campaignReason = builder.campaignReason;
        this.crmCampaigns = builder.crmCampaigns;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String orderId;
        private int amount;
        private int discount;
        private int customDiscount;
        private String campaignReason;
        private List<Campaign> crmCampaigns;

        public Builder setUuid(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * orderUUID and setUuid both write orderId.
         */
        public Builder orderUUID(String orderId) {
            return setUuid(orderId);
        }

        public Builder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

        public Builder setDiscount(int discount) {
            this.discount = discount;
            return this;
        }

        public Builder setCustomDiscount(int customDiscount) {
            this.customDiscount = customDiscount;
            return this;
        }

        public Builder setCampaignReason(String campaignReason) {
            this.campaignReason = campaignReason;
            return this;
        }

        /**
         * 整单折扣（订单固定折扣）
         */
        public Builder setExpiry(long discount) {
            // Casts the long to int, so values outside int range wrap. Example: 2147483648L
            // becomes -2147483648.
            return setDiscount((int) discount);
        }

        /**
         * 优惠原因（整单免单、自定义折扣的备注）
         */
        public Builder setText(String campaignReason) {
            return setCampaignReason(campaignReason);
        }

        /**
         * 自定义折扣
         */
        public Builder setCount(int customDiscount) {
            // setCount forwards to setCustomDiscount and sets no count field.
            return setCustomDiscount(customDiscount);
        }

        public Builder campaigns(List<Campaign> campaigns) {
            this.crmCampaigns = campaigns;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so build can be called
         * again after more setter calls. Unset fields stay null or 0.
         */
        public CampaignParamBuilder build() {
            return new CampaignParamBuilder(this);
        }
    }
}
