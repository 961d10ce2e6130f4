/*
 * Immutable holder for an authorized account: every field is final and set once by the
 * constructor, and the class exposes only getters.
 */
package com.sankuai.erp.permissionbiz.bean;

/**
 * 授权登录成功的账号
 */
public class User {

    private final long id;
    private final String accessToken;
    private final String login;
    private final String name;
    private final String sessionId;
    private final int poiId;
    private final int tenantId;
    private final String poiName;

    /**
     * Arguments are stored as given, with no null or range checks; poiId and tenantId are adjacent
     * int parameters, so passing them in swapped order compiles without any error.
     */
    public User(long id, String accessToken, String login, String name, String sessionId, int poiId, int tenantId,
                String poiName) {
        this.id = id;
        this.accessToken = accessToken;
        this.login = login;
        this.name = name;
        this.sessionId = sessionId;
        this.poiId = poiId;
        this.tenantId = tenantId;
        this.poiName = poiName;
    }

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPoiId() {
        return poiId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getPoiName() {
        return poiName;
    }
}
