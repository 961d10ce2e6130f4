/*
 * Holds the sale window of one dish on one menu for a tenant and store. The window is made of an
 * optional date range, a daily time range and a weekday bit mask, and the class also keeps
 * creation and modification times. It only stores these values; checking whether a given moment
 * falls inside the window is left to callers.
 */
package com.sankuai.erp.domain.dao;

/**
 * 菜品（spu）的可售时间：日期范围、每日时段（1970-01-01 当天的毫秒）与星期位（周一为第 0 位），0 表示不限
 */
public class SpuSaleTime {

    /**
     * Only id can be null. All other fields are primitives, so unset values read as 0, which the
     * class note treats as no limit.
     */
    private Long id;

    private int menuId;

    private int spuId;

    private int tenantId;

    private int poiId;

    /**
     * 开始日期（毫秒），0 不限
     */
    private long saleBeginDate;

    /**
     * 结束日期（毫秒），0 不限
     */
    private long saleEndDate;

    /**
     * 每日开始时间
     */
    private long saleBeginTime;

    /**
     * 每日结束时间
     */
    private long saleEndTime;

    /**
     * 可售星期位
     */
    private int saleWeek;

    private long createTime;

    private long modifyTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    /**
     * 0 means there is no start date; any other value is a millisecond timestamp.
     */
    public long getSaleBeginDate() {
        return saleBeginDate;
    }

    public void setSaleBeginDate(long saleBeginDate) {
        this.saleBeginDate = saleBeginDate;
    }

    public long getSaleEndDate() {
        return saleEndDate;
    }

    public void setSaleEndDate(long saleEndDate) {
        this.saleEndDate = saleEndDate;
    }

    /**
     * Per the class note, a time of day is stored as milliseconds on 1970-01-01. For example, an
     * offset of 10 hours 30 minutes is 10*3600000 + 30*60000 = 37800000, so compare only the
     * time-of-day part.
     */
    public long getSaleBeginTime() {
        return saleBeginTime;
    }

    public void setSaleBeginTime(long saleBeginTime) {
        this.saleBeginTime = saleBeginTime;
    }

    public long getSaleEndTime() {
        return saleEndTime;
    }

    public void setSaleEndTime(long saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    /**
     * Monday is bit 0, so Monday to Friday is 1+2+4+8+16 = 31, and Sunday alone is bit 6, value
     * 64. Test a day with (getSaleWeek() >> dayIndex) & 1, and treat 0 as every day.
     * Calendar.DAY_OF_WEEK numbers Sunday as 1 and Monday as 2, so dayIndex = (day + 5) % 7.
     */
    public int getSaleWeek() {
        return saleWeek;
    }

    public void setSaleWeek(int saleWeek) {
        this.saleWeek = saleWeek;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public String toString() {
        return "SpuSaleTime{" + "id=" + id + ", " + "menuId=" + menuId + ", " + "spuId=" + spuId + ", " + "tenantId=" + tenantId + ", " + "poiId=" + poiId + ", " + "saleBeginDate=" + saleBeginDate + ", " + "saleEndDate=" + saleEndDate + ", " + "saleBeginTime=" + saleBeginTime + ", " + "saleEndTime=" + saleEndTime + ", " + "saleWeek=" + saleWeek + ", " + "createTime=" + createTime + ", " + "modifyTime=" + modifyTime + "}";
    }
}
