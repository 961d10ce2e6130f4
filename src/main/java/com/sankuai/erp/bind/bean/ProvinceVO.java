/*
 * Top of the area tree: one province Area and its CityVO list, each of which holds DistrictVO
 * entries; both fields stay null until set.
 */
package com.sankuai.erp.bind.bean;

import com.sankuai.erp.bind.location.bean.Area;

import java.util.List;

/**
 * 省及其下属的城市
 */
public class ProvinceVO {
    private Area province;
    private List<CityVO> cities;

    public Area getProvince() {
        return province;
    }

    public void setProvince(Area province) {
        this.province = province;
    }

    public List<CityVO> getCities() {
        return cities;
    }

    public void setCities(List<CityVO> cities) {
        this.cities = cities;
    }
}
