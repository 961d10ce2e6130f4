/*
 * A plain user record that UserCenter keeps in memory and stores as JSON with Gson. Lombok
 * generates the getters, setters, equals, hashCode and both constructors, and toString is written
 * by hand. The all-args constructor takes its parameters in field declaration order, so reordering
 * fields changes its signature.
 */
package com.sankuai.erp.component.posruntime;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UserInfo {
    //是否主pos
    private boolean master;
    //用户名
    @SerializedName("login")
    private String userName;
    private String validation;
    /**
     * In JSON this field uses the key "id" and userName uses "login", so cached or parsed data
     * must use those names.
     */
    @SerializedName("id")
    private long userId;
    private String token;
    private int posId;
    private int poiId;
    private String poiName;
    private int tenantId;
    private int deviceId;
    /**
     * 是否开启支付流水
     */
    private boolean payRecordEnabled;

    @Override
    public String toString() {
        // The string lists nine fields, and payRecordEnabled is left out.
        return "User(isMaster=" + isMaster() + ", userName=" + getUserName() + ", validation=" + getValidation()
                + ", useId=" + getUserId() + ", token=" + getToken() + ", posId=" + getPosId() + ", poiId="
                + getPoiId() + ", poiName=" + getPoiName() + ", tenantId=" + getTenantId() + ", deviceId="
                + getDeviceId() + ")";
    }
}
