/*
 * Mutable record of device, brand, channel and shop identifiers that SnUtil fills in and hands to
 * the platform service's multibrandSN call. All fourteen fields are public and also have plain
 * getters and setters, so callers may use either. equals and hashCode cover every field, comparing
 * or hashing strings null-safely, and toString prints every field by name.
 */
package com.sankuai.erp.bind.brand;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class SnInfo {
    /**
     * Primitive int, so it is 0 until set; buildSnInfo copies the current poi id from UserCenter
     * into it.
     */
    public int poi_id;
    /**
     * buildSnInfo stores the same source code here and in brand, so the two always match on
     * objects it builds.
     */
    public String source;
    /**
     * Filled from the SIM serial only when the phone-state permission is granted and the value is
     * valid; SABAO_SN then gets the same value, otherwise both stay null.
     */
    public String sn;
    /**
     * Set from Build.MODEL, and SABAO_MODEL receives the same value.
     */
    public String model;
    public String brand;
    /**
     * Holds the text after the first underscore of the APK's channel marker entry, or a fixed
     * default when no usable entry exists.
     */
    public String channel;
    public String imei;
    /**
     * Taken from the Serial line of /proc/cpuinfo; it is null when that line is missing.
     */
    public String cpu_id;
    /**
     * Colon-separated hex address; it stays null when no usable MAC was found.
     */
    public String wlan_mac;
    public String SABAO_SN;
    public String SABAO_MODEL;
    /**
     * buildSnInfo sets none of cx, shoplat or shoplng, so on objects it builds they remain null.
     */
    public String cx;
    public String shoplat;
    public String shoplng;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this to reject plain SnInfo
     * objects keeps equality symmetric in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SnInfo;
    }

    /**
     * Compares poi_id by value and then each string field in turn, returning false at the first
     * difference. Two nulls count as equal, while null against non-null does not.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SnInfo)) return false;
        final SnInfo other = (SnInfo) o;
        // Asks the other object rather than this one, so a subclass instance on the left or on the
        // right gives the same answer.
        if (!other.canEqual(this)) return false;
        if (this.getPoi_id() != other.getPoi_id()) return false;
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        final Object this$sn = this.getSn();
        final Object other$sn = other.getSn();
        if (this$sn == null ? other$sn != null : !this$sn.equals(other$sn)) return false;
        final Object this$model = this.getModel();
        final Object other$model = other.getModel();
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) return false;
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        final Object this$imei = this.getImei();
        final Object other$imei = other.getImei();
        if (this$imei == null ? other$imei != null : !this$imei.equals(other$imei)) return false;
        final Object this$cpu_id = this.getCpu_id();
        final Object other$cpu_id = other.getCpu_id();
        if (this$cpu_id == null ? other$cpu_id != null : !this$cpu_id.equals(other$cpu_id)) return false;
        final Object this$wlan_mac = this.getWlan_mac();
        final Object other$wlan_mac = other.getWlan_mac();
        if (this$wlan_mac == null ? other$wlan_mac != null : !this$wlan_mac.equals(other$wlan_mac)) return false;
        final Object this$SABAO_SN = this.getSABAO_SN();
        final Object other$SABAO_SN = other.getSABAO_SN();
        if (this$SABAO_SN == null ? other$SABAO_SN != null : !this$SABAO_SN.equals(other$SABAO_SN)) return false;
        final Object this$SABAO_MODEL = this.getSABAO_MODEL();
        final Object other$SABAO_MODEL = other.getSABAO_MODEL();
        if (this$SABAO_MODEL == null ? other$SABAO_MODEL != null : !this$SABAO_MODEL.equals(other$SABAO_MODEL))
            return false;
        final Object this$cx = this.getCx();
        final Object other$cx = other.getCx();
        if (this$cx == null ? other$cx != null : !this$cx.equals(other$cx)) return false;
        final Object this$shoplat = this.getShoplat();
        final Object other$shoplat = other.getShoplat();
        if (this$shoplat == null ? other$shoplat != null : !this$shoplat.equals(other$shoplat)) return false;
        final Object this$shoplng = this.getShoplng();
        final Object other$shoplng = other.getShoplng();
        if (this$shoplng == null ? other$shoplng != null : !this$shoplng.equals(other$shoplng)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order as equals: result = result * 59 + fieldHash, with 43 used
     * for a null string. For example, with poi_id 0 and source null, 1*59+0 gives 59, then
     * 59*59+43 gives 3524. Overflow simply wraps around, which is harmless because equal objects
     * still produce equal sums.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPoi_id();
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        final Object $sn = this.getSn();
        result = result * PRIME + ($sn == null ? 43 : $sn.hashCode());
        final Object $model = this.getModel();
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $imei = this.getImei();
        result = result * PRIME + ($imei == null ? 43 : $imei.hashCode());
        final Object $cpu_id = this.getCpu_id();
        result = result * PRIME + ($cpu_id == null ? 43 : $cpu_id.hashCode());
        final Object $wlan_mac = this.getWlan_mac();
        result = result * PRIME + ($wlan_mac == null ? 43 : $wlan_mac.hashCode());
        final Object $SABAO_SN = this.getSABAO_SN();
        result = result * PRIME + ($SABAO_SN == null ? 43 : $SABAO_SN.hashCode());
        final Object $SABAO_MODEL = this.getSABAO_MODEL();
        result = result * PRIME + ($SABAO_MODEL == null ? 43 : $SABAO_MODEL.hashCode());
        final Object $cx = this.getCx();
        result = result * PRIME + ($cx == null ? 43 : $cx.hashCode());
        final Object $shoplat = this.getShoplat();
        result = result * PRIME + ($shoplat == null ? 43 : $shoplat.hashCode());
        final Object $shoplng = this.getShoplng();
        result = result * PRIME + ($shoplng == null ? 43 : $shoplng.hashCode());
        return result;
    }

    public int getPoi_id() {
        return this.poi_id;
    }

    public String getSource() {
        return this.source;
    }

    public String getSn() {
        return this.sn;
    }

    public String getModel() {
        return this.model;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getImei() {
        return this.imei;
    }

    public String getCpu_id() {
        return this.cpu_id;
    }

    public String getWlan_mac() {
        return this.wlan_mac;
    }

    public String getSABAO_SN() {
        return this.SABAO_SN;
    }

    public String getSABAO_MODEL() {
        return this.SABAO_MODEL;
    }

    public String getCx() {
        return this.cx;
    }

    public String getShoplat() {
        return this.shoplat;
    }

    public String getShoplng() {
        return this.shoplng;
    }

    public void setPoi_id(int poi_id) {
        this.poi_id = poi_id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setCpu_id(String cpu_id) {
        this.cpu_id = cpu_id;
    }

    public void setWlan_mac(String wlan_mac) {
        this.wlan_mac = wlan_mac;
    }

    public void setSABAO_SN(String SABAO_SN) {
        this.SABAO_SN = SABAO_SN;
    }

    public void setSABAO_MODEL(String SABAO_MODEL) {
        this.SABAO_MODEL = SABAO_MODEL;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public void setShoplat(String shoplat) {
        this.shoplat = shoplat;
    }

    public void setShoplng(String shoplng) {
        this.shoplng = shoplng;
    }

    /**
     * Renders as SnInfo(name=value, ...) with null fields shown as the text null. The output
     * includes identifiers such as imei and wlan_mac in plain text.
     */
    public String toString() {
        return "SnInfo(poi_id=" + this.getPoi_id() + ", source=" + this.getSource() + ", sn=" + this.getSn() + ", model=" + this.getModel() + ", brand=" + this.getBrand() + ", channel=" + this.getChannel() + ", imei=" + this.getImei() + ", cpu_id=" + this.getCpu_id() + ", wlan_mac=" + this.getWlan_mac() + ", SABAO_SN=" + this.getSABAO_SN() + ", SABAO_MODEL=" + this.getSABAO_MODEL() + ", cx=" + this.getCx() + ", shoplat=" + this.getShoplat() + ", shoplng=" + this.getShoplng() + ")";
    }
}
