/*
 * Mutable description of a printer found by a search. Brand and model are plain strings, while
 * type and status are stored as the int codes of DriverType and DriverStatus rather than as the
 * enums.
 */
package com.sankuai.erp.core.bean;

/**
 * 搜索到的打印机
 */
public class SearchPrintTO {

    private String puid;
    private String brand;
    private String model;
    /**
     * 打印机类型，取值同 DriverType#getType
     */
    private int type;
    private int width;
    /**
     * 驱动状态码，取值同 DriverStatus#getCode
     */
    private int status;
    private boolean labelPrinter;

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes a DriverType code, which runs from 1 to 13. Until this is called the field is 0, which
     * no DriverType uses.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes a DriverStatus code. Until this is called the field is 0, which is the code of
     * DriverStatus.INIT, so a fresh object reads as initializing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLabelPrinter() {
        return labelPrinter;
    }

    public void setLabelPrinter(boolean labelPrinter) {
        this.labelPrinter = labelPrinter;
    }

    @Override
    public String toString() {
        return "SearchPrintTO{puid='" + puid + "', brand='" + brand + "', model='" + model + "', type=" + type
                + ", width=" + width + ", status=" + status + ", labelPrinter=" + labelPrinter + '}';
    }
}
