/*
 * Serializable shop settings bean holding the business type, opening time, invoice and pre-booking
 * flags, minimum pre-book days, booking-range support and a deprecated shipping fee. Plain setters
 * and getters read and write the private fields with no checks, so null or unparsed strings pass
 * through unchanged. Lombok generates equals, hashCode and toString over the fields, so two
 * instances compare equal only when every field matches.
 */
package com.sankuai.erp.waimai.platform.bean;

import com.sankuai.erp.waimai.platform.constants.BusinessType;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 店内信息
 */
@EqualsAndHashCode
@ToString
public class WaimaiShopInfoTO implements Serializable {

    /**
     * Null until setBusinessType is called.
     */
    private BusinessType businessType;

    /**
     * Kept as raw text, with no format check here; preBookMinDays is handled the same way.
     */
    private String openTime;

    /**
     * 起送价
     */
    @Deprecated
    private String shippingFee;

    /**
     * 店铺是否支持发票功能
     */
    private boolean invoiceSupport;

    /**
     * 是否支持预约单
     */
    private boolean preBook;

    /**
     * 预约提前日期
     */
    private String preBookMinDays;

    /**
     * 是否支持预订日期范围
     */
    private boolean isSupportBookRange;

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setInvoiceSupport(boolean invoiceSupport) {
        this.invoiceSupport = invoiceSupport;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPreBook(boolean preBook) {
        this.preBook = preBook;
    }

    public void setPreBookMinDays(String preBookMinDays) {
        this.preBookMinDays = preBookMinDays;
    }

    @Deprecated
    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    /**
     * Stores into isSupportBookRange, which the getter isSupportBookRange reads back; like the
     * other booleans it is false until set.
     */
    public void setSupportBookRange(boolean supportBookRange) {
        this.isSupportBookRange = supportBookRange;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public String getOpenTime() {
        return openTime;
    }

    @Deprecated
    public String getShippingFee() {
        return shippingFee;
    }

    public boolean isInvoiceSupport() {
        return invoiceSupport;
    }

    public boolean isPreBook() {
        return preBook;
    }

    public String getPreBookMinDays() {
        return preBookMinDays;
    }

    public boolean isSupportBookRange() {
        return isSupportBookRange;
    }
}
