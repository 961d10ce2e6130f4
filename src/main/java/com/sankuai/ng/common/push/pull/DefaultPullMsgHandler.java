/*
 * Implements the pull handler on top of PullApi. Each call reads the application name from
 * PushManager's config, sends one request, and hands the decoded PullResult2 or ack outcome to the
 * caller. The two blocking methods check the transport status, the body and the business status in
 * turn. The other two go through ObservableApiTransformer and an ApiObserver, whose onNext and
 * onError take the place of those checks.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.rx.ApiObserver;
import com.sankuai.ng.common.network.rx.ObservableApiTransformer;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.PushManager;
import com.sankuai.ng.common.push.bean.PullResult2;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.net.AckRequest;
import com.sankuai.ng.common.push.net.RmsApiProvider;
import com.sankuai.ng.retrofit2.Response;

import java.text.MessageFormat;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * pullMessage and pullByBusinessType block on execute() and must run off the main thread.
 * pullWithUnionId and ackMessages subscribe asynchronously and return at once. Every failure other
 * than a failed ack is only logged, and no callback reports it.
 */
public class DefaultPullMsgHandler implements PullHandler {
    private static final String TAG = "xpushDefaultPullMsgHandler";

    @Override
    public void pullMessage(Long lastTime, final PullCallback callback) {
        try {
            // The lastTime value goes straight into the query; InstructionsPollingProcessor passes
            // 0L. If the config or app info is null, the getter chain throws, and the catch below
            // absorbs it.
            Response<ApiResponse2<PullResult2>> apiCall = RmsApiProvider.getPullApi().pullByLastTime(lastTime, PushManager.getInstance().getConfig().getAppInfo().getApplicationName()).execute();
            // body() is read again just below, so this null check has to come before the
            // unwrapping.
            if (apiCall == null || !apiCall.isSuccessful() || apiCall.body() == null) {
                PushLogger.log(TAG, "pullMessage failed");
                return;
            }
            ApiResponse2<PullResult2> apiResponse = apiCall.body();
            // A business failure and a success without data are both dropped, so the callback only
            // ever receives a non-null result.
            if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                PushLogger.warn(TAG, "pullMessage failed");
                return;
            }
            // The callback is not null-checked here. A null callback raises a
            // NullPointerException, which the catch below logs.
            callback.onPullResult(apiResponse.getData());
        } catch (Throwable throwable) {
            // Catching Throwable keeps any error, including one thrown by the callback itself,
            // from reaching the caller.
            PushLogger.warn(TAG, "pullMessage Exception:", throwable);
        }
    }

    @Override
    public PullResult2 pullByBusinessType(int businessType) {
        // This stays null unless every check below passes, so null is the only failure signal the
        // caller gets.
        PullResult2 pullResult = null;
        try {
            Response<ApiResponse2<PullResult2>> apiCall = RmsApiProvider.getPullApi().pullByBusinessType(PushManager.getInstance().getConfig().getAppInfo().getApplicationName(), businessType).execute();
            if (apiCall == null || !apiCall.isSuccessful() || apiCall.body() == null) {
                PushLogger.log(TAG, "pullByBusinessType failed");
            } else {
                ApiResponse2<PullResult2> apiResponse = apiCall.body();
                if (!apiResponse.isSuccess() || apiResponse.getData() == null) {
                    PushLogger.warn(TAG, "pullByBusinessType failed");
                } else {
                    pullResult = apiResponse.getData();
                }
            }
        } catch (Throwable throwable) {
            PushLogger.warn(TAG, "pullByBusinessType Exception:", throwable);
        }
        if (pullResult != null) {
            // Marks the result as targeted. In InstructionsPollingProcessor that flag stops
            // dispatchResult from replacing the poll interval with the server's value.
            pullResult.setTargetedPull(true);
        }
        return pullResult;
    }

    @Override
    public void pullWithUnionId(String unionId, final PullCallback callback) {
        // The unionId travels as a request header rather than a query parameter. Results are
        // delivered on the scheduler returned by Schedulers.b().
        RmsApiProvider.getPullApi().pullByUnionId(PushManager.getInstance().getConfig().getAppInfo().getApplicationName(), unionId)
                .compose(ObservableApiTransformer.<PullResult2>observableTransformer())
                .observeOn(Schedulers.b())
                .subscribe(new ApiObserver<PullResult2>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(PullResult2 pullResult2) {
                        // With a null callback the pulled result is only logged and is not
                        // delivered anywhere.
                        if (callback == null) {
                            PushLogger.warn(TAG, "pullWithUnionId callbask is null");
                            return;
                        }
                        callback.onPullResult(pullResult2);
                    }

                    @Override
                    public void onError(ApiException e) {
                        PushLogger.log(TAG, "pullWithUnionId failed ", e);
                    }
                });
    }

    @Override
    public void ackMessages(final List<String> ids, final AckCallback callback) {
        // The same ids list given here is handed back to onAckResult on both success and failure,
        // so the callback can match the outcome to exactly the batch it sent.
        AckRequest ackRequest = new AckRequest(ids, PushManager.getInstance().getConfig().getAppInfo().getApplicationName());
        RmsApiProvider.getPullApi().ackMessages(ackRequest)
                .compose(ObservableApiTransformer.<Object>observableTransformer())
                .observeOn(Schedulers.b())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Without a callback, a success is only logged.
                        if (callback == null) {
                            PushLogger.log(TAG, MessageFormat.format("ack messages success :{0} , callback is null", ids));
                            return;
                        }
                        // Success is reported for the whole batch at once; there is no result for
                        // each id.
                        callback.onAckResult(ids, true);
                        PushLogger.log(TAG, MessageFormat.format("ack messages success :{0}", ids));
                    }

                    @Override
                    public void onError(ApiException e) {
                        PushLogger.log(TAG, MessageFormat.format("ack messages failed:{0}", e));
                        // Failure passes the same ids with false, so the caller can keep them
                        // pending.
                        if (callback != null) {
                            callback.onAckResult(ids, false);
                        }
                    }
                });

    }
}
