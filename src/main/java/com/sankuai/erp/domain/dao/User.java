/*
 * Carries one cashier account as a plain bean: its identity, store and device data, login name,
 * password, token and validation string. It has no logic beyond accessors and toString.
 */
package com.sankuai.erp.domain.dao;

/**
 * 收银员账号（本地服务 /account/updateInfo 的请求体）
 */
public class User {

    /**
     * 账号 id
     */
    private long id;

    /**
     * 租户 id
     */
    private int tenantId;

    /**
     * 门店 id
     */
    private int poiId;

    /**
     * 门店名称
     */
    private String poiName;

    /**
     * 收银机编号
     */
    private String posId;

    /**
     * 登录账号
     */
    private String login;

    /**
     * 姓名
     */
    private String name;

    /**
     * 密码（只在修改时发送）
     */
    private String password;

    /**
     * 登录令牌
     */
    private String token;

    /**
     * 校验串
     */
    private String validation;

    /**
     * A primitive long, while tenantId and poiId are primitive ints, so all three read as 0 when
     * unset, never null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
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

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Per the field note, set this only when the password is being changed, and leave it null
     * otherwise.
     */
    public void setPassword(String password) {
        this.password = password;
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


    @Override
    public String toString() {
        return "User{" + "id=" + id + ", " + "tenantId=" + tenantId + ", " + "poiId=" + poiId + ", " + "poiName=" + poiName + ", " + "posId=" + posId + ", " + "login=" + login + ", " + "name=" + name + ", " + "password=" + password + ", " + "token=" + token + ", " + "validation=" + validation + "}";
    }
}
