/*
 * Manages shift-handover ("rota") server calls through one lazily created shared instance, with
 * results going back to the UI through ErpCallback. Most operations build a Flowable from RotaApi
 * (via getApiStrict), unwrap the server envelope with ApiResponseTransformer.handleResult, switch
 * to the Android main thread, and hand the value or an ApiException-wrapped error to the callback.
 * The freeze, shift, overview and history-detail operations instead make blocking thrift calls
 * through ResponseCenter.executeThriftCall. Their *Async wrappers place those calls inside a
 * BaseErpCallable handed to RxAsyncUtils.asyncCall. The only state the class touches is one
 * default SharedPreferences key of frozen user ids: recoverFreezeRota reads it, asks the server to
 * recover those users, and clears it once the server confirms.
 */
package com.sankuai.erp.component.rota.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaDetailResponse;
import com.sankuai.erp.component.rota.bean.RotaFilter;
import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaFreezeReqThrift;
import com.sankuai.erp.component.rota.bean.RotaFreezeRespThrift;
import com.sankuai.erp.component.rota.bean.RotaHistoryItemTO;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaOverviewTO;
import com.sankuai.erp.component.rota.bean.RotaPageTO;
import com.sankuai.erp.component.rota.bean.RotaPrintInfo;
import com.sankuai.erp.component.rota.bean.RotaShiftReqThrift;
import com.sankuai.erp.component.rota.bean.UserIdsTOThrift;
import com.sankuai.erp.framework.business.export.impl.BaseErpCallable;
import com.sankuai.erp.framework.util.ThriftResponseConverter;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.lshttp.ApiResponseTransformer;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Subscription;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no instance fields, so the shared instance carries no per-request state, and the same
 * object can start several requests at once.
 */
public class RotaModel {
    /**
     * Tag for every Logger2.trace call and every RotaLogBuilder entry in this class, so all of
     * this model's log lines can be filtered together.
     */
    private static final String LOG_TAG = "RotaModel_LOG";

    /**
     * Preference key holding the frozen users' ids as a JSON array. It is written as an empty
     * string once recovery succeeds.
     */
    public static final String KEY_SP_ROTA_FREEZE_USERID = "KEY_SP_ROTA_FREEZE_USERID";
    public static final String SHIFT_TYPE = "shift";
    /**
     * 240 seconds = 4 minutes. It is passed to q in loadUnCheckoutOrderCount2, recoverRota2,
     * loadHistoryRotaList2, loadHistoryRotaPrintInfo2 and getRotaCacheBO2.
     */
    private static final int TIMEOUT_SECONDS = 240; // 交班请求时间设为4min

    /**
     * The single shared instance, created on first call.
     */
    public static RotaModel getInstance() {
        // The first call loads SingletonHolder, which constructs the instance. Every later call
        // returns that same object.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private RotaModel() {
    }

    /**
     * 获取冻结交班用户id
     */
    private List<Integer> getFreezeUserIds(Context context) {
        // This is the same default preference file that clearFreezeUserIds writes, so a read and a
        // clear here act on one stored value.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored value is a JSON array of integer user ids. Parsing may give null, so callers
        // must check for both null and an empty list.
        String freezeUserIdsJson = sharedPreferences.getString(KEY_SP_ROTA_FREEZE_USERID, "");
        // Gson is created per call. This is cheap enough for a read that runs only when recovery
        // is attempted.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type Integer, which erasure would
        // otherwise lose. For example, a stored "[3,7]" parses to the list [3, 7]. The empty
        // default string parses to null rather than to an empty list. A value that is not a JSON
        // array of integers throws, and recoverFreezeRota catches that.
        List<Integer> userIds = gson.fromJson(freezeUserIdsJson, new TypeToken<List<Integer>>() {
        }.getType());
        // Logs the raw stored string. If parsing throws, this line is not reached.
        Logger2.trace(LOG_TAG, "读取交班冻结用户ID " + freezeUserIdsJson);
        // May return null, for example when the key is absent or cleared. Callers must not iterate
        // the list without checking it first.
        return userIds;
    }

