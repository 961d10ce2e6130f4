package com.sankuai.erp.cashier;

/**
 * 网络请求异常处理
 */
public interface ErrorHandler {
    /**
     * @param error         异常
     * @param errormsg      提示信息
     * @param requestSource 重新发起请求所需的数据源
     */
    <T> void handleError(Throwable error, String errormsg, BaseRequestHelper.RequestSource<T> requestSource);
}
