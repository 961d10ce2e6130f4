/*
 * Carries one discount applied in a logged operation: its id, name, type code and discount amount
 * in cents. It is a mutable bean with a getter and setter per field and a toString for logs. Every
 * field is a boxed type, so any of them may be null and must be checked before unboxing.
 */
package com.sankuai.erp.domain.bean.operation;

/**
 * 操作涉及的优惠
 */
public class OPCampaign {

    private Long campaignId;

    private String name;

    private Integer type;

    /**
     * 优惠金额（分）
     */
    private Long discountAmount;

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Override
    public String toString() {
        return "OPCampaign{" + "campaignId=" + campaignId + ", " + "name=" + name + ", " + "type=" + type + ", " + "discountAmount=" + discountAmount + "}";
    }
}
