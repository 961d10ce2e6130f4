/*
 * Normalizes any failure in the request chain to an ApiException, so downstream handlers see one
 * type.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ErrorType;

import java.io.IOException;

/**
 * 把请求链上的任意异常转成 ApiException：已是 ApiException 的原样返回，IO 异常归为网络错误，其余为业务错误。
 */
final class ApiExceptionMapper {

    private ApiExceptionMapper() {
    }

    static ApiException map(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        ApiException exception = ApiException.builder(throwable);
        // Wrapping an IOException, such as a socket timeout, gives NETWORK. Anything else,
        // including NullResponseException, becomes BUSINESS.
        return exception.errorType(throwable instanceof IOException ? ErrorType.NETWORK : ErrorType.BUSINESS);
    }
}
