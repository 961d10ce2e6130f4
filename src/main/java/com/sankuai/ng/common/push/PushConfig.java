/*
 * Immutable holder of one token string, fixed at construction. It may be null.
 */
package com.sankuai.ng.common.push;

/**
 * 推送通道的当前配置：宿主向服务端绑定的 token。
 */
public class PushConfig {

    private final String token;

    public PushConfig(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
