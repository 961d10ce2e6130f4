package com.sankuai.erp.bind.bean;

/**
 * 注册门店的请求体：名称、类型、区域与地址、经纬度
 */
public class PoiInfoReq {
    public String name;
    public int category;
    public long adAreaId;
    public String adAreaName;
    public String address;
    public double longitude;
    public double latitude;
}
