/*
 * Carries five integer point amounts as a plain bean. The fields are public and also have explicit
 * accessors, and Lombok keeps these accessors rather than generating its own. @Data still adds
 * equals, hashCode and toString. Every field is zero until it is set.
 */
package com.sankuai.erp.checkout.campaign.vip.bean;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@Data
@NoProGuard
public class PointInfo {
    /**
     * Because the field is public, callers can read and write it directly as well as through the
     * accessors below.
     */
    public int pointLimit;

    public int pointAdvise;

    public int pointAdviseReduction;

    public int pointInput;

    public int pointInputReduction;


    public int getPointLimit() {
        return pointLimit;
    }

    public void setPointLimit(int pointLimit) {
        this.pointLimit = pointLimit;
    }

    public int getPointAdvise() {
        return pointAdvise;
    }

    public void setPointAdvise(int pointAdvise) {
        this.pointAdvise = pointAdvise;
    }

    public int getPointAdviseReduction() {
        return pointAdviseReduction;
    }

    public void setPointAdviseReduction(int pointAdviseReduction) {
        this.pointAdviseReduction = pointAdviseReduction;
    }

    public int getPointInput() {
        return pointInput;
    }

    public void setPointInput(int pointInput) {
        this.pointInput = pointInput;
    }

    public int getPointInputReduction() {
        return pointInputReduction;
    }

    public void setPointInputReduction(int pointInputReduction) {
        this.pointInputReduction = pointInputReduction;
    }
}
