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

    private String expiry;

    private String text;

    private int count;

    private List<Campaign> crmCampaigns;

    private CampaignParamBuilder(Builder builder) {
        this.orderId = builder.orderId;
        this.amount = builder.amount;
        this.discount = builder.discount;
        this.customDiscount = builder.customDiscount;
        this.campaignReason = builder.campaignReason;
        this.expiry = builder.expiry;
        this.text = builder.text;
        this.count = builder.count;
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
        private String expiry;
        private String text;
        private int count;
        private List<Campaign> crmCampaigns;

        public Builder setUuid(String orderId) {
            this.orderId = orderId;
            return this;
        }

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

        public Builder setExpiry(String expiry) {
            this.expiry = expiry;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder campaigns(List<Campaign> campaigns) {
            this.crmCampaigns = campaigns;
            return this;
        }

        public CampaignParamBuilder build() {
            return new CampaignParamBuilder(this);
        }
    }
}
