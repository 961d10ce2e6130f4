// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.network.errorhanding;

/**
 * An error answered by the sign-in server, with its code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final String errorMsg;

    public ServerException(int code, String errorMsg) {
        super(errorMsg);
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
