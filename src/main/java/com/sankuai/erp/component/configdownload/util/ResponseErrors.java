/*
 * Builds an ApiResponse.Error from a code and message, or returns null when the code equals
 * successCode, which is 200 unless reassigned.
 */
package com.sankuai.erp.component.configdownload.util;

import com.sankuai.erp.common.http.ApiResponse;

import org.jetbrains.annotations.Nullable;

/**
 * 服务端响应错误信息的一个小工厂.
 */
public class ResponseErrors {

    public static int successCode = 200;

    /**
     * Throws so that even reflective construction fails; the class has only static members.
     */
    private ResponseErrors() {
        // cannot instantiate this
        throw new UnsupportedOperationException();
    }

    @Nullable
    public static ApiResponse.Error createError(int code, String message) {
        if (code != successCode) {
            ApiResponse.Error error = new ApiResponse.Error();
            error.setCode(code);
            error.setMessage(message);
            return error;
        } else {
            return null;
        }
    }

}
