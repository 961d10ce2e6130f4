/*
 * Static facade over ExceptionMapper. register maps a Throwable class either to a full
 * ApiException.Info or to just an ErrorType. handleException then converts any throwable using
 * those mappings. It keeps no state of its own and cannot be instantiated.
 */
package com.sankuai.erp.common.http;

import com.sankuai.erp.sdk.http2.ExceptionMapper;

/**
 * 异常中心：把任意异常转换为 ApiException，映射关系登记在 ExceptionMapper 中
 */
public class ExceptionCenter {

    private ExceptionCenter() {
    }

    public static ApiException handleException(Throwable t) {
        return ExceptionMapper.handleException(t);
    }

    public static void register(Class<? extends Throwable> trClazz, ApiException.Info info) {
        ExceptionMapper.registerInfo(trClazz, info);
    }

    public static void register(Class<? extends Throwable> trClazz, ErrorType errorType) {
        ExceptionMapper.registerType(trClazz, errorType);
    }

    /**
     * 网络类错误（连接失败、超时等）
     */
    public static boolean isHttpError(Throwable throwable) {
        return ExceptionMapper.isNetworkError(throwable);
    }
}
