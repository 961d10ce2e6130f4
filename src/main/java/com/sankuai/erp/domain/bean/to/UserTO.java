/*
 * Holds the user returned by login: a numeric user id, tenant and store ids as strings, the
 * account name and the display name. It is a plain mutable bean with a toString that prints every
 * field.
 */
package com.sankuai.erp.domain.bean.to;

/**
 * 本地服务登录结果（/account/login）：用户 id、租户、门店、账号、姓名
 */
public class UserTO {

    /**
     * This is a primitive long, so a missing id reads as 0 rather than null, and 0 cannot be told
     * apart from a real id of 0.
     */
    private long id;
    private String tenantId;
    private String poiId;
    private String login;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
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

    @Override
    public String toString() {
        return "UserTO{id=" + id + ", tenantId=" + tenantId + ", poiId=" + poiId + ", login=" + login
                + ", name=" + name + "}";
    }
}
