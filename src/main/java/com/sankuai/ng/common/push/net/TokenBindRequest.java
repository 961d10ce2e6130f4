/*
 * An immutable body for binding or unbinding a push token, carrying the token text and an integer
 * application code.
 */
package com.sankuai.ng.common.push.net;

/**
 * 绑定/解绑推送 token 的请求体。
 */
public class TokenBindRequest {

    private final String token;
    private final int applicationName;

    public TokenBindRequest(String token, int applicationName) {
        this.token = token;
        this.applicationName = applicationName;
    }

    public String getToken() {
        return token;
    }

    public int getApplicationName() {
        return applicationName;
    }
}
