/*
 * Holds one discount option for the list; Lombok @Data supplies its getters, setters, equals,
 * hashCode and toString.
 */
package com.sankuai.erp.checkout.campaign;

import lombok.Data;

@Data
public class DiscountTypeVO {

    private String title;

    private long campaignId;

    private boolean selected;

    @Deprecated
    private int type;

    private int targetType;

    private int preferenceType;

    private boolean isTargetExclusion;

    private String customDiscount;

    private String customDiscountReason;

    private String mobileNo;
}
