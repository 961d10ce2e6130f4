package com.sankuai.erp.framework.util;

import com.sankuai.erp.common.http.ApiResponse;

/**
 * 与 {@link ApiResponse} 相关的工具
 *
 * 本类内部所有方法完全安全
 *
 */
public class ApiErrors {
    /**
     * Throws so that even reflective instantiation fails.
     */
    private ApiErrors() {
        throw new UnsupportedOperationException();
    }

    /**
     * 创建 {@link ApiResponse.Error}
     * <p>
     * {@link ApiResponse.Error} 可能返回空，表示本次请求没有错误信息
     * 即：表示成功
     *
     * @param code    请求状态码
     * @param message 错误描述
     * @return 正常情况下，返回空；返回非空表示错误信息
     */
    @org.jetbrains.annotations.Nullable
    public static ApiResponse.Error 创建错误实体(int code, String message) {

        // Only exactly 200 means success. Every other code, other 2xx included, yields an Error.
        if (code == 200) {
            return null;
        }

        ApiResponse.Error error = new ApiResponse.Error();

        error.setCode(code);
        error.setMessage(message);

        return error;
    }
}
