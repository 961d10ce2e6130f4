/*
 * Unchecked, so it can be thrown through call paths without declaring it.
 */
package com.sankuai.ng.common.network.exception;

/**
 * 接口没有返回响应体。
 */
public class NullResponseException extends RuntimeException {

    public NullResponseException(String message) {
        super(message);
    }
}
