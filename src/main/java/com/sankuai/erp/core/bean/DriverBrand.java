/*
 * Enumerates printer brands, each storing a brand string equal to its own constant name, and
 * resolves free text to a brand.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印机品牌
 */
public enum DriverBrand {
    GPrinter("GPrinter"),
    XPrinter("XPrinter"),
    SPRT("SPRT"),
    SNBC("SNBC"),
    EPSON("EPSON"),
    RP("RP"),
    ZQ("ZQ"),
    MTPRT("MTPRT"),
    MTDP("MTDP"),
    MT80("MT80"),
    PROFESSION_OTHER("PROFESSION_OTHER"),
    Sunmi("Sunmi"),
    Telpo("Telpo"),
    Telpo619("Telpo619"),
    SaBao("SaBao"),
    LanDi("LanDi"),
    Centerm("Centerm"),
    ACR("ACR"),
    MTS4S("MTS4S"),
    MT_PRINTER_SERVICE("MT_PRINTER_SERVICE"),
    OTHER("OTHER");

    private final String brand;

    DriverBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * 未知品牌按 OTHER 处理
     */
    public static DriverBrand fromBrand(String brand) {
        for (DriverBrand driverBrand : values()) {
            // The comparison ignores case, and String.valueOf turns null into "null", which
            // matches no brand, so null and unknown text both fall through to OTHER; "epson" gives
            // EPSON.
            if (driverBrand.brand.equalsIgnoreCase(String.valueOf(brand))) {
                return driverBrand;
            }
        }
        return OTHER;
    }
}
