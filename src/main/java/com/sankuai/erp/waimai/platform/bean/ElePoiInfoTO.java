/*
 * Holds store details as flat fields: text for name, location, image, promotion and phone, int
 * codes for invoice, open and bookable state, a boolean access switch, an open-time array and a
 * fee. Every field has a matching getter and setter, and no method checks or converts the values.
 */
package com.sankuai.erp.waimai.platform.bean;

/**
 * 饿了么门店信息
 */
public class ElePoiInfoTO {
    private String name;
    private String cityName;
    private String districtName;
    private String address;
    private String imageUrl;
    private String promotionInfo;
    private String mobile;
    /**
     * invoice, isOpen and isBookable are int codes rather than booleans; their meanings are not
     * defined here, and each reads 0 until set.
     */
    private int invoice;
    private int isOpen;
    private int isBookable;
    private boolean erpAccessSwitch;
    /**
     * The getter and setter hand over the same array reference without copying, so a change made
     * through one holder is seen by every other.
     */
    private int[] openTime;
    /**
     * Kept as a double, unlike the int fen amounts in DeliverInfoTO and ShippingInfoTO.
     */
    private double agentFee;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsBookable() {
        return isBookable;
    }

    public void setIsBookable(int isBookable) {
        this.isBookable = isBookable;
    }

    public boolean isErpAccessSwitch() {
        return erpAccessSwitch;
    }

    public void setErpAccessSwitch(boolean erpAccessSwitch) {
        this.erpAccessSwitch = erpAccessSwitch;
    }

    public int[] getOpenTime() {
        return openTime;
    }

    public void setOpenTime(int[] openTime) {
        this.openTime = openTime;
    }

    public double getAgentFee() {
        return agentFee;
    }

    public void setAgentFee(double agentFee) {
        this.agentFee = agentFee;
    }
}
