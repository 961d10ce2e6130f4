/*
 * SDK-wide switches assembled by a Builder. The Builder writes into a single instance and build
 * returns it, so builder calls made after build still change the built config. Only printCode can
 * also be changed on the config itself afterwards.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印 SDK 配置
 */
public class PrinterConfig {

    private boolean offLine;
    private boolean printCode;
    private boolean enableUsbStandardFlowControl;
    private boolean enableNsdPrinter;
    /**
     * Neither the Builder nor the config has a setter for this field, so configs built here report
     * false for it.
     */
    private boolean enableLandiSdkPrint;

    public boolean isOffLine() {
        return offLine;
    }

    public boolean isPrintCode() {
        return printCode;
    }

    public void setPrintCode(boolean printCode) {
        this.printCode = printCode;
    }

    public boolean isEnableUsbStandardFlowControl() {
        return enableUsbStandardFlowControl;
    }

    public boolean isEnableNsdPrinter() {
        return enableNsdPrinter;
    }

    public boolean isEnableLandiSdkPrint() {
        return enableLandiSdkPrint;
    }

    @Override
    public String toString() {
        return "PrinterConfig{offLine=" + offLine + ", printCode=" + printCode + ", enableUsbStandardFlowControl="
                + enableUsbStandardFlowControl + ", enableNsdPrinter=" + enableNsdPrinter + ", enableLandiSdkPrint="
                + enableLandiSdkPrint + '}';
    }

    public static class Builder {
        /**
         * All switches start false and keep that value unless the matching builder setter is
         * called.
         */
        private final PrinterConfig config = new PrinterConfig();

        public Builder setOffLine(boolean offLine) {
            config.offLine = offLine;
            return this;
        }

        public Builder setPrintCode(boolean printCode) {
            config.printCode = printCode;
            return this;
        }

        public Builder setEnableUsbStandardFlowControl(boolean enable) {
            config.enableUsbStandardFlowControl = enable;
            return this;
        }

        public Builder setEnableNsdPrinter(boolean enable) {
            config.enableNsdPrinter = enable;
            return this;
        }

        public PrinterConfig build() {
            return config;
        }
    }
}
