/*
 * Carries a member's details for the secondary screen: a nested ShopVO, plus the level
 * description, name, phone, points, stored value and coupons. All of these are kept as strings, so
 * callers supply text that is ready to display. Every field has a plain getter and setter with no
 * checks, so null or unformatted values pass straight through to whatever reads them.
 */
package com.sankuai.erp.dualscreen.entity;

/**
 * 副屏显示的会员信息，姓名与手机号已脱敏
 */
public class VipVO {
    private ShopVO shopVO;
    private String levelDesc;
    private String name;
    private String phone;
    private String point;
    private String storedValue;
    private String coupons;

    public ShopVO getShopVO() {
        return shopVO;
    }

    public void setShopVO(ShopVO shopVO) {
        this.shopVO = shopVO;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getStoredValue() {
        return storedValue;
    }

    public void setStoredValue(String storedValue) {
        this.storedValue = storedValue;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    @Override
    public String toString() {
        // Nests the shop through ShopVO's own toString, so shop fields appear inline. Name and
        // phone are printed exactly as they were stored.
        return "VipVO{shopVO=" + shopVO + ", levelDesc='" + levelDesc + "', name='" + name + "', phone='" + phone
                + "', point='" + point + "', storedValue='" + storedValue + "', coupons='" + coupons + "'}";
    }
}
