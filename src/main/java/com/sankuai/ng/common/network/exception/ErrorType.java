/*
 * Fixed set of API error categories, each carrying a Chinese message string. In the code shown,
 * ApiExceptionMapper picks only NETWORK or BUSINESS.
 */
package com.sankuai.ng.common.network.exception;

/**
 * 接口错误的分类，决定 ApiExceptionHandler 发出的全局事件。
 */
public enum ErrorType {
    BUSINESS("业务处理失败"),
    NETWORK("网络连接失败，请检查网络"),
    LOGIN_INVALID("登录已失效，请重新登录"),
    PERMISSION_DENIED("没有操作权限"),
    VERSION("版本不兼容，请升级"),
    DISK_FULL("存储空间不足"),
    NEED_BUY("功能未购买"),
    CONFIG_ERROR("配置错误");

    private final String errorMsg;

    ErrorType(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
