/*
 * A plain holder for a tenant id, emid and URL. The SerializedName annotations pin the JSON keys,
 * so renaming the Java fields would not change the serialized form.
 */
package com.sankuai.erp.message;

import com.google.gson.annotations.SerializedName;

public class PushServerConfig {
    @SerializedName("tenantId")
    private String tenantId;

    @SerializedName("emid")
    private String emid;

    @SerializedName("url")
    private String url;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getEmid() {
        return emid;
    }

    public void setEmid(String emid) {
        this.emid = emid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
