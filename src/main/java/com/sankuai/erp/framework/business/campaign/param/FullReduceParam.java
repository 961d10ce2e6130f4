/*
 * Holds four full-reduction figures set together through the all-args constructor, with Lombok
 * accessors.
 */
package com.sankuai.erp.framework.business.campaign.param;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 满减：满足条件的次数、当前减免、下一档减免与差额（分）
 */
@Data
@AllArgsConstructor
public class FullReduceParam implements Serializable {

    private int conditionCount;

    private int currentReduction;

    private int nextReduction;

    private int difference;
}
