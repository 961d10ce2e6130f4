/*
 * Bundles app and device details and a server environment type for the older setup path. Every
 * value is fixed in the constructor and only read afterwards, because there are no setters.
 */
package com.sankuai.erp.bind;

/**
 * 旧版初始化参数：应用版本、机型、系统版本、渠道和服务端环境类型
 */
@Deprecated
public class BindConfig {

    private String versionCode;
    private String versionName;
    private String model;
    private String sdk;
    private String channel;
    private int baseUrlType;

    /**
     * All six values are stored as given with no checks, so null strings pass straight through to
     * the getters.
     */
    public BindConfig(String versionCode, String versionName, String model, String sdk, String channel, int baseUrlType) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.model = model;
        this.sdk = sdk;
        this.channel = channel;
        this.baseUrlType = baseUrlType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getModel() {
        return model;
    }

    public String getSdk() {
        return sdk;
    }

    public String getChannel() {
        return channel;
    }

    public int getBaseUrlType() {
        return baseUrlType;
    }
}
