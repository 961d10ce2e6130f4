/*
 * Holds a login outcome: the account id, token, login name and session id come from the
 * constructor, while store id, store name, tenant id and user type are filled in afterwards
 * through the public fields.
 */
package com.sankuai.erp.permissionbiz.bean;

public class LoginResult {
    public long bizAcctId;

    public String accessToken;

    public String login;


    public String sessionId;

    /**
     * 门店poiId
     */
    public int poiId;

    /**
     * 门店名
     */
    public String poiName;
    /**
     * 客户tenantId
     */
    public int tenantId;

    public int userType;


    public LoginResult(final long bizAcctId, final String accessToken, final String login, final String sessionId) {
        this.bizAcctId = bizAcctId;
        this.accessToken = accessToken;
        this.login = login;
        this.sessionId = sessionId;
    }


}
