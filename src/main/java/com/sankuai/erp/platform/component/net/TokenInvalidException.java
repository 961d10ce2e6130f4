/*
 * Extends IOException, so code that catches IOException also catches this.
 */
package com.sankuai.erp.platform.component.net;

import java.io.IOException;

/**
 * 登录 token 失效
 */
public class TokenInvalidException extends IOException {

    public TokenInvalidException(String message) {
        super(message);
    }
}
