/*
 * Static conversions that each divide the input by one fixed constant. gramsToKilograms divides by
 * 1000, so 2500 gives 2.5.
 */
package com.sankuai.erp.device.util;

/**
 * 描述: 单位转换
 */
public class UnitConverter {
    private UnitConverter() {
        // 私有化构造函数
    }

    public static double gramsToKilograms(double grams) {
        return grams / 1000;
    }

    public static double poundsToKilograms(double pounds) {
        // There are 2.20462262 pounds in a kilogram, so 11.0231131 lb gives about 5.0 kg.
        return pounds / 2.20462262;
    }

    public static double ouncesToKilograms(double ounces) {
        return ounces / 35.27396195;
    }

    /**
     * Divides by the literal only; 3.3068783 gives about 2.0.
     */
    public static double convertFactor165(double value) {
        return value / 1.65343915;
    }

    public static double convertFactor2645(double value) {
        return value / 26.45502646;
    }

    public static double convertFactor166(double value) {
        return value / 1.66666667;
    }

    public static double convertFactor2666(double value) {
        return value / 26.66666667;
    }
}
