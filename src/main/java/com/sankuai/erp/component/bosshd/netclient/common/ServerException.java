/*
 * Unchecked exception carrying the server's numeric error code alongside the message, read back
 * through getCode.
 */
package com.sankuai.erp.component.bosshd.netclient.common;

/**
 * 服务器积极返回的错误，code为服务器的错误码
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
