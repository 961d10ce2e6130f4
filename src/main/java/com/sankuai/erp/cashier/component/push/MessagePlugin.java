/*
 * Connects the push framework to the server. onReady registers one handler per numeric message
 * type. bindToken2, pullMessages and uploadAckIds call MessageService through ApiManager on the io
 * scheduler and deliver results on the main thread. Each of those three first needs a non-empty
 * login token and a callback set on the message-layer PushManager; before login, pulls and token
 * binding do nothing, while acks report failure. Pulled data is converted and handed to the
 * PullCallback, and ack outcomes go to the AckCallback with the same id list that was sent.
 */
package com.sankuai.erp.cashier.component.push;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.sankuai.erp.cashier.component.net.MessageService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.message.MessageCallback;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.ng.common.push.PushConfig;
import com.sankuai.ng.common.push.PushManager;
import com.sankuai.ng.common.push.bean.PushBean;
import com.sankuai.ng.common.push.pull.AckCallback;
import com.sankuai.ng.common.push.pull.PullCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 推送消息的注册、拉取与确认
 */
public class MessagePlugin implements MessageCallback {
    private static final String TAG = "MessagePlugin--MessageCenter";

    @Override
    public void onReady() {
        //注册自己关心的消息类别
        PushManager.getInstance().registerHandler(String.valueOf(2), new PushMessageHandleUtil.WaimaiOrderHandler());

        PushManager.getInstance().registerHandler(String.valueOf(6), new PushMessageHandleUtil.OnlineBuffetHandler());
        PushManager.getInstance().registerHandler(String.valueOf(10), new PushMessageHandleUtil.SnackQrHandler());

        PushManager.getInstance().registerHandler(String.valueOf(3), new PushMessageHandleUtil.LogUploadHandler());

        //订阅线上支付
        PushManager.getInstance().registerHandler(String.valueOf(9), new PushMessageHandleUtil.OnlinePayHandler());
        //订阅配置更新
        PushManager.getInstance().registerHandler(String.valueOf(14), new PushMessageHandleUtil.ConfigUpdateHandler());
        PushManager.getInstance().registerHandler(String.valueOf(16), new PushMessageHandleUtil.LsPushHandler());
        PushManager.getInstance().registerHandler(String.valueOf(26), new PushMessageHandleUtil.DrinkActivateHandler());
        // The operation-message handler is registered without a type, and only when BRAND_IDENTIFY
        // differs from all four listed identifiers; equals is called on BRAND_IDENTIFY, so it must
        // be non-null here.
        if (!PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equals("LAIQIANKUAI")
                && !PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equals("ZHENZHU")
                && !PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equals("LINNUO")
                && !PosBuildConfig.INSTANCE.BRAND_IDENTIFY.equals("KESHAN")) {
            // 操作提示
            PushManager.getInstance().registerHandler(new PushMessageHandleUtil.OperationMessageHandler());
        }
    }

    @Override
    public void onMessageReceived(String source, PullCallback callback) {

    }

    @Override
    public void bindToken2() {
        // Binding needs a logged-in session; with no login token the push token is never sent.
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getLoginToken())) {
            return;
        }
        // Two PushManager classes are involved: the fully qualified message-layer one gates on its
        // registered callback, while the imported one supplies the push configuration and token.
        if (com.sankuai.erp.message.PushManager.getInstance().getCallback() == null) {
            return;
        }
        PushConfig config = PushManager.getInstance().getPushConfig();
        if (config == null) {
            return;
        }
        String token = config.getToken();
        // Only whether the token is empty shows in the log; its value is masked.
        Logger2.trace(TAG, "bindToken--token--" + (TextUtils.isEmpty(token) ? "empty" : "******"));
        // The ApiResponse is flattened to its data element, so the subscriber sees only a
        // JsonElement; the outcome is only logged and nothing retries the bind.
        ApiManager.getInstance().getPlatformApi(MessageService.class).bindToken(token).flatMap(new Func1<ApiResponse, Observable<JsonElement>>() {
            @Override
            public Observable<JsonElement> call(ApiResponse apiResponse) {
                return toJsonObservable(apiResponse);
            }

            private Observable<JsonElement> toJsonObservable(final ApiResponse<JsonElement> response) {
                return Observable.create(new Observable.OnSubscribe<JsonElement>() {
                    @Override
                    public void call(final Subscriber<? super JsonElement> subscriber) {
                        try {
                            // A null getData is emitted as a null item rather than an error, and
                            // any exception raised while emitting is turned into onError.
                            subscriber.onNext(response.getData());
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                });
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonElement>() {

            @Override
            public void onNext(JsonElement s) {
                Logger2.trace(TAG, "bindToken--onNext");
            }

            @Override
            public void onCompleted() {
                Logger2.trace(TAG, "bindToken--onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger2.trace(TAG, "bindToken--onError", e);
            }
        });
    }

    @Override
    public void pullMessages(Long seq, final PullCallback callback) {
        // Without a callback there is nowhere to deliver results, so no request is made at all.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getLoginToken())) {
            return;
        }
        if (com.sankuai.erp.message.PushManager.getInstance().getCallback() == null) {
            return;
        }
        Logger2.trace(TAG, "pull " + seq);
        ApiManager.getInstance().getPlatformApi(MessageService.class).getPushesMessages(seq)
                .compose(RxTransformers.<ApiResponse<PullResult>>applyIoToMainScheduler()).subscribe(new Subscriber<ApiResponse<PullResult>>() {

            @Override
            public void onNext(ApiResponse<PullResult> response) {
                // A response without data is dropped and the callback is not invoked, so the
                // caller gets no result for that seq; PullResult.convert builds the value the
                // callback receives.
                if (response.getData() != null) {
                    Logger2.trace(TAG, "pull--onNext");
                    callback.onPullResult(response.getData().convert());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and the callback is not told, so any retry depends on
                // whoever schedules the next pull.
                Logger2.trace(TAG, "pull--onError", e);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void uploadAckIds(final List<String> ids, final AckCallback callback) {
        Logger2.trace(TAG, "uploadAckIds " + ids);
        // Unlike pullMessages, a missing token or missing message callback is reported as a failed
        // ack for the whole id list instead of being silent.
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getLoginToken())
                || com.sankuai.erp.message.PushManager.getInstance().getCallback() == null) {
            if (callback != null) {
                callback.onAckResult(ids, false);
            }
            return;
        }
        ApiManager.getInstance().getPlatformApi(MessageService.class).ackMessages(ids)
                .compose(RxTransformers.<ApiResponse<Boolean>>applyIoToMainScheduler()).subscribe(new Subscriber<ApiResponse<Boolean>>() {

            @Override
            public void onNext(ApiResponse<Boolean> response) {
                Logger2.trace(TAG, "uploadAckIds--onNext");
                if (callback != null) {
                    // A null Boolean counts as failure, so a response without data gives
                    // onAckResult(ids, false).
                    callback.onAckResult(ids, response.getData() == null ? false : response.getData().booleanValue());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.trace(TAG, "uploadAckIds--onError", e);
                if (callback != null) {
                    callback.onAckResult(ids, false);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    /**
     * No locally built PushBean is supplied; null is returned for every lastSeq.
     */
    @Override
    public PushBean getPushBean(int lastSeq) {
        return null;
    }
}
