package com.sankuai.erp.bind.bean;

/**
 * 登录返回的用户信息
 */
public class UserTO {
    public long id;
    public String login;
    public String validation;
    public String token;
    public int poiId;
    public String poiName;
    public int tenantId;
    public int businessType;

    public UserTO() {
    }

    /**
     * Account id, access token, login name and validation string, as the offline login builds it.
     */
    public UserTO(long id, String token, String login, String validation) {
        this.id = id;
        this.token = token;
        this.login = login;
        this.validation = validation;
    }
}
