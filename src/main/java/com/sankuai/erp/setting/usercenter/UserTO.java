/*
 * Plain mutable holder for the current user's identity, credentials and store and register
 * placement. Each field has a plain getter and setter with no validation, so unset fields keep
 * Java's defaults of zero or null.
 */
package com.sankuai.erp.setting.usercenter;

/**
 * 当前登录用户：账号、令牌、门店与收银机
 */
public class UserTO {
    /**
     * The id is a long, while poiId and tenantId below are ints.
     */
    private long id;
    private String login;
    private String token;
    private String validation;
    /**
     * poiId and tenantId read 0 until set, and nothing here tells an unset value from a real zero.
     */
    private int poiId;
    private String poiName;
    /**
     * posId is a String, unlike the numeric store and tenant ids.
     */
    private String posId;
    private int tenantId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
