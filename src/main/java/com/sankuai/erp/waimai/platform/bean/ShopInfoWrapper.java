/*
 * Settings-page shop data for either delivery platform, tagged with a BusinessType. Display values
 * are all Strings and feature switches are booleans. The class only has getters and setters, with
 * no checks or conversions, so whoever fills it decides every value's format.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.sankuai.erp.waimai.platform.constants.BusinessType;

/**
 * 设置页展示的门店信息(美团, 饿了么通用)
 */
public class ShopInfoWrapper {
    /**
     * Null until set. The BusinessType it holds supplies both the numeric platform code and the
     * receipt text.
     */
    private BusinessType businessType;
    private String shopName;
    private String shopAddress;
    private String shopAvatarUrl;
    private String shopNotice;
    private String shopPhone;
    private String openTime;
    /**
     * Kept as text, while WaimaiShopBeanV2 holds shippingFee as a double, so any number formatting
     * is done before it is stored here.
     */
    private String shippingFee;
    private String preBookRange;
    /**
     * Every boolean from here down starts false, so a wrapper whose switches were never set reads
     * as all switches off.
     */
    private boolean invoiceSupport;
    private boolean open;
    private boolean preBook;
    private boolean cashier;
    private boolean autoAccept;
    private boolean displayBookRange;

    public BusinessType getBusinessType() {
        return businessType;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopAvatarUrl() {
        return shopAvatarUrl;
    }

    public void setShopAvatarUrl(String shopAvatarUrl) {
        this.shopAvatarUrl = shopAvatarUrl;
    }

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getPreBookRange() {
        return preBookRange;
    }

    public void setPreBookRange(String preBookRange) {
        this.preBookRange = preBookRange;
    }

    public boolean isInvoiceSupport() {
        return invoiceSupport;
    }

    public void setInvoiceSupport(boolean invoiceSupport) {
        this.invoiceSupport = invoiceSupport;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isPreBook() {
        return preBook;
    }

    public void setPreBook(boolean preBook) {
        this.preBook = preBook;
    }

    public boolean isCashier() {
        return cashier;
    }

    public void setCashier(boolean cashier) {
        this.cashier = cashier;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public void setAutoAccept(boolean autoAccept) {
        this.autoAccept = autoAccept;
    }

    public boolean isDisplayBookRange() {
        return displayBookRange;
    }

    public void setDisplayBookRange(boolean displayBookRange) {
        this.displayBookRange = displayBookRange;
    }
}
