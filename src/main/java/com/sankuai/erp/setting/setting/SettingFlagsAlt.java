/*
 * Carries the same five on/off switches, with the same equality, hash and copy rules as
 * SettingFlags, but as a separate type. Because equals compares getClass(), a SettingFlagsAlt
 * never equals a SettingFlags with identical flags, even though both produce the same hash value.
 */
package com.sankuai.erp.setting.setting;

public class SettingFlagsAlt {
    private boolean printEnabled;
    private boolean kitchenEnabled;
    private boolean cashEnabled;
    private boolean reportEnabled;
    private boolean tableEnabled;

    public boolean getPrintEnabled() { return printEnabled; }

    public void setPrintEnabled(boolean printEnabled) { this.printEnabled = printEnabled; }

    public boolean getKitchenEnabled() { return kitchenEnabled; }

    public void setKitchenEnabled(boolean kitchenEnabled) { this.kitchenEnabled = kitchenEnabled; }

    public boolean getCashEnabled() { return cashEnabled; }

    public void setCashEnabled(boolean cashEnabled) { this.cashEnabled = cashEnabled; }

    public boolean getReportEnabled() { return reportEnabled; }

    public void setReportEnabled(boolean reportEnabled) { this.reportEnabled = reportEnabled; }

    public boolean getTableEnabled() { return tableEnabled; }

    public void setTableEnabled(boolean tableEnabled) { this.tableEnabled = tableEnabled; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingFlagsAlt that = (SettingFlagsAlt) o;

        if (printEnabled != that.printEnabled) return false;
        if (kitchenEnabled != that.kitchenEnabled) return false;
        if (cashEnabled != that.cashEnabled) return false;
        if (reportEnabled != that.reportEnabled) return false;
        return tableEnabled == that.tableEnabled;
    }

    @Override
    public int hashCode() {
        // Each flag contributes 0 or 1 and is folded with 31. For example, if only kitchenEnabled
        // and tableEnabled are true, the result is 1*31^3 + 1 = 29792.
        int result = (printEnabled ? 1 : 0);
        result = 31 * result + (kitchenEnabled ? 1 : 0);
        result = 31 * result + (cashEnabled ? 1 : 0);
        result = 31 * result + (reportEnabled ? 1 : 0);
        result = 31 * result + (tableEnabled ? 1 : 0);
        return result;
    }

    /**
     * Builds the copy only from oldFlags, so it ignores this instance's fields. A null oldFlags
     * throws NullPointerException at the first getter.
     */
    public SettingFlagsAlt copy(SettingFlagsAlt oldFlags) {
        SettingFlagsAlt temp = new SettingFlagsAlt();
        temp.setPrintEnabled(oldFlags.getPrintEnabled());
        temp.setTableEnabled(oldFlags.getTableEnabled());
        temp.setReportEnabled(oldFlags.getReportEnabled());
        temp.setCashEnabled(oldFlags.getCashEnabled());
        temp.setKitchenEnabled(oldFlags.getKitchenEnabled());
        return temp;
    }
}
