/*
 * Three public lists of Area entries, one per level; any may be null.
 */
package com.sankuai.erp.bind.bean;

import com.sankuai.erp.bind.location.bean.Area;

import java.util.List;

/**
 * 行政区划：省、市、区三级的全部区域
 */
public class AreaResp {
    public List<Area> provinces;
    public List<Area> cities;
    public List<Area> districts;
}
