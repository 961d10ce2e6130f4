/*
 * Wraps three cloud calls for buffet messages (listing, confirming and loading detail) and turns
 * each Rx result into an ApiCallback success or error. Each call does its network work on the io
 * scheduler and delivers to the callback on the Android main thread. A transport failure reaches
 * the callback as an ApiException whose cause is the original throwable. A response that is not
 * successful becomes an ApiException carrying the server's error code and message. One lazily
 * created instance serves all callers.
 */
package com.sankuai.erp.module.buffet;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.module.buffet.bean.BuffetMessageConfirmResp;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.erp.module.buffet.bean.MessageListParams;
import com.sankuai.erp.module.buffet.net.BuffetServiceProvider;
import com.sankuai.erp.module.buffet.net.RxBuffetCloudService;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.module.buffet.util.SdkPrefix;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.text.MessageFormat;

import rx.Subscriber;

/**
 * @Desc 查询消息，确认消息
 */
public class BuffetMessagePresenter {

    public static final String TAG = SdkPrefix.withPrefix("BuffetMessagePresenter");
    private static BuffetMessagePresenter instance_;
    /**
     * Taken from BuffetServiceProvider once, when the singleton is built, and reused for every
     * request.
     */
    private RxBuffetCloudService cloudService_ = BuffetServiceProvider.getCloudService();

    /**
     * Locks on the class on every call, so concurrent first calls still create only one instance.
     */
    public static BuffetMessagePresenter getInstance() {
        synchronized (BuffetMessagePresenter.class) {
            if (instance_ == null) {
                instance_ = new BuffetMessagePresenter();
            }
            return instance_;
        }
    }

    /**
     * 消息列表查询
     *
     * @param params   查询参数
     * @param callback 消息回调
     */
    public <T> void queryMessageList(MessageListParams params, final ApiCallback<T> callback) {
        // The store is the poiId from UserInfoManager at call time, and the paging and status
        // filters come straight from params, which must not be null.
        cloudService_.getBuffetMessageLst(UserInfoManager.getInstance().getPoiId(),
                params.pageNo, params.pageSize, params.status)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<BuffetMsgListApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error(TAG, MessageFormat.format("获取消息列表数据失败,e = {0}", e.getMessage()));
                        // No error code is set on this exception; the original throwable can only
                        // be reached through getCause.
                        ApiException exception = new ApiException();
                        exception.initCause(e);

                        callback.onError(exception);
                    }

                    @Override
                    public void onNext(BuffetMsgListApiResponse msgListApiResponse) {
                        handleResponse(msgListApiResponse);
                    }

                    public void handleResponse(BuffetMsgListApiResponse msgListApiResponse) {
                        // On a null body the caller gets onSuccess(null), which shows an empty list.
                        if (msgListApiResponse == null) {
                            Logger2.trace(TAG, "接单列表数据为null");
                            callback.onSuccess(null);
                            return;
                        }
                        // The cast to T is unchecked because of erasure, so a callback typed for
                        // anything but BuffetMsgListApiResponse fails only where its own code uses
                        // the value.
                        callback.onSuccess((T) msgListApiResponse);
                    }
                });
    }

    /**
     * 消息确认
     *
     * @param messageId 消息ID
     * @param status    消息状态
     * @param callback  回调
     */
    public <T> void confirmMessage(long messageId, int status, final ApiCallback callback) {
        // Sends the message id and new status for the current poiId; on success onSuccess receives
        // the BuffetMessageConfirmResp from getData.
        cloudService_.messageConfirmObserve(UserInfoManager.getInstance().getPoiId(), messageId, status, "")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<ApiResponse<BuffetMessageConfirmResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = new ApiException();
                        exception.initCause(e);

                        callback.onError(exception);
                    }

                    @Override
                    public void onNext(ApiResponse<BuffetMessageConfirmResp> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<BuffetMessageConfirmResp> response) {
                        // Success and failure are both read from the response body, so a rejection
                        // by the server arrives through onNext, not onError.
                        if (response.isSuccessful()) {

                            callback.onSuccess(response.getData());
                        } else {
                            // No cause is attached because there is no throwable here, only the
                            // server's error code and message.
                            ApiException exception = new ApiException();
                            exception.errorCode(response.getErrorCode()).errorMsg(response.getErrorMsg());

                            callback.onError(exception);
                        }
                    }
                });
    }

    /**
     * 消息详情
     *
     * @param messageId 消息ID
     * @param callback  回调
     */
    public <T> void loadDetail(long messageId, final ApiCallback callback) {
        // Only the message id is sent, with no poiId; on success the callback receives the
        // BuffetMessageTO from getData.
        cloudService_.getWctDetail(messageId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Subscriber<ApiResponse<BuffetMessageTO>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.trace("获取详情失败");
                        ApiException exception = new ApiException();
                        exception.initCause(e);
                        callback.onError(exception);
                    }

                    @Override
                    public void onNext(ApiResponse<BuffetMessageTO> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<BuffetMessageTO> response) {
                        // Same split as in confirmMessage: a successful response yields its data,
                        // and any other response turns the server's code and message into an
                        // ApiException.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.getData());
                        } else {
                            ApiException exception = new ApiException();
                            exception.errorCode(response.getErrorCode()).errorMsg(response.getErrorMsg());

                            callback.onError(exception);
                        }
                    }
                });
    }
}
