/*
 * Records who holds a device and as what kind of device; instances are the values stored in the
 * exclusive registry, and the string constants are ready-made device types.
 */
package com.sankuai.peripheral.manage;

public class Exclusive {

    public static final String PRINTER = "Printer";
    public static final String SCALE = "Scale";
    public static final String CUSTOMER_SHOW = "CustomerShow";
    public static final String SMART_PLATE = "SmartPlate";
    public static final String READER = "Reader";
    public static final String DBC = "DBC";

    public final String deviceType;
    public final String deviceModel;
    public final String who;

    public Exclusive(String deviceType, String deviceModel, String who) {
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.who = who;
    }

    /**
     * Joins brand and model with one space, so brand "A" and model "B" give deviceModel "A B".
     */
    public Exclusive(String deviceType, String brand, String model, String who) {
        this.deviceType = deviceType;
        this.deviceModel = brand + " " + model;
        this.who = who;
    }

    @Override
    public String toString() {
        return "Exclusive{" +
                "deviceType='" + deviceType + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", who='" + who + '\'' +
                '}';
    }
}
