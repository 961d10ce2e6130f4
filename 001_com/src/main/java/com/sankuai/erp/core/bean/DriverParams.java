package com.sankuai.erp.core.bean;

/**
 * 创建驱动的参数
 */
public class DriverParams {

    private DriverBrand brand;
    private DriverModel model;
    private PrintType printType;
    private DriverType driverType;
    private DriverVersion driverVersion;

    public DriverParams(DriverBrand brand, DriverModel model) {
        this.brand = brand;
        this.model = model;
    }

    public DriverBrand getBrand() {
        return brand;
    }

    public DriverModel getModel() {
        return model;
    }

    public void setModel(DriverModel model) {
        this.model = model;
    }

    public PrintType getPrintType() {
        return printType;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }

    public DriverType getDriverType() {
        return driverType;
    }

    public void setDriverType(DriverType driverType) {
        this.driverType = driverType;
    }

    public DriverVersion getDriverVersion() {
        return driverVersion;
    }

    public void setDriverVersion(DriverVersion driverVersion) {
        this.driverVersion = driverVersion;
    }

    @Override
    public String toString() {
        return "DriverParams{brand=" + brand + ", model=" + model + ", printType=" + printType + ", driverType="
                + driverType + ", driverVersion=" + driverVersion + '}';
    }
}
