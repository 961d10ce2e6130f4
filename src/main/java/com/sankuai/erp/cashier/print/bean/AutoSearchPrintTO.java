/*
 * Carries one discovered printer's details as a Lombok @Data bean, which supplies accessors,
 * equals, hashCode and toString.
 */
package com.sankuai.erp.cashier.print.bean;

import com.sankuai.erp.core.bean.SearchPrintTO;

import lombok.Data;

/**
 * 自动添加打印配置的请求：搜索到的打印机
 */
@Data
public class AutoSearchPrintTO {
    private String puid;
    private String brand;
    private String model;
    private int type;
    private int width;
    private int status;

    /**
     * Copies all six fields from the search result; a null argument throws NullPointerException.
     */
    public static AutoSearchPrintTO build(SearchPrintTO searchPrintTO) {
        AutoSearchPrintTO to = new AutoSearchPrintTO();
        to.puid = searchPrintTO.getPuid();
        to.brand = searchPrintTO.getBrand();
        to.model = searchPrintTO.getModel();
        to.type = searchPrintTO.getType();
        to.width = searchPrintTO.getWidth();
        to.status = searchPrintTO.getStatus();
        return to;
    }
}
