/*
 * Holds a dish's sale-time window as plain strings plus a weekday list, with getters, setters and
 * a toString that prints every field. Nothing here checks or parses the values. Dates, times and
 * weekday numbers are stored exactly as set, so a null or malformed value reaches whoever reads
 * it. Both accessors pass the weekday list by reference, so changes made through either side show
 * up in this object.
 */
package com.sankuai.erp.business.envdata.dish;

import java.util.List;

/**
 * 菜品可售时间配置（配置下发）：日期 yyyyMMdd、时间 HH:mm:ss、星期 1（周一）到 7（周日）
 */
public class DishSpuSaleTimeTO {

    private String beginDate;

    private String endDate;

    private String beginTime;

    private String endTime;

    private List<Integer> weekdays;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<Integer> weekdays) {
        this.weekdays = weekdays;
    }

    @Override
    public String toString() {
        return "DishSpuSaleTimeTO{" + "beginDate=" + beginDate + ", " + "endDate=" + endDate + ", " + "beginTime=" + beginTime + ", " + "endTime=" + endTime + ", " + "weekdays=" + weekdays + "}";
    }
}
