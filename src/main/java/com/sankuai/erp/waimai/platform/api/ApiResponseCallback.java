/*
 * Turns a server response or a thrown failure into exactly one outcome for subclasses. A
 * successful response with non-null data goes to onSuccess and then onSuccessPage. A response with
 * no data, a failed response, or an exception while handling it ends in a single onError call
 * carrying an ApiException classified by ErrorType. The three hooks do nothing here, so subclasses
 * override only the ones they need.
 */
package com.sankuai.erp.waimai.platform.api;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.http2.ApiCallback;

/**
 * 接口响应回调，每个http接口安全调用
 *
 */
public class ApiResponseCallback<T> extends ApiCallback<T> {
    private static final String TAG = "ApiCallback";

    /**
     * 处理异常
     */
    public void handleError(Throwable e) {
        // Any throwable passed in is reported as a NETWORK error with the generic network message,
        // whatever its actual type.
        onError(ApiException.builder(e)
                .errorMsg(ErrorType.NETWORK.getErrorMsg())
                .errorType(ErrorType.NETWORK));
    }

    /**
     * 处理响应
     *
     * @param response 响应
     */
    public void handleResponse(ApiResponse<T> response) {
        ApiException exception;
        try {
            if (response.isSuccessful()) {
                T data = response.getData();
                // A null payload is not success even when the response reports success; it falls
                // through to a BUSINESS error with code -400.
                if (data != null) {
                    // 业务成功
                    onSuccess(data);
                    onSuccessPage(data, response.getPageInfo());
                    return;
                }
                // 业务成功但数据为空
                exception = ApiException.builder()
                        .errorType(ErrorType.BUSINESS)
                        .errorCode(-400)
                        .errorMsg(ErrorType.BUSINESS.getErrorMsg());
            } else {
                // 业务失败
                String errorMsg = TextUtils.isEmpty(response.getErrorMsg()) ?
                        ErrorType.BUSINESS.getErrorMsg() :
                        response.getErrorMsg();
                // The server's error code is kept. Its message is used unless it is empty, in
                // which case ErrorType.BUSINESS's default text is used instead.
                exception = ApiException.builder()
                        .errorType(ErrorType.BUSINESS)
                        .errorCode(response.getErrorCode())
                        .errorMsg(errorMsg);
            }
        } catch (Exception e) {
            // 处理结果异常
            Logger2.error(TAG, "execute handle response error", e);
            // Exceptions thrown by the subclass success hooks are also caught here and become
            // CLIENT errors, so onError can follow an onSuccess call that has already started.
            exception = ApiException.builder(e)
                    .errorMsg(ErrorType.CLIENT.getErrorMsg())
                    .errorType(ErrorType.CLIENT);
        }
        onError(exception);
    }

    /**
     * 成功响应
     *
     * @param data 响应内容
     */
    @Override
    public void onSuccess(final T data) {
        // do nothing
    }

    /**
     * 成功响应
     *
     * @param data     内容
     * @param pageInfo 分页
     */
    @Override
    public void onSuccessPage(final T data, final ApiResponse.PageInfo pageInfo) {
        // do nothing
    }

    /**
     * 失败响应
     *
     * @param error 错误
     */
    @Override
    public void onError(final ApiException error) {
        // do nothing
    }
}
