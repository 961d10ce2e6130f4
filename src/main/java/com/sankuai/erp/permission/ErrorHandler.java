/*
 * Callback for permission-check failures, receiving a tag, a message and the throwable.
 */
package com.sankuai.erp.permission;

/**
 * 权限校验出错时的处理
 */
public interface ErrorHandler {

    void onError(String tag, String errorMessage, Throwable throwable);
}
