/*
 * Leaf of the area tree that wraps one district Area; the no-argument constructor leaves it null
 * until setDistrict runs.
 */
package com.sankuai.erp.bind.bean;

import com.sankuai.erp.bind.location.bean.Area;

/**
 * 区
 */
public class DistrictVO {
    private Area district;

    public DistrictVO() {
    }

    public DistrictVO(Area district) {
        this.district = district;
    }

    public Area getDistrict() {
        return district;
    }

    public void setDistrict(Area district) {
        this.district = district;
    }
}
