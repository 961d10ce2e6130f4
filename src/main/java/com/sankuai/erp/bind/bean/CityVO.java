/*
 * Mutable holder that pairs one city Area with the DistrictVO list under it; ProvinceVO nests
 * these to form a province, city and district tree.
 */
package com.sankuai.erp.bind.bean;

import com.sankuai.erp.bind.location.bean.Area;

import java.util.List;

/**
 * 城市及其下属的区
 */
public class CityVO {
    private Area city;
    /**
     * Null until setDistricts is called, and getDistricts returns this same list object rather
     * than a copy.
     */
    private List<DistrictVO> districts;

    public Area getCity() {
        return city;
    }

    public void setCity(Area city) {
        this.city = city;
    }

    public List<DistrictVO> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictVO> districts) {
        this.districts = districts;
    }
}
