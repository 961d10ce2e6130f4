/*
 * Single-method interface through which errors are passed on as a Throwable.
 */
package mt.protectinl.utils;

/**
 * 接收保护模块内部错误的回调。
 */
public interface ErrorCallback {

    void onError(Throwable throwable);
}
