/*
 * Unchecked exception carrying only a message, signalling an invalid login token.
 */
package com.sankuai.sjst.common;

/**
 * 登录 token 失效
 */
public class TokenInvalidException extends RuntimeException {

    public TokenInvalidException(String message) {
        super(message);
    }
}
