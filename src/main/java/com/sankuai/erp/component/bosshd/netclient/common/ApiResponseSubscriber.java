/*
 * Rx observer base that turns API replies into onSuccess or onFailure calls for a screen. onNext
 * hands each reply to handleResponse, which hides the loading indicator and calls onSuccess on a
 * successful reply. Otherwise it wraps the code and message in a ServerException and sends it
 * through onError, so server and transport errors share one path. The callbacks touch the view, so
 * streams should be composed with applySchedulers to deliver results on the main thread.
 */
package com.sankuai.erp.component.bosshd.netclient.common;

import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.mvpbase.MvpView;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.lang.ref.WeakReference;

import rx.Observer;
import rx.Observable;

/**
 * 连接服务器并指定回调和处理线程
 */
public abstract class ApiResponseSubscriber<T extends BossApiResponse> implements Observer<T> {

    private static final String TAG = BossApiResponse.class.getSimpleName();
    /**
     * Weak so a pending request does not keep the screen alive; once the view is gone or not
     * alive, replies and errors are dropped with no callback.
     */
    private WeakReference<MvpView> viewRef;

    /**
     * 接收到服务器响应的数据
     *
     * @param response 响应数据
     */
    protected abstract void onSuccess(final T response);

    /**
     * 接收到服务器的积极错误响应
     *
     * @param response 错误信息,如果是服务器积极返回的错误数据,那么response != null
     */
    protected abstract void onFailure(BossApiResponse response);

    public ApiResponseSubscriber(MvpView view) {
        viewRef = new WeakReference<MvpView>(view);
    }

    //处理服务器响应数据
    public void handleResponse(T response) {
        if (!isViewAlive() || response == null) {
            return;
        }
        MvpView view = viewRef.get();
        view.dismissLoading();
        if (response != null && response.isSuccess()) {
            onSuccess(response);
        } else {
            // The mapped text fills only a null error; for an unlisted code it is "", so the
            // exception message falls back to getMsg.
            String error = ResponseErrorMessages.getErrorMessage(response);
            if (response.getError() == null) {
                response.setError(error);
            }
            ServerException e = new ServerException(response.getCode(),
                    TextUtils.isEmpty(response.getError()) ? response
                            .getMsg() : response.getError());
            onError(e);
        }
    }

    //处理错误，包括自定义的服务器返回的错误，例如403等
    @Override
    public void onError(Throwable e     ) {
        try {
            if (!isViewAlive()) {
                return;
            }
            SdkLog.error(TAG, "", e);
            MvpView view = viewRef.get();
            view.dismissLoading();
            BossApiResponse response = null;
            if (e instanceof ServerException) {
                ServerException exception = (ServerException) e;
                // A 403 shows the permission dialog and returns without calling onFailure.
                if (exception.getCode() == 403) {
                    viewRef.get().showPerMissionDialog();
                    return;
                }
                response = new BossApiResponse(exception.getCode(), null, exception.getMessage(), true);
                SdkLog.error(TAG, exception.getMessage());
            } else {
                SdkLog.error(TAG, e.getMessage(), e);
                // Any other throwable, such as a network failure, becomes code -1 with a generic
                // message.
                response = new BossApiResponse(-1, null, "服务器异常,请检查你的网络连接是否正常，然后重试", true);
            }
            onFailure(response);
        } catch (Exception exception) {
            SdkLog.error(TAG, "", exception);
        }

    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T response) {
        handleResponse(response);
    }

    private boolean isViewAlive() {
        return viewRef != null && viewRef.get() != null && viewRef.get().isAlive();
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