    /**
     * 清除冻结交班用户id
     */
    private void clearFreezeUserIds(Context context) {
        // The try also covers fetching the preferences, so a failure at any point before apply
        // leaves the stored ids unchanged.
        try {
            SharedPreferences.Editor sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The stored value equals the default passed to getString, so a cleared key reads back
            // the same as one that was never written.
            sharedPreferences.putString(KEY_SP_ROTA_FREEZE_USERID, "");
            // apply() writes in the background and reports no result. Any failure here is
            // swallowed, and the ids may then be recovered again on a later call.
            sharedPreferences.apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * 恢复冻结交班（如果有的话）
     */
    public void recoverFreezeRota(final Context context) {
        // A malformed stored value or any other exception is only logged here. Nothing propagates
        // to the caller, and no recovery request is sent.
        try {
            // Reads the preferences synchronously on the caller's thread before any network work
            // starts.
            final List<Integer> userIds = getFreezeUserIds(context);
            // With no stored ids there is nothing to recover, so no network request is made.
            if (userIds == null || userIds.isEmpty()) {
                Logger2.trace(LOG_TAG, "恢复冻结班次 id是空，不需要操作");
                return;
            }
            // recoverRota2 applies the 240-second timeout. Its callback runs on the main thread,
            // so clearFreezeUserIds and the logging in both branches run there.
            recoverRota2(userIds, new ErpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // Clear the stored ids only after the server confirms recovery. On error they
                    // stay, so the next call to recoverFreezeRota retries the same users.
                    clearFreezeUserIds(context);
                    Logger2.trace(LOG_TAG, "恢复冻结班次 success");
                    // Writes a structured log entry naming the operation and a success text,
                    // alongside the plain trace line above.
                    RotaLogBuilder.create()
                            .setTag(LOG_TAG)
                            .setMethodName("recoverRota")
                            .setResult("恢复冻结班次")
                            .logPrint();
                }

                @Override
                public void onError(ApiException e) {
                    // The stored ids are not touched on this path. A timeout, a network error and
                    // a server rejection all arrive here as one ApiException.
                    Logger2.trace(LOG_TAG, "恢复冻结班次 error");
                    RotaLogBuilder.create()
                            .setTag(LOG_TAG)
                            .setMethodName("recoverRota")
                            .setException(e)
                            .logPrint();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously before or while starting the request, such as
            // a JSON parse failure. getMessage may be null, and then the log shows "null".
            Logger2.trace(LOG_TAG, "启动恢复冻结班次出错 " + e.getMessage());
        }
    }

    /**
     * 发送印交班
     */
    public void printRota2(RotaPrintInfo rotaPrintInfo, final String type) {
        // MessageFormat puts type in place of {0}.
        Logger2.trace(LOG_TAG, MessageFormat.format("开始发送印交班模块{0}类型的单据...", type));
        // The catch only handles a NullPointerException raised while the chain is built or
        // subscribed. Request and server failures arrive in onError instead. Any other runtime
        // exception reaches the caller.
        try {
            // Unlike the callback-based requests, there is no timeout here and no callback: the
            // outcome is only logged, and the caller learns nothing about success or failure.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .printRota(rotaPrintInfo, type)
                    .compose(ApiResponseTransformer.<Boolean>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<Boolean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Unbounded demand. Without a request the subscriber never receives
                            // onNext.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Boolean data) {
                            // The Boolean payload is not inspected, so a false result is logged as
                            // success too.
                            Logger2.trace(LOG_TAG, MessageFormat.format("发送交班模块{0}类型的打印单据成功", type));
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Logs the throwable itself, then a trace line naming the document
                            // type so the failure can be matched to the print request.
                            Logger2.error(t);
                            Logger2.trace(LOG_TAG, MessageFormat.format("发送交班模块{0}类型的打印单据失败", type));
                        }

                        // Nothing to do, because each print request yields a single value handled
                        // in onNext.
                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 交班概览
     */
    public void getRotaOverviewAsync(final long rotaId, ErpCallback erpCallback) {
        // Raw ErpCallback, so the overview object is passed to it without a type check.
        RxAsyncUtils.asyncCall(new BaseErpCallable<RotaOverviewTO>() {
            // Runs the blocking thrift call inside the callable that RxAsyncUtils.asyncCall
            // receives together with erpCallback.
            @Override
            public RotaOverviewTO doInBackground() throws ApiException {
                return queryOverview();
            }

            // An extra public method on the anonymous callable. Only doInBackground calls it.
            public RotaOverviewTO queryOverview() throws ApiException {
                // Synchronous call. An ApiException from it propagates out of doInBackground.
                return RotaModel.this.fetchRotaOverview(rotaId);
            }
        }, erpCallback);
    }

    /**
     * 获取未结账订单数量
     */
    public void loadUnCheckoutOrderCount2(final ErpCallback<Integer> callback) {
        // Same request shape as recoverRota2, loadHistoryRotaList2, loadHistoryRotaPrintInfo2 and
        // getRotaCacheBO2. If the caught NullPointerException occurs, the callback is never
        // invoked, so a caller waiting on it gets no answer.
        try {
            // timeout is applied before handleResult. If no response arrives within 240 seconds,
            // RxJava signals a TimeoutException, which reaches onError below.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .loadUnCheckoutOrderCount()
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .compose(ApiResponseTransformer.<Integer>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<Integer>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests unbounded demand so the single result is delivered as soon
                            // as it arrives. Without this call onNext would never run.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Integer data) {
                            // Called on the main thread because of observeOn, so the callback may
                            // update views directly.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Every failure is wrapped in ApiException so callers handle a single
                            // error type.
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 冻结班次
     */
    public void freezeRotaAsync(final long rotaId, final List<Integer> userIds, ErpCallback<List<RotaDetailResponse>> erpCallback) {
        // The freeze call runs as a blocking thrift request inside the callable. Its result is the
        // list of detail records, not the raw response.
        RxAsyncUtils.asyncCall(new BaseErpCallable<List<RotaDetailResponse>>() {
            @Override
            public List<RotaDetailResponse> doInBackground() throws ApiException {
                // Delegates to the helper below so that null handling stays in one place.
                return queryFreezeDetails();
            }

            public List<RotaDetailResponse> queryFreezeDetails() throws ApiException {
                // Blocks until the thrift call finishes. An ApiException thrown by freezeRota2
                // propagates out of doInBackground.
                RotaFreezeRespThrift resp = RotaModel.this.freezeRota2(rotaId, userIds);
                // A null response becomes an empty list, so the callback is not handed a null for
                // that case.
                return  resp != null ? resp.getRotaFreezeTOs() : Collections.<RotaDetailResponse>emptyList();
            }
        }, erpCallback);
    }

    /**
     * 加载历史班次详情
     */
    public void loadHistoryRotaDetailAsync(final String id, final List<Integer> userIds, ErpCallback<List<RotaDetailResponse>> erpCallback) {
        // Structured like freezeRotaAsync but looks up a past rota by its string id.
        RxAsyncUtils.asyncCall(new BaseErpCallable<List<RotaDetailResponse>>() {
            @Override
            public List<RotaDetailResponse> doInBackground() throws ApiException {
                // Uses the same helper name as in freezeRotaAsync, but calls
                // loadHistoryRotaDetail2 instead of freezeRota2.
                return queryFreezeDetails();
            }

            public List<RotaDetailResponse> queryFreezeDetails() throws ApiException {
                // Any ApiException from the history lookup propagates out of doInBackground.
                RotaFreezeRespThrift resp = RotaModel.this.loadHistoryRotaDetail2(id, userIds);
                // Same null handling as freezeRotaAsync: a null response gives an empty list.
                return resp != null ? resp.getRotaFreezeTOs() : Collections.<RotaDetailResponse>emptyList();
            }
        }, erpCallback);
    }

    /**
     * 恢复班次
     */
    public void recoverRota2(List<Integer> userIds, final ErpCallback<Boolean> callback) {
        // Called by recoverFreezeRota with the stored ids. The ids list is passed to the API as
        // given and is not checked here.
        try {
            // Uses the 240-second timeout, so a recovery request that hangs still ends in onError
            // instead of leaving the stored ids waiting forever.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .recoverRota(userIds)
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .compose(ApiResponseTransformer.<Boolean>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<Boolean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Boolean data) {
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Wraps every failure, including timeouts and server rejections, in an
                            // ApiException, as the other callback-based requests do.
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 交班
     */
    public void shiftRotaAsync(final boolean isPrint, final boolean isPrintDishCategory, final long overviewRotaId, final long currentRotaId,
                               final List<Integer> selectedPosUsers, final Map<Integer, List<Long>> userIdBillIds, ErpCallback<RotaFinishInfoTO> erpCallback) {
        // Wraps the blocking shiftRota2 call. The map gives the bill ids to include for each
        // selected user.
        RxAsyncUtils.asyncCall(new BaseErpCallable<RotaFinishInfoTO>() {
            @Override
            public RotaFinishInfoTO doInBackground() throws ApiException {
                // Whatever queryShift returns is the result of the shift, or it throws an
                // ApiException.
                return queryShift();
            }

            public RotaFinishInfoTO queryShift() throws ApiException {
                // Arguments are passed in shiftRota2's order (rota ids first, then the print
                // flags), which differs from this method's parameter order.
                return RotaModel.this.shiftRota2(overviewRotaId, currentRotaId, isPrint, isPrintDishCategory, selectedPosUsers, userIdBillIds);
            }
        }, erpCallback);
    }

    /**
     * 加载历史班次数据列表
     */
    public void loadHistoryRotaList2(final RotaFilter filter, final ErpCallback<RotaPageTO<RotaHistoryItemTO>> callback) {
        // filter must be non-null. A null filter throws inside the try, is caught and logged, and
        // the callback is then never called.
        try {
            // Sends the filter's start time, end time, page number and page size unchanged. The
            // callback receives one page of history items.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .loadHistoryRotaList(filter.getStartTime(), filter.getEndTime(), filter.getPageNo(), filter.getPageSize())
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .compose(ApiResponseTransformer.<RotaPageTO<RotaHistoryItemTO>>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<RotaPageTO<RotaHistoryItemTO>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(RotaPageTO<RotaHistoryItemTO> data) {
                            // Delivers the page on the main thread. An empty page comes through
                            // here too, not through onError.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 加载历史班次打印数据
     */
    public void loadHistoryRotaPrintInfo2(final String id, boolean containsShiftAmount, final ErpCallback<RotaPrintInfo> callback) {
        try {
            // containsShiftAmount is forwarded unchanged, and the server decides what it changes
            // in the returned print data.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .loadHistoryRotaPrintInfo(id, containsShiftAmount)
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .compose(ApiResponseTransformer.<RotaPrintInfo>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<RotaPrintInfo>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(RotaPrintInfo data) {
                            // The print data is only returned here. Sending it to a printer is a
                            // separate call, such as printRota2.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 获取交班数据缓存
     */
    public void getRotaCacheBO2(long rotaId, long nextRotaId, final ErpCallback<RotaCacheBO> callback) {
        try {
            // Fetches the cached data for the pair rotaId and nextRotaId. Both are forwarded
            // without checks.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .getRotaCacheBO(rotaId, nextRotaId)
                    .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .compose(ApiResponseTransformer.<RotaCacheBO>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<RotaCacheBO>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(RotaCacheBO data) {
                            // Receives the RotaCacheBO produced by handleResult, on the main
                            // thread.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 查询打印计划
     */
    public void queryPrintPlanByAction2(long rotaId, final ErpCallback<Boolean> callback) {
        try {
            // Unlike the requests above, this one and checkOrderStatus2 have no timeout, so they
            // end only when the server replies or the connection fails.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .queryPrintPlanByAction(rotaId)
                    .compose(ApiResponseTransformer.<Boolean>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<Boolean>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(Boolean data) {
                            // The Boolean from the server is passed through without
                            // interpretation.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    /**
     * 检查订单状态
     */
    public void checkOrderStatus2(final ErpCallback<List<RotaOrderStatusInfo>> callback) {
        try {
            // Takes no parameters. The callback receives the server's list of order statuses.
            RotaNetManager.getInstance().getApiStrict(RotaApi.class)
                    .checkOrderStatus()
                    .compose(ApiResponseTransformer.<List<RotaOrderStatusInfo>>handleResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<List<RotaOrderStatusInfo>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(List<RotaOrderStatusInfo> data) {
                            // The list is passed on as received. An empty list is still a success.
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors are wrapped the same way as in the other callback-based
                            // requests.
                            callback.onError(new ApiException(t));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NullPointerException e) {
            Logger2.trace(LOG_TAG, "  " + e.getMessage());
        }
    }

    // 以下为基于 thrift 接口的同步请求
    public RotaOverviewTO fetchRotaOverview(long rotaId) throws ApiException {
        // Blocks the calling thread for the duration of the request. getApiRaw supplies the thrift
        // interface, and ThriftResponseConverter turns the raw response into the overview object
        // or throws an ApiException.
        return ResponseCenter.executeThriftCall(RotaNetManager.getInstance().getApiRaw(RotaThriftApi.class).loadRotaOverview(rotaId), new ThriftResponseConverter<RotaOverviewTO>());
    }
    /**
     * Builds a new request object for each call, so the given userIds list is the only payload
     * besides rotaId.
     */
    public RotaFreezeRespThrift freezeRota2(long rotaId, List<Integer> userIds) throws ApiException {
        RotaFreezeReqThrift req = new RotaFreezeReqThrift();
        // The same request type also carries the user ids in loadHistoryRotaDetail2.
        req.setUserIds(userIds);
        // The converter yields the response, which wraps the detail list. freezeRotaAsync turns a
        // null response into an empty list.
        return ResponseCenter.executeThriftCall(RotaNetManager.getInstance().getApiRaw(RotaThriftApi.class).freezeRota(rotaId, req), new ThriftResponseConverter<RotaFreezeRespThrift>());
    }

    /**
     * Blocking thrift call that ends a rota. overviewRotaId and currentRotaId are passed to
     * shiftRota unchanged, and the four remaining arguments go into shiftReq.
     */
    public RotaFinishInfoTO shiftRota2(long overviewRotaId, long currentRotaId, boolean isPrint, boolean isPrintDishCategory,
                                       List<Integer> selectedPosUsers, Map<Integer, List<Long>> userIdBillIds) throws ApiException {
        RotaShiftReqThrift shiftReq = new RotaShiftReqThrift();
        // The print flags go into the request body rather than the path, together with the user
        // data below.
        shiftReq.setIsPrint(isPrint);
        shiftReq.setIsPrintDishCategory(isPrintDishCategory);
        // The selected users and their bill ids per user travel together in one object, set as
        // userIdsJson on the shift request.
        UserIdsTOThrift userIdsTO = new UserIdsTOThrift();
        userIdsTO.setUserIds(selectedPosUsers);
        // Map keys are user ids and values are that user's bill ids.
        userIdsTO.setUserBillDetailMap(userIdBillIds);
        // The nested object is attached as a whole, so the selected users and the bill map go out
        // in the same request.
        shiftReq.setUserIdsJson(userIdsTO);
        // Returns the finish information for the completed shift, or throws an ApiException, which
        // shiftRotaAsync propagates.
        return ResponseCenter.executeThriftCall(RotaNetManager.getInstance().getApiRaw(RotaThriftApi.class).shiftRota(overviewRotaId, currentRotaId, shiftReq), new ThriftResponseConverter<RotaFinishInfoTO>());
    }

    /**
     * The history lookup reuses the freeze request type only to carry the user ids.
     */
    public RotaFreezeRespThrift loadHistoryRotaDetail2(String id, List<Integer> userIds) throws ApiException {
        // Same request construction as freezeRota2. Only the thrift method and the string id
        // differ.
        RotaFreezeReqThrift freezeReqThrift = new RotaFreezeReqThrift();
        freezeReqThrift.setUserIds(userIds);
        // The response is the same type the freeze returns, which is why
        // loadHistoryRotaDetailAsync can share freezeRotaAsync's null handling.
        return ResponseCenter.executeThriftCall(RotaNetManager.getInstance().getApiRaw(RotaThriftApi.class).loadHistoryRotaDetail(id, freezeReqThrift), new ThriftResponseConverter<RotaFreezeRespThrift>());
    }

    /**
     * The holder class is loaded only on first access, and the JVM's class initialization makes
     * INSTANCE's creation lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        /**
         * Built once, when SingletonHolder is first loaded by getInstance.
         */
        private static final RotaModel INSTANCE = new RotaModel();
    }
}
