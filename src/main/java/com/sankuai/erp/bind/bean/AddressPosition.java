/*
 * Remembers the chosen index in each of three lists: province, city and district.
 */
package com.sankuai.erp.bind.bean;

/**
 * 省、市、区在选择列表中的位置
 */
public class AddressPosition {
    /**
     * All three start at 0 until a setter changes them; nothing here checks that an index is in
     * range.
     */
    private int provincePosition;
    private int cityPosition;
    private int districtPosition;

    public int getProvincePosition() {
        return provincePosition;
    }

    public void setProvincePosition(int provincePosition) {
        this.provincePosition = provincePosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public int getDistrictPosition() {
        return districtPosition;
    }

    public void setDistrictPosition(int districtPosition) {
        this.districtPosition = districtPosition;
    }
}
