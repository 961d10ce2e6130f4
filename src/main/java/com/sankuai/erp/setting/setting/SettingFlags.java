/*
 * Holds five independent on/off switches as a mutable value object. Equality and hashing both
 * cover all five flags, so two instances with the same switches are interchangeable as map keys.
 * copy builds a fresh instance field by field from another instance.
 */
package com.sankuai.erp.setting.setting;

public class SettingFlags {
    private boolean printEnabled;
    private boolean kitchenEnabled;
    private boolean cashEnabled;
    private boolean reportEnabled;
    private boolean tableEnabled;

    public boolean getPrintEnabled() {
        return printEnabled;
    }

    public void setPrintEnabled(boolean printEnabled) {
        this.printEnabled = printEnabled;
    }

    public boolean getKitchenEnabled() {
        return kitchenEnabled;
    }

    public void setKitchenEnabled(boolean kitchenEnabled) {
        this.kitchenEnabled = kitchenEnabled;
    }

    public boolean getCashEnabled() {
        return cashEnabled;
    }

    public void setCashEnabled(boolean cashEnabled) {
        this.cashEnabled = cashEnabled;
    }

    public boolean getReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean getTableEnabled() {
        return tableEnabled;
    }

    public void setTableEnabled(boolean tableEnabled) {
        this.tableEnabled = tableEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass() rather than using instanceof means an instance of any subclass is
        // never equal to a plain SettingFlags, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
            return false;

        SettingFlags that = (SettingFlags) o;

        if (printEnabled != that.printEnabled)
            return false;
        if (kitchenEnabled != that.kitchenEnabled)
            return false;
        if (cashEnabled != that.cashEnabled)
            return false;
        if (reportEnabled != that.reportEnabled)
            return false;
        return tableEnabled == that.tableEnabled;
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 and is then folded with 31. With all flags false the hash is 0.
        // With only tableEnabled true it is 1. With only printEnabled true it is 31^4 = 923521,
        // because that bit is multiplied by 31 four times.
        int result = (printEnabled ? 1 : 0);
        result = 31 * result + (kitchenEnabled ? 1 : 0);
        result = 31 * result + (cashEnabled ? 1 : 0);
        result = 31 * result + (reportEnabled ? 1 : 0);
        result = 31 * result + (tableEnabled ? 1 : 0);
        return result;
    }

    /**
     * Reads only from the argument and never from this instance, so any instance can serve as the
     * factory. A null argument throws NullPointerException at the first getter. Setter order does
     * not matter because each setter writes a separate field.
     */
    public SettingFlags copy(SettingFlags oldFlags) {
        SettingFlags temp = new SettingFlags();
        temp.setPrintEnabled(oldFlags.getPrintEnabled());
        temp.setTableEnabled(oldFlags.getTableEnabled());
        temp.setReportEnabled(oldFlags.getReportEnabled());
        temp.setCashEnabled(oldFlags.getCashEnabled());
        temp.setKitchenEnabled(oldFlags.getKitchenEnabled());
        return temp;
    }
}
